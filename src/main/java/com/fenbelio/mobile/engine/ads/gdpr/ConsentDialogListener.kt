/*
 * Callback for failures of the user-initiated consent update form.
 */
package com.fenbelio.mobile.engine.ads.gdpr

interface ConsentDialogListener {
  fun onError(message: String?)
}
