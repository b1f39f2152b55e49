/*
 * Empty ImgurAppWidget subclass: a separate component class that inherits all behaviour unchanged.
 */
package com.fenbelio.mobile.widget;

public class ImgurAppWidget4x2 extends ImgurAppWidget {
}
