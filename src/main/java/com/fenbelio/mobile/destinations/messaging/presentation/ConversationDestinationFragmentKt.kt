/*
 * File-private cap of three retries, readable only within this file.
 */
package com.fenbelio.mobile.destinations.messaging.presentation

private const val MAX_RETRY_COUNT = 3
