/*
 * File-private cap of three retries, readable only within this file.
 */
package com.fenbelio.mobile.messaging.stream

private const val MAX_RETRY_COUNT = 3
