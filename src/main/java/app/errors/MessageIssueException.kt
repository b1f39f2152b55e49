/*
 * An exception with only a message, so it records no underlying cause.
 */
package app.errors

class MessageIssueException(msg: String) : Exception(msg)
