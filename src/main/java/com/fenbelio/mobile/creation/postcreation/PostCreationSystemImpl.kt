/*
 * Holds only the context it was built with and adds no members.
 */
package com.fenbelio.mobile.creation.postcreation

import android.content.Context

class PostCreationSystemImpl(private val context: Context) : PostCreationSystem
