/*
 * Turns the annotation data of an AnnotatedTextHolder into clickable spans and writes the styled
 * text back into the holder. processAnnotations reads the text and the TextAnnotation from the
 * holder. It then asks an AnnotationTypes factory for one TextIndices per hashtag, mention and URL
 * entry. Each of those applies its own span to a shared SpannableStringBuilder. The factory can be
 * swapped through the constructor, so callers can change styling or click handling without
 * touching the walk over the annotation lists.
 */
package com.fenbelio.mobile.common.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.text.annotations.HashTagAnnotation;
import com.fenbelio.mobile.common.text.annotations.MentionAnnotation;
import com.fenbelio.mobile.common.text.annotations.TextIndices;
import com.fenbelio.mobile.common.text.annotations.UrlAnnotation;
import com.fenbelio.mobile.common.text.models.HashTagAnnotationModel;
import com.fenbelio.mobile.common.text.models.MentionAnnotationModel;
import com.fenbelio.mobile.common.text.models.TextAnnotation;
import com.fenbelio.mobile.common.text.models.UrlAnnotationModel;
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.util.ImgurLink;

import java.util.ArrayList;
import java.util.List;

public class TextAnnotator {
    /**
     * Shared by every instance built with the no-argument constructor; DefaultAnnotationTypes has
     * no fields, so sharing it carries no state between callers.
     */
    private static final AnnotationTypes DEFAULT_TYPES = new DefaultAnnotationTypes();

    private AnnotationTypes annotationTypes;

    /**
     * Builds each annotation with its default styling; only URL annotations get an extra click
     * hook.
     */
    private static class DefaultAnnotationTypes implements AnnotationTypes {
        @Override
        public TextIndices getHashtagAnnotator(HashTagAnnotationModel annotationModel) {
            return new HashTagAnnotation(annotationModel);
        }

        @Override
        public TextIndices getMentionAnnotator(MentionAnnotationModel annotationModel) {
            return new MentionAnnotation(annotationModel);
        }

        @Override
        public TextIndices getUrlAnnotator(UrlAnnotationModel annotationModel) {
            // On each URL click, an analytics event is recorded with the link type fixed to
            // image-description links.
            return new UrlAnnotation(annotationModel,
                    () -> LifecycleAnalytics.trackInternalImgurLinkClicked(LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_IMAGE_DESCRIPTION));
        }
    }

    public TextAnnotator() {
        this(DEFAULT_TYPES);
    }

    public TextAnnotator(AnnotationTypes annotationTypes) {
        this.annotationTypes = annotationTypes;
    }

    public void processAnnotations(final Context context, final AnnotatedTextHolder annotationHolder) {
        processAnnotations(context, annotationHolder, null);
    }

    /**
     * The presenter may be null; it is passed to every annotation, and each one checks it before
     * notifying.
     */
    public void processAnnotations(final Context context, final AnnotatedTextHolder annotationHolder,
                                   @Nullable ImgurLink.Presenter presenter) {
        TextAnnotation textAnnotation = annotationHolder.getTextAnnotations();
        CharSequence text = annotationHolder.getAnnotatedText();

        // With no context, empty text or no annotation data, the method returns early and the
        // holder's text is left exactly as it was.
        if (context == null ||
                TextUtils.isEmpty(text) ||
                textAnnotation == null) {
            return;
        }

        // Spans are applied to a copy, so the holder only ever receives finished text through
        // setAnnotatedText.
        SpannableStringBuilder spannableText = new SpannableStringBuilder(text);

        List<TextIndices> annotations = getAnnotations(textAnnotation);

        // With an empty list, the copy is still written back below, unstyled but now a
        // SpannableStringBuilder.
        if (annotations.size() > 0) {
            annotateText(context, spannableText, annotations, presenter);
        }

        annotationHolder.setAnnotatedText(spannableText);
    }

    /**
     * Factory hook: each method turns one decoded model entry into the TextIndices that will style
     * it.
     */
    public interface AnnotationTypes {
        TextIndices getHashtagAnnotator(HashTagAnnotationModel annotationModel);
        TextIndices getMentionAnnotator(MentionAnnotationModel annotationModel);
        TextIndices getUrlAnnotator(UrlAnnotationModel annotationModel);
    }

    /**
     * Builds all hashtag annotators first, then mentions, then URLs, and applyFormatting runs in
     * that order. Each list may be null and is then skipped, so an all-null TextAnnotation yields
     * an empty list.
     */
    private List<TextIndices> getAnnotations(TextAnnotation textAnnotation) {
        List<TextIndices> annotators = new ArrayList<>();

        List<HashTagAnnotationModel> hashtags = textAnnotation.hashTagAnnotation;
        if (hashtags != null) {
            for (HashTagAnnotationModel tag : hashtags) {
                annotators.add(annotationTypes.getHashtagAnnotator(tag));
            }
        }

        List<MentionAnnotationModel> mentions = textAnnotation.mentionAnnotation;
        if (mentions != null) {
            for (MentionAnnotationModel mention : mentions) {
                annotators.add(annotationTypes.getMentionAnnotator(mention));
            }
        }

        List<UrlAnnotationModel> urls = textAnnotation.urlAnnotation;
        if (urls != null) {
            for (UrlAnnotationModel url : urls) {
                annotators.add(annotationTypes.getUrlAnnotator(url));
            }
        }

        return annotators;
    }


    /**
     * Each annotation decides for itself whether its range fits the text. Null entries, which a
     * custom AnnotationTypes could return, are skipped.
     */
    private void annotateText(final Context context, final @NonNull SpannableStringBuilder spannableBuilder,
                              final @NonNull List<TextIndices> annotations, ImgurLink.Presenter presenter) {

        for (TextIndices annotation : annotations) {
            if (annotation != null) {
                annotation.applyFormatting(spannableBuilder, context, presenter);
            }
        }
    }
}
