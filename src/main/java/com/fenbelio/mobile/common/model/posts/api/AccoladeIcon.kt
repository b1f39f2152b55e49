/*
 * Holds an icon accolade: its type label and an image URL.
 */
package com.fenbelio.mobile.common.model.posts.api

data class AccoladeIcon(val type: String, val url: String): AccoladeDataApiModel {
}
