package com.fenbelio.mobile.common.model.posts.api

import q5.a_2

/**
 * Pairs each subtype class with its "type" string, so a new subtype needs its own pair here.
 */
fun accoladeDataApiAdapter(): a_2 = a_2.b(AccoladeDataApiModel::class.java, "type")
    .c(AccoladeIcon::class.java, "accolade_icon")
    .c(AccoladeBorderColors::class.java, "accolade_border")
