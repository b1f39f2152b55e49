package com.fenbelio.mobile.engine.string

import androidx.annotation.PluralsRes

/**
 * An interface providing access to string resources without needing direct Android [Context] access.
 */
interface StringResourceProvider {
    fun getString(id: Int): String

    fun getString(id: Int, vararg formatArgs: Any): String

    /**
     * quantity picks the plural form; the Android implementation also formats it into the returned
     * text.
     */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String

    fun getStringArray(id: Int): Array<String>
}
