/*
 * Callbacks for the topic picker panel opening, closing and sliding; the slide callback passes the
 * panel's slide offset.
 */
package com.fenbelio.mobile.gallery.topicpicker;

public interface TopicPickerHelper$TopicPickerListener {
        void onPickerOpened();
        void onPickerClosed();
        void onPickerSlide(float slideOffset);
    }
