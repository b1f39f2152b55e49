/*
 * Abstract class that declares no fields or methods.
 */
package com.fenbelio.mobile.common.ui.view.gridadapter;

public abstract class GridAdapterBase {}
