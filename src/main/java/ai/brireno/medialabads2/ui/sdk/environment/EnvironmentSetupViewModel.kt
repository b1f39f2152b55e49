package ai.brireno.medialabads2.ui.sdk.environment

/**
 * The model of the debug screen's environment item (assembly_env_layout, assembly_env_view). The
 * bindings call no member of it: they hand it to the setup view.
 */
class EnvironmentSetupViewModel
