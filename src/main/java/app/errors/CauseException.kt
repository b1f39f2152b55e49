/*
 * Wraps another exception under a new message; the parent exception becomes its cause and shows in
 * stack traces.
 */
package app.errors

class CauseException(msg: String, parent: Exception) : Exception(msg, parent)
