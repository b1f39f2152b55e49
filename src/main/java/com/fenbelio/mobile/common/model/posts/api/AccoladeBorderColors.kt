/*
 * Holds a border accolade: its type label and a list of color strings.
 */
package com.fenbelio.mobile.common.model.posts.api

data class AccoladeBorderColors(val type: String, val colors: List<String>) : AccoladeDataApiModel {
}
