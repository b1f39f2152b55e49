/*
 * Posts a lambda to this Handler after a delay in milliseconds. The Int overload widens the delay
 * to Long, and both return postDelayed's Boolean.
 */
package com.fenbelio.mobile.common.kotlin

import android.os.Handler

fun Handler.runAfterDelay(
    delay: Long,
    runnable: () -> Unit
) = postDelayed({ runnable.invoke() }, delay)

fun Handler.runAfterDelay(
    delay: Int,
    runnable: () -> Unit
) = postDelayed({ runnable.invoke() }, delay.toLong())
