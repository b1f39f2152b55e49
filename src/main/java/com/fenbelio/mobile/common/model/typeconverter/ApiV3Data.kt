package com.fenbelio.mobile.common.model.typeconverter

import com.squareup.moshi.JsonQualifier

/**
 * moshi qualifier for the "data" of a v3 answer, read by [ApiV3DataAdapter]
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiV3Data()
