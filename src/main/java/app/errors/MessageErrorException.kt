/*
 * An exception that carries only a message and no cause, so its cause stays null.
 */
package app.errors

class MessageErrorException(msg: String) : Exception(msg)
