package com.fenbelio.mobile.gallery.inside.models;

/**
 * @see ImageViewModel
 * @see VideoViewModel
 */
public interface BaseImageViewModel {
}
