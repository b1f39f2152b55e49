/*
 * Finds a method declared on the named class, makes it accessible and hands the class and method
 * to block. Any Exception, including one thrown by block, is logged and passed to errorBlock.
 */
package ai.brireno.medialabads2.util

import android.util.Log

import java.lang.reflect.Method

private fun ignoreError(it: Throwable) {}

fun withReflectedMethod(
    className: String,
    methodName: String,
    parameterTypes: Array<Class<*>>,
    errorBlock: (Throwable) -> Unit = ::ignoreError,
    block: (Pair<Class<*>, Method>) -> Unit) {
    try {
        val clazz = Class.forName(className)
        // getDeclaredMethod matches any visibility but searches only this class, not its
        // superclasses.
        clazz.getDeclaredMethod(methodName, *parameterTypes).apply {
            isAccessible = true
            block(clazz to this)
        }
    } catch (e: Exception) {
        Log.e("onReflected", e.message.toString())
        errorBlock(e)
    }
}
