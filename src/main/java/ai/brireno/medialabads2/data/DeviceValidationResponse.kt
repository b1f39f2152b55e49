package ai.brireno.medialabads2.data

/**
 * The ad server's "validation" answer about this device.
 */
class DeviceValidationResponse
