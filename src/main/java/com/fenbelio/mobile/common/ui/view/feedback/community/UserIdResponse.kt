/*
 * Holds an optional id and email, both null when absent.
 */
package com.fenbelio.mobile.common.ui.view.feedback.community

data class UserIdResponse(
    val id: String? = null,
    val email: String? = null
)
