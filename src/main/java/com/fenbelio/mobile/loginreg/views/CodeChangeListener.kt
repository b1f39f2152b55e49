/*
 * Callback telling the listener whether the code input now holds a complete code.
 */
package com.fenbelio.mobile.loginreg.views

interface CodeChangeListener {

    fun onCodeChanged(isCodeInputCompleted: Boolean)
}
