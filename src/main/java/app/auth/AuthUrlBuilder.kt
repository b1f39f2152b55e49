/*
 * Builds a PKCE authorization URL from fixed and caller-supplied query parameters, and converts it
 * to an Android Uri for launching.
 */
package app.auth

import android.net.Uri
import java.net.URL
import java.net.URLEncoder

internal class AuthUrlBuilder {

    fun toUri(authorizeUrl: URL): Uri = Uri.parse(authorizeUrl.toString())

    fun buildAuthorizeUrl(
        authorizeBaseUrl: String,
        clientId: String,
        redirectUri: String,
        codeChallenge: String,
        state: String,
        loginHint: String?,
        disableLoginHintEditing: Boolean?,
        additionalParams: Map<String, String>
    ): URL {
        // listOfNotNull drops absent hints, and the seven fixed pairs keep the list non-empty, so
        // reduce cannot throw. Only values are form-encoded (a space becomes '+').
        // additionalParams follow the fixed pairs, and duplicate keys are kept.
        val queryString = listOfNotNull(
            "client_id" to clientId,
            "redirect_uri" to redirectUri,
            "state" to state,
            "code_challenge" to codeChallenge,
            "code_challenge_method" to "S256",
            "response_type" to "code",
            "scope" to "openid",
            loginHint?.let { "login_hint" to it },
            disableLoginHintEditing?.let { "disable_login_hint_editing" to it.toString() }
        )
            .plus(
                additionalParams.map { it.key to it.value }
            )
            .map { "${it.first}=${URLEncoder.encode(it.second, Charsets.UTF_8.name())}" }
            .reduce { acc, s -> "$acc&$s" }
            .let {
                String.format("%s/v1/api/authorize?%s", authorizeBaseUrl.trimEnd('/'), it)
            }

        return URL(queryString)
    }

}
