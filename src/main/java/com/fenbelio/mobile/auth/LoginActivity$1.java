/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenbelio.mobile.auth;

class LoginActivity$1 { }
