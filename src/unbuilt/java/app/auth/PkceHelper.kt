/*
 * Produces PKCE values: a random verifier and its SHA-256 challenge.
 */
package app.auth

import app.codec.encodeBase64
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

internal class PkceHelper {
    /**
     * Hashes the verifier's UTF-8 bytes, then encodes the 32-byte digest.
     */
    fun toCodeChallenge(code: String): String {
        val instance = MessageDigest.getInstance("SHA-256")
        val bytes = code.toByteArray(Charsets.UTF_8)
        val digest = instance.digest(bytes)
        return digest.encodeBase64()
    }

    /**
     * Picks from 62 letters and digits; a length of zero or less gives an empty string.
     */
    fun randomAlphanumeric(length: Int): String {
        val chars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        val random = SecureRandom().asKotlinRandom()

        return (1..length)
            .map { chars.random(random) }
            .joinToString("")
    }
}
