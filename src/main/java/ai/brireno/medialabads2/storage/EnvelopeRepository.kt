/*
 * Contract for storing one envelope string and reading it back.
 */
package ai.brireno.medialabads2.storage

interface EnvelopeRepository {

    fun getEnvelope(): String?

    fun saveEnvelope(envelope: String)
}
