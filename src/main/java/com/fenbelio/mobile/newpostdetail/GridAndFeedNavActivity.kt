package com.fenbelio.mobile.newpostdetail

/**
 * Identifies the write storage permission request when its result comes back.
 */
private const val REQUEST_CODE_WRITE_STORAGE = 101
