/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.fenbelio.mobile.model;

public interface ProfileItem {
}
