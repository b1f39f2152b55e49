/*
 * Builds FeedbackQuestionModel objects from five Providers, one per constructor argument, held in
 * final fields. Every get() call asks all five providers again, so whether values are shared or
 * fresh depends on each provider. create is a static shortcut that wraps the constructor and
 * returns the result typed as the Factory interface.
 */
package com.fenbelio.mobile.view.feedback;

import e.a.Factory;

import g.a.Provider;

import java.util.ArrayList;

public final class FeedbackQuestionModel_Factory implements Factory<FeedbackQuestionModel> {
    /**
     * The provider fields follow the model constructor's argument order: answer type, question
     * type, description, options and selected position.
     */
    private final Provider<Feedback.FeedbackAnswerType> answerTypeProvider;

    private final Provider<Feedback.FeedbackQuestionType> feedbackQuestionTypeProvider;

    private final Provider<String> descriptionProvider;

    private final Provider<ArrayList<String>> optionsProvider;

    private final Provider<Integer> selectedPositionProvider;

    public FeedbackQuestionModel_Factory(
            Provider<Feedback.FeedbackAnswerType> answerTypeProvider,
            Provider<Feedback.FeedbackQuestionType> feedbackQuestionTypeProvider,
            Provider<String> descriptionProvider,
            Provider<ArrayList<String>> optionsProvider,
            Provider<Integer> selectedPositionProvider) {
        this.answerTypeProvider = answerTypeProvider;
        this.feedbackQuestionTypeProvider = feedbackQuestionTypeProvider;
        this.descriptionProvider = descriptionProvider;
        this.optionsProvider = optionsProvider;
        this.selectedPositionProvider = selectedPositionProvider;
    }

    @Override
    public FeedbackQuestionModel get() {
        // The providers are queried in argument order. A provider that fails stops construction
        // before the model exists.
        return new FeedbackQuestionModel(
                answerTypeProvider.get(),
                feedbackQuestionTypeProvider.get(),
                descriptionProvider.get(),
                optionsProvider.get(),
                selectedPositionProvider.get());
    }

    /**
     * Takes the same five providers in the same order as the constructor and only forwards them to
     * it.
     */
    public static Factory<FeedbackQuestionModel> create(
            Provider<Feedback.FeedbackAnswerType> answerTypeProvider,
            Provider<Feedback.FeedbackQuestionType> feedbackQuestionTypeProvider,
            Provider<String> descriptionProvider,
            Provider<ArrayList<String>> optionsProvider,
            Provider<Integer> selectedPositionProvider) {
        return new FeedbackQuestionModel_Factory(
                answerTypeProvider,
                feedbackQuestionTypeProvider,
                descriptionProvider,
                optionsProvider,
                selectedPositionProvider);
    }
}
