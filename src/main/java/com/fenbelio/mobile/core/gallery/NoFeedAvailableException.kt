/*
 * Signals that no following feed is available; the repository returns it when the server answers
 * HTTP 422.
 */
package com.fenbelio.mobile.core.gallery

class NoFeedAvailableException : RuntimeException()
