/*
 * An empty abstract class; it declares no fields or methods.
 */
package com.fenbelio.mobile.engine.authentication;

public abstract class AuthenticationBase {}
