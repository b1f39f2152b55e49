package com.fenbelio.mobile.engine.ads.model.fetch

/**
 * The `thumbnail_json` object of a promoted post's custom data; CustomData keeps it, nothing reads
 * its fields.
 */
class ThumbnailJson
