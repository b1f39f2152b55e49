/*
 * Empty abstract base type for gallery items; it declares no fields or methods.
 */
package com.fenbelio.mobile.gallery.inside;

public abstract class BaseGalleryItem {

}
