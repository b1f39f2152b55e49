/*
 * Empty abstract base type; it declares no fields or methods.
 */
package com.fenbelio.mobile.common.model.favoritefolder;

public abstract class FolderBase {
}
