/*
 * String helpers for text and encoding: lowercasing with spaces turned into underscores,
 * capitalizing words, URL-decoding, turning a URL-encoded JSON array into a list of strings, and
 * parsing color strings. Both decoding paths catch UnsupportedEncodingException, print it, and
 * return an empty result.
 */
package com.fenbelio.mobile.common.kotlin

import android.graphics.Color
import com.google.gson.reflect.TypeToken
import com.fenbelio.mobile.util.JsonParser
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale

// Adds underscores between words, and converts everything to lowercase.
fun String.camelCaseToSnakeCase(): String = replace(" ", "_").lowercase(Locale.ROOT)

/**
 * Splits on single spaces, so runs of spaces survive as empty words; only a lowercase first
 * character is title-cased, e.g. "hello  world" becomes "Hello  World".
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { word ->
  if (word.isNotEmpty()) {
    (if (word[0].isLowerCase()) word[0].titlecase(Locale.US) else word[0].toString()) + word.substring(1)
  } else word
}

fun String.decode(charset: Charset = StandardCharsets.UTF_8): String = try {
  URLDecoder.decode(this, charset.name())
} catch (e: UnsupportedEncodingException) {
  e.printStackTrace()
  ""
}

@Throws(IOException::class)
fun String.encodedJsonToStringList(): List<String> {
  val jsonString = try {
    URLDecoder.decode(this, StandardCharsets.UTF_8.name())
  } catch (e: UnsupportedEncodingException) {
    e.printStackTrace()
    // Returns an empty list here, which is the same result the parser's null output gives below.
    return emptyList()
  }
  val listType = object : TypeToken<List<String>>() {}.type
  val coverImages = JsonParser().fromJson<List<String>>(jsonString, listType)
  return coverImages ?: emptyList()
}

/**
 * Adds a missing leading '#', so "ff0000" and "#ff0000" parse the same; Color.parseColor throws
 * IllegalArgumentException on input it cannot read.
 */
fun String.toColorInt(): Int = Color.parseColor(
  if (startsWith("#")) this else "#$this"
)
