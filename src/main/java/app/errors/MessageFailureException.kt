/*
 * An exception holding just the given message text; no cause is attached.
 */
package app.errors

class MessageFailureException(msg: String) : Exception(msg)
