/*
 * Carries a user id and an email, both nullable and null by default.
 */
package com.fenbelio.mobile.view.feedback.community

data class UserIdResponse(
        val id: String? = null,
        val email: String? = null
)
