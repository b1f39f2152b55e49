package com.fenbelio.mobile.creation.util;

import com.fenbelio.mobile.creation.preview.PostTagsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Finds the hashtags (#word) in a text typed in the post preview, so that they can become the
 * post's tags. Each hashtag is given without its '#', once, in the order of the text.
 */
public class HashtagHelper {
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    /**
     * @param skipUnfinished true while the text is being typed: a hashtag at the very end of the
     *                       text is not finished yet and is left out.
     * @param shouldTruncate true to keep only as many hashtags as a post can have tags.
     */
    public Observable<List<String>> findHashtagsInTextAsync(String text, boolean skipUnfinished, boolean shouldTruncate) {
        return Observable.fromCallable(() -> findHashtagsInText(text, skipUnfinished, shouldTruncate))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static List<String> findHashtagsInText(String text, boolean skipUnfinished, boolean shouldTruncate) {
        List<String> hashtags = new ArrayList<>();
        if (text == null) {
            return hashtags;
        }
        Matcher matcher = HASHTAG.matcher(text);
        while (matcher.find()) {
            if (skipUnfinished && matcher.end() == text.length()) {
                continue;
            }
            String hashtag = matcher.group(1);
            if (shouldTruncate && hashtags.size() >= PostTagsViewModel.MAX_TAGS) {
                break;
            }
            if (!hashtags.contains(hashtag)) {
                hashtags.add(hashtag);
            }
        }
        return hashtags;
    }
}
