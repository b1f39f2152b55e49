/*
 * Unchecked exception with no message or cause, recognised by its type alone.
 */
package com.fenbelio.mobile.events.userbattle.data

class NoActiveUserBattleException : RuntimeException()
