/*
 * Sealed base for the indicator chosen for each recirculated post's cover.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.post

sealed class PostIndicator
