/*
 * Holds one mutable, nullable URL string as a data class value.
 */
package ai.brireno.medialabads2.data

data class ContentUrl(var url: String?)
