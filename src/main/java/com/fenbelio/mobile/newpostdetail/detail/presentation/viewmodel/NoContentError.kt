/*
 * An IllegalArgumentException subtype that carries only a description message.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

class NoContentError(description: String) : IllegalArgumentException(description)
