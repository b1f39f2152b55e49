/*
 * Sentinel value marking an ad position or offset that is not yet set.
 */
package com.fenbelio.mobile.gallery.inside.ads

const val UNDEFINED = -1
