/*
 * Forwards every lookup to the held Context and its resources.
 */
package com.fenbelio.mobile.engine.string

import android.content.Context
import androidx.annotation.PluralsRes

/**
 * Implementation of [StringResourceProvider] that uses Android [Context] to access resources.
 */
class StringResourceProviderImpl(
    private val context: Context,
) : StringResourceProvider {

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    override fun getString(id: Int, vararg formatArgs: Any): String {
        return context.getString(id, *formatArgs)
    }

    override fun getQuantityString(@PluralsRes id: Int, quantity: Int): String {
        // The quantity is passed twice: once to pick the plural form and once as the format
        // argument, so a pattern such as %d prints the count itself.
        return context.resources.getQuantityString(id, quantity, quantity)
    }

    override fun getStringArray(id: Int): Array<String> {
        return context.resources.getStringArray(id)
    }
}
