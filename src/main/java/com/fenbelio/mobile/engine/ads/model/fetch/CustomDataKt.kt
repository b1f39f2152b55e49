/*
 * Turns a URL-encoded JSON array string into a list of strings; CustomData.customPxUrls uses it to
 * read customPx.
 */
@file:JvmName("CustomDataKt")

package com.fenbelio.mobile.engine.ads.model.fetch

import com.google.gson.reflect.TypeToken
import com.fenbelio.mobile.util.JsonParser

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * For example, "%5B%22a%22%5D" decodes to ["a"] and returns a list holding "a". A decode failure
 * or a null parse result gives an empty list.
 */
fun String.encodedJsonToStringList(): List<String> {
    val decodedString = try {
        URLDecoder.decode(this, StandardCharsets.UTF_8.name())
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        return emptyList()
    }
    val type = object : TypeToken<List<String>>() {}.getType()
    return JsonParser().fromJson<Any>(decodedString, type) as List<String>? ?: emptyList()
}
