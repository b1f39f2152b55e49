/*
 * Saves and restores CommunitySurveyView.surveyState under the "surveyState" key. On save, the
 * superclass injector runs first and the int is then stored in the state bundle. On restore, the
 * int is read back and the parent state is passed to the superclass and returned.
 */
package com.fenbelio.mobile.view.feedback.community

import android.os.Bundle
import android.os.Parcelable
import icepick.Bundler
import icepick.Injector

// CHECKSTYLE:OFF
open class `CommunitySurveyView$$Icepick`<T : CommunitySurveyView> : Injector.View<T>() {
  override fun restore(target: T, state: Parcelable?): Parcelable? {
    val bundle = state as Bundle?
    target.surveyState = H.getInt(bundle, "surveyState")
    val parent = H.getParent(bundle)
    super.restore(target, parent)
    return parent
  }

  override fun save(target: T, state: Parcelable?): Parcelable? {
    super.save(target, state)
    val bundle = H.putParent(state)
    H.putInt(bundle, "surveyState", target.surveyState)
    return bundle
  }

  companion object {
    private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
    private val H: Injector.Helper = Injector.Helper("com.fenbelio.mobile.view.feedback.community.CommunitySurveyView\$\$Icepick.", BUNDLERS)
  }
}
// CHECKSTYLE:ON
