/*
 * Maps the JSON "type" label to an AccoladeDataApiModel subtype through a Moshi polymorphic
 * adapter factory.
 */
@file:JvmName("AccoladeDataApiModelKt")

package com.fenbelio.mobile.common.model.posts.api

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * No default subtype is set, so Moshi fails on labels not registered here.
 */
fun accoladeDataApiAdapter(): PolymorphicJsonAdapterFactory<AccoladeDataApiModel> = PolymorphicJsonAdapterFactory.of(AccoladeDataApiModel::class.java, "type")
    .withSubtype(AccoladeIcon::class.java, "accolade_icon")
    .withSubtype(AccoladeBorderColors::class.java, "accolade_border")
