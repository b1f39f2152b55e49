/*
 * Connects a suggestions view to a model: fetchSuggestions asks the model for the query's
 * suggestions and passes the outcome to the view. The view is held weakly and is updated only
 * while WeakRefUtils reports the reference usable.
 */
package com.fenbelio.mobile.feed.explorefeed;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.List;

public class FeedSearchSuggestionsPresenter {

    Model model;
    /**
     * A weak reference, so a pending request does not keep the view alive.
     */
    WeakReference<View> viewRef;

    public FeedSearchSuggestionsPresenter(View view, Model model) {
        this.model = model;
        viewRef = new WeakReference<>(view);
    }

    public void fetchSuggestions(String query) {
        model.fetchSuggestions(query, new DisposableSingleObserver<List<String>>() {
            @Override
            public void onSuccess(@NonNull List<String> suggestions) {

                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().showSuggestions(suggestions);
                }
            }

            @Override
            public void onError(@NonNull Throwable exception) {

                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    // On failure the view receives null rather than an empty list, so
                    // showSuggestions must accept null.
                    viewRef.get().showSuggestions(null);
                }
            }
        });
    }

    public interface View {
        void showSuggestions(List<String> suggestions);
    }

    public interface Model {
        /**
         * The observer is a raw type; the presenter passes one typed for List<String>, which is
         * what the model's mapped result must be.
         */
        void fetchSuggestions(String query, DisposableSingleObserver observer);
    }
}
