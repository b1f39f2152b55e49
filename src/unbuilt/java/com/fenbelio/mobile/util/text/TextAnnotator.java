/*
 * Builds a spannable copy of a holder's text with hashtag, mention and URL formatting applied,
 * then writes that copy back to the holder. processAnnotations reads the annotation model and the
 * text from the holder. getAnnotations turns each model entry into a TextIndices through the
 * AnnotationTypes factory. annotateText then has each TextIndices format the builder, passing the
 * context and an optional link presenter. The default factory wraps each model in its matching
 * annotation class, and a custom factory can be given to the constructor.
 */
package com.fenbelio.mobile.util.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.fenbelio.mobile.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.gallery.inside.AnnotatedTextHolder;
import com.fenbelio.mobile.gallery.inside.annotations.HashTagAnnotation;
import com.fenbelio.mobile.gallery.inside.annotations.MentionAnnotation;
import com.fenbelio.mobile.gallery.inside.annotations.TextIndices;
import com.fenbelio.mobile.gallery.inside.annotations.UrlAnnotation;
import com.fenbelio.mobile.model.HashTagAnnotationModel;
import com.fenbelio.mobile.model.MentionAnnotationModel;
import com.fenbelio.mobile.model.TextAnnotation;
import com.fenbelio.mobile.model.UrlAnnotationModel;
import com.fenbelio.mobile.util.ImgurLink;

import java.util.ArrayList;
import java.util.List;

public class TextAnnotator {

    /**
     * Shared, stateless default factory used by the no-argument constructor.
     */
    private static final AnnotationTypes DEFAULT_TYPES = new DefaultAnnotationTypes();

    /**
     * Supplies one TextIndices per model entry; it is set only by the constructor and read in
     * getAnnotations.
     */
    private AnnotationTypes annotationTypes;

    public TextAnnotator() {
        this(DEFAULT_TYPES);
    }

    public TextAnnotator(AnnotationTypes annotationTypes) {
        this.annotationTypes = annotationTypes;
    }

    public void processAnnotations(Context context, AnnotatedTextHolder holder) {
        // No link presenter is passed, so null reaches every applyFormatting call.
        processAnnotations(context, holder, null);
    }

    public void processAnnotations(Context context, AnnotatedTextHolder holder, ImgurLink.Presenter imgurLinkPresenter) {
        TextAnnotation annotation = holder.getTextAnnotations();
        CharSequence originalText = holder.getAnnotatedText();
        // The holder keeps its original text when there is no context, no text (null or empty) or
        // no annotation model.
        if(context == null || TextUtils.isEmpty(originalText) || annotation == null) {
            return;
        }

        // Formatting goes onto a copy and is set back on the holder in one call.
        SpannableStringBuilder annotatedText = new SpannableStringBuilder(originalText);
        List<TextIndices> textIndices = getAnnotations(annotation);
        // With no entries the holder still gets the unformatted SpannableStringBuilder copy in
        // place of its original text.
        if(textIndices.size() > 0) {
            annotateText(context, annotatedText, textIndices, imgurLinkPresenter);
        }
        holder.setAnnotatedText(annotatedText);
    }

    private void annotateText(Context context, SpannableStringBuilder annotatedText, List<TextIndices> textIndices, ImgurLink.Presenter presenter) {
        for(TextIndices indices : textIndices) {
            // A factory may return null for an entry; such entries are skipped rather than failing
            // the loop.
            if(indices != null) {
                indices.applyFormatting(annotatedText, context, presenter);
            }
        }
    }

    /**
     * Entries are collected in a fixed order, hashtags then mentions then URLs, and that is the
     * order formatting is applied in; a null list is skipped.
     */
    private List<TextIndices> getAnnotations(TextAnnotation annotation) {
        List<TextIndices> textIndices = new ArrayList<>();

        List<HashTagAnnotationModel> hashtagAnnotations = annotation.hashTagAnnotation;
        if(hashtagAnnotations != null) {
            for (HashTagAnnotationModel model : hashtagAnnotations) {
                textIndices.add(annotationTypes.getHashtagAnnotator(model));
            }
        }

        List<MentionAnnotationModel> mentionAnnotations = annotation.mentionAnnotation;
        if(mentionAnnotations != null) {
            for (MentionAnnotationModel model : mentionAnnotations) {
                textIndices.add(annotationTypes.getMentionAnnotator(model));
            }
        }

        List<UrlAnnotationModel> urlAnnotations = annotation.urlAnnotation;
        if(urlAnnotations != null) {
            for (UrlAnnotationModel model : urlAnnotations) {
                textIndices.add(annotationTypes.getUrlAnnotator(model));
            }
        }

        return textIndices;
    }

    private static class DefaultAnnotationTypes implements AnnotationTypes {

        @Override
        public TextIndices getHashtagAnnotator(HashTagAnnotationModel model) {
            return new HashTagAnnotation(model);
        }

        @Override
        public TextIndices getMentionAnnotator(MentionAnnotationModel model) {
            return new MentionAnnotation(model);
        }

        @Override
        public TextIndices getUrlAnnotator(UrlAnnotationModel model) {
            // Each URL annotation gets a callback that logs an internal link click with the
            // image-description link type.
            return new UrlAnnotation(model, () ->
                    LifecycleAnalytics.trackInteralImgurLinkClicked(LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_IMAGE_DESCRIPTION));
        }
    }

    /**
     * One method per annotation kind, each turning a model into the TextIndices that formats that
     * span.
     */
    public interface AnnotationTypes {
        TextIndices getHashtagAnnotator(HashTagAnnotationModel model);
        TextIndices getMentionAnnotator(MentionAnnotationModel model);
        TextIndices getUrlAnnotator(UrlAnnotationModel model);
    }
}
