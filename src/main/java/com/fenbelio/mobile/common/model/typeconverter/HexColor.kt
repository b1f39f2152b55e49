package com.fenbelio.mobile.common.model.typeconverter

import com.squareup.moshi.JsonQualifier

/**
 * moshi qualifier for hex colors
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexColor()
