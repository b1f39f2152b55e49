/*
 * An exception whose argument s becomes its message; no cause is attached.
 */
package app.errors

class MessageTextException(s: String) : Exception(s)
