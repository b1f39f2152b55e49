package com.fenbelio.mobile.engine.ads.model.fetch

/** A tracking event of an answer: its id and URL. */
class Event(val id: Int, val url: String?)
