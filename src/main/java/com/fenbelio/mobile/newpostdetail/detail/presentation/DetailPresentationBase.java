/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation;

public abstract class DetailPresentationBase {
}
