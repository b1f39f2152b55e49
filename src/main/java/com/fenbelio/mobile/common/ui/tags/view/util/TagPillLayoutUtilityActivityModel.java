package com.fenbelio.mobile.common.ui.tags.view.util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Figures out font metrics for tag pill view so that they can do their own layout.
 */
public final class TagPillLayoutUtilityActivityModel extends ViewModel {

    /**
     * Callback for string measures.
     */
    public interface StringMeasureListener {

        void onStringMeasured(String measuredText, int measuredWidth);
    }

    /**
     * Built once from the application context with the Roboto font and the tag pill text size.
     * clearData nulls all three fields.
     */
    private TextPaint textPaint;
    private Map<String, Integer> stringToPixelSizeMap;
    private Function mapStringToTextSizeIntegerFunc;

    public TagPillLayoutUtilityActivityModel() {
        stringToPixelSizeMap = new HashMap<>();
        // Reads the textPaint field when it runs, not when this lambda is created.
        mapStringToTextSizeIntegerFunc = (inputString) -> getPixelWidthFromString(
            (String) inputString, textPaint);
        Context activityContext = ImgurApplication.component().app();
        Typeface typeface = ResourcesCompat.getFont(activityContext,
            R.font.roboto);
        textPaint = new TextPaint();
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(activityContext.getResources().getDimensionPixelSize(
            R.dimen.tag_pill_text_size));
    }

    ///////////////////////////////////////////////////////////////////
    // Operations to convert string into pixel width.
    ///////////////////////////////////////////////////////////////////
    //Function that actually converts string to pixel size.
    static Pair<String, Integer> getPixelWidthFromString(String inputString,
            TextPaint activityTextPaint) {
        Rect desiredTextSize = new Rect();
        activityTextPaint.getTextBounds(inputString, 0, inputString.length() - 1, desiredTextSize);
        // The text is returned with its width so the async result carries its own cache key.
        return new Pair<>(inputString, desiredTextSize.width());
    }

    ///////////////////////////////////////////////////////////////////
    // Operations to add into the cache for subsequent layout passes.
    ///////////////////////////////////////////////////////////////////
    void addStringAndTextSizeToCache(String inputString, Integer inputPixelSize) {
        // Null after clearData, so results from measurements still in flight are dropped.
        if (stringToPixelSizeMap != null) {
            stringToPixelSizeMap.put(inputString, inputPixelSize);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // Operations to clean up and change flags for whether the
    // activity model is usable.
    ///////////////////////////////////////////////////////////////////
    @Override
    public void clearData() {
        if (stringToPixelSizeMap != null) {
            stringToPixelSizeMap.clear();
        }
        // Nulled after clearing so nothing keeps the paint or cached widths reachable.
        stringToPixelSizeMap = null;
        mapStringToTextSizeIntegerFunc = null;
        textPaint = null;
    }

    ///////////////////////////////////////////////////////////////////
    // Operations to interact with activity model.
    ///////////////////////////////////////////////////////////////////

    /**
     * Measures the pixel width of a string in the desired text size. This might be cached or
     * need computation.
     */
    public void getStringPixelWidth(@NonNull String originalText,
            @NonNull StringMeasureListener callback) {
        //No-op
        if (isDataCleared()) {
            return;
        }

        Integer textWidth;
        if (stringToPixelSizeMap != null &&
                (textWidth = stringToPixelSizeMap.get(originalText)) != null) {

            // A cache hit calls back right away on the caller's thread. A miss calls back later,
            // so callers must handle both.
            callback.onStringMeasured(originalText, textWidth);
        }
        // Notify when text size is done calculating.
        else {
            // The same string requested twice before the first measurement finishes is measured
            // twice, and the second put stores the same key again.
            Observable.just(originalText)
                .map(mapStringToTextSizeIntegerFunc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .singleOrError()
                .subscribe(new TextMeasureSubscriber(this, callback));
        }
    }

    public @Nullable
    Typeface getTagPillViewTypeface() {
        if (isDataCleared()) {
            return null;
        }
        else {
            return textPaint.getTypeface();
        }
    }

    /**
     * Callback for measuring a string. It drops its reference to
     * TagPillLayoutUtilityActivityModel once done in order to assist in cleanup.
     */
    private static class TextMeasureSubscriber
            extends DisposableSingleObserver<Pair<String, Integer>> {

        /**
         * Dropped after the first result so this subscriber doesn't keep the model reachable.
         */
        TagPillLayoutUtilityActivityModel utilityActivityModel;
        private StringMeasureListener successCallback;

        public TextMeasureSubscriber(final TagPillLayoutUtilityActivityModel utilityActivity,
                final StringMeasureListener callback) {
            utilityActivityModel = utilityActivity;
            successCallback = callback;
        }

        @Override
        public void onError(Throwable e) {
            // On error the listener is never called, so the caller gets no width for this text.
            Timber.e(e, "TagPillLayoutUtilityActivityModel: Failed to get text size.");
            ImgurApplication.component().crashlytics().logException(e);
            utilityActivityModel = null;
        }

        @Override
        public void onSuccess(final Pair<String, Integer> textSize) {
            // Cached before the callback, so a callback that asks for the same text again hits the
            // cache.
            utilityActivityModel.addStringAndTextSizeToCache(textSize.first, textSize.second);
            utilityActivityModel = null;
            successCallback.onStringMeasured(textSize.first, textSize.second);
        }
    }
}
