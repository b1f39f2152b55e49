/*
 * An exception built from a message string alone, with no cause attached.
 */
package app.errors

class MessageException(msg: String) : Exception(msg)
