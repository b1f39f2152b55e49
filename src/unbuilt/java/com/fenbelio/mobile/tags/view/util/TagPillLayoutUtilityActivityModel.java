/*
 * Measures the pixel width of strings as drawn with the tag pill typeface and text size, and
 * caches each width by its string. getStringPixelWidth answers from the cache at once when it can;
 * otherwise it measures on the computation scheduler and hands the result to a
 * TextMeasureSubscriber, which stores the width and then calls the listener. clearData drops the
 * cache, paint and measuring function, and requests or late results that find isDataCleared() true
 * end without calling any listener.
 */
package com.fenbelio.mobile.tags.view.util;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Pair;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.mvp.viewmodel.ViewModel;

import java.util.HashMap;
import java.util.Map;

import m.C;
import m.a.b.a_2;
import m.c.o_2;
import m.j_2;

import n.a.b_2;

import rx.schedulers.Schedulers;

/**
 * Holds a mapping of strings to their corresponding width. This is used to determine a view's
 * wrap_content size based on their string length.
 */
public final class TagPillLayoutUtilityActivityModel extends ViewModel {
    /**
     * Keys are the exact strings measured, and values are widths in pixels.
     */
    private Map<String, Integer> stringToPixelSizeMap = new HashMap<>();
    private TextPaint textPaint;

    /**
     * Pairs each width with its string so the subscriber knows which cache entry to fill; the
     * textPaint field is read when the function runs.
     */
    private o_2<String, Pair<String, Integer>> mapStringToTextSizeIntegerFunc = s -> TagPillLayoutUtilityActivityModel.getPixelWidthFromString(s, textPaint);

    public TagPillLayoutUtilityActivityModel() {
        ImgurApplication app = ImgurApplication.component().app();
        // Widths are only right for text drawn with this same typeface and pixel size, which is
        // why getTagPillViewTypeface hands out this typeface.
        Typeface typeface = Typeface.createFromAsset(app.getAssets(), app.getString(R.string.tag_pill_font_path));

        textPaint = new TextPaint();
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(app.getResources().getDimensionPixelSize(R.dimen.tag_pill_text_size));
    }

    static Pair<String, Integer> getPixelWidthFromString(String stringToMeasure, TextPaint textPaint) {
        Rect boundingRect = new Rect();
        // getTextBounds fills the smallest box enclosing the drawn glyphs, and its width is the
        // measured value.
        textPaint.getTextBounds(stringToMeasure, 0, stringToMeasure.length(), boundingRect);
        return new Pair<>(stringToMeasure, boundingRect.width());
    }

    /**
     * This should only be accessed by {@link TextMeasureSubscriber}.
     */
    void addStringAndTextSizeToCache(String stringToCache, Integer stringPixelSize) {
        // A later measurement of the same string replaces the earlier entry.
        stringToPixelSizeMap.put(stringToCache, stringPixelSize);
    }

    @Override
    public void clearData() {
        if (stringToPixelSizeMap != null) {
            stringToPixelSizeMap.clear();
        }

        stringToPixelSizeMap = null;
        mapStringToTextSizeIntegerFunc = null;
        textPaint = null;
    }

    /**
     * Determines the pixel width of a string.
     */
    public void getStringPixelWidth(final String stringToMeasure, StringMeasureListener stringMeasureListener) {
        if (isDataCleared()) {
            return;
        }

        // A cached width reaches the listener synchronously, inside this call; an uncached one
        // arrives later, once the measurement completes.
        if (stringToPixelSizeMap.containsKey(stringToMeasure)) {
            stringMeasureListener.onStringMeasured(stringToMeasure, stringToPixelSizeMap.get(stringToMeasure));
        } else {
            // Two requests for the same uncached string made before the first completes both
            // measure it, and the second result overwrites the same cache entry.
            j_2.just(stringToMeasure)
                    .map(mapStringToTextSizeIntegerFunc)
                    .observeOn(a_2.a())
                    .subscribeOn(Schedulers.computation())
                    .toSingle()
                    .a(new TextMeasureSubscriber(this, stringMeasureListener));
        }
    }

    /**
     * Callback to return the pixel length of the given string.
     */
    public interface StringMeasureListener {
        void onStringMeasured(String stringMeasured, int pixelSize);
    }

    private static class TextMeasureSubscriber extends C<Pair<String, Integer>> {
        /**
         * Set to null after the first result or error, so the subscriber stops holding the model.
         */
        TagPillLayoutUtilityActivityModel utilityActivityModel;
        private StringMeasureListener successCallback;

        public TextMeasureSubscriber(TagPillLayoutUtilityActivityModel utilityActivityModel, StringMeasureListener callback) {
            this.utilityActivityModel = utilityActivityModel;
            successCallback = callback;
        }

        @Override
        public void onError(Throwable e) {
            b_2.a(e, "TagPillLayoutUtilityActivityModel: Failed to get text size.");
            // On failure the listener is never called, so the caller gets no width for that
            // string.
            ImgurApplication.component().crashlytics().logException(e);
            utilityActivityModel = null;
        }

        @Override
        public void onSuccess(Pair<String, Integer> value) {
            // A result that arrives once the model reports its data cleared is discarded without
            // calling the listener.
            if (utilityActivityModel.isDataCleared()) {
                utilityActivityModel = null;
                return;
            }
            utilityActivityModel.addStringAndTextSizeToCache(value.first, value.second);
            utilityActivityModel = null;
            // The width is cached before the listener runs, so a request for the same string made
            // from inside the callback is a cache hit.
            successCallback.onStringMeasured(value.first, value.second);
        }
    }

    /**
     * Returns the typeface used to determine a text's measurement.
     */
    public Typeface getTagPillViewTypeface() {
        // Returns null once data is cleared, because clearData sets textPaint to null.
        if (isDataCleared()) {
            return null;
        } else {
            return textPaint.getTypeface();
        }
    }
}
