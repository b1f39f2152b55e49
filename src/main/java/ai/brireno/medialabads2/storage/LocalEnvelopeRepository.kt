package ai.brireno.medialabads2.storage

/**
 * This class implements Envelope storage in memory of the SDK.
 * The Envelope will be lost on app close.
 */
internal class LocalEnvelopeRepository : EnvelopeRepository {

    /**
     * Null until the first saveEnvelope call; each save overwrites the previous value.
     */
    private var envelope: String? = null

    override fun getEnvelope(): String? {
        return envelope
    }

    override fun saveEnvelope(envelope: String) {
        this.envelope = envelope
    }
}
