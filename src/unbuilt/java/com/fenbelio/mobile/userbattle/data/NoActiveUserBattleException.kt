/*
 * Unchecked exception with no message, used to report that no user battle is active.
 */
package com.fenbelio.mobile.userbattle.data

class NoActiveUserBattleException : RuntimeException()
