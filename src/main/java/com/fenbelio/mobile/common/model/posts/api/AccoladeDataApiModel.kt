package com.fenbelio.mobile.common.model.posts.api

/**
 * Common type for accolade data; the concrete subtype is chosen by the "type" field.
 */
interface AccoladeDataApiModel
