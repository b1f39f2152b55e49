/*
 * Overlays a list of suggestions on a text field. performSearch sends the field's text and cursor
 * position to an AutosuggestionPresenter, and results come back through the
 * AutosuggestionPresenter.View methods this class implements. Suggestions appear in a
 * ripple-reveal container placed just below the EditText, and it is placed again on each global
 * layout. A picked suggestion goes to the presenter and is written into the text by
 * updateSearchedText; a one-shot flag then skips the search that edit would start. The EditText is
 * held only weakly and is checked before each use.
 */
package com.fenbelio.mobile.autosuggestion;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.search.SearchDataFragment;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.view.RippleRevealLinearLayout;
import com.fenbelio.mobile.view.RoundedRippleRevealLinearLayout;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import icepick.State;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays a RecyclerView list for autosuggestion results and
 * allows selection of a given suggestion.
 */
public class AutosuggestionView extends FrameLayout implements AutosuggestionPresenter.View, RippleRevealLinearLayout.OnRevealedOrConcealedListener {
    /**
     * Obtained from AutosuggestionPresenter.getPresenter(this) in the constructor; taps, searches
     * and resets are forwarded to it.
     */
    public AutosuggestionPresenter presenter;

    /**
     * Filled by ButterKnife from the inflated layout; its reveal and conceal callbacks drive this
     * view's clickable state.
     */
    @BindView(R.id.suggestion_container)
    RoundedRippleRevealLinearLayout suggestionContainer;

    @BindView(R.id.picker_rv)
    RecyclerView suggestionRv;

    /**
     * Saved and restored by AutosuggestionView$$Icepick under the key "query".
     */
    @State
    String query;

    private SuggestionsAdapter suggestionsAdapter;

    /**
     * Kept as a field so that onDetachedFromWindow can remove the same instance it added.
     */
    GlobalLayoutListener layoutListener = new GlobalLayoutListener();

    /**
     * Weak, so this view does not keep the EditText alive; it is null until the first
     * performSearch and is checked with WeakRefUtils.isWeakRefSafe before each read.
     */
    WeakReference<EditText> editTextRef;

    /**
     * One-shot flag: updateSearchedText sets it, and the next performSearch clears it and returns
     * without searching.
     */
    private boolean ignoreNextSearch;

    public AutosuggestionView(Context context) {
        this(context, null);
    }

    public AutosuggestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutosuggestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because ButterKnife looks the views up in the
        // hierarchy this call creates.
        inflate(context, R.layout.view_autosuggestion_internal, this);
        safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);
        // The presenter is requested only after binding, since it is handed this already-built
        // view.
        presenter = AutosuggestionPresenter.getPresenter(this);
        // Setting a click listener also makes the view clickable; the posted runnable below undoes
        // that.
        setOnClickListener(new ClickListener());
        suggestionContainer.setOnRevealedOrConcealedListener(this);
        // setupPopup needs suggestionRv bound, so it runs after the bind call.
        setupPopup();
        ignoreNextSearch = false;

        // this view is set to be clickable while revealed, so if concealing we can intercept to conceal
        post(new Runnable() {
            @Override public void run() {
                // Leaves the overlay non-clickable until onReveal turns clicks back on.
                setClickable(false);
            }
        });
        // Registered for the whole attached lifetime and removed in onDetachedFromWindow.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Binds the views through the SafeDK-instrumented ButterKnife call; does nothing
     * and returns null when the SDK is disabled.
     */
    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View p0) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // The bind call is timed between startMeasure and stopMeasure under the "butterknife" key.
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(p0);
        instance.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Sets the container's Y to the anchor's bottom edge, converted into the container's parent
     * coordinates. The offset adds the difference between the container's position in its parent
     * and on screen. Example: the anchor's global y is 300 and its height 50, giving 350; the
     * container's getY is 100 and its screen y is 400, so 350 + (100 - 400) = 50 and setY(50).
     * Only y is applied.
     */
    private void positionContainerBelowAnchor() {
        if (!WeakRefUtils.isWeakRefSafe(editTextRef)) { return; }
        EditText anchorView = editTextRef.get();
        final Point point = ViewUtils.convertLocalPointToGlobalPoint(new Point(), anchorView);
        point.y += anchorView.getHeight();
        int[] loc = new int[2];
        suggestionContainer.getLocationOnScreen(loc);
        point.offset((int) suggestionContainer.getX() - loc[0], (int) suggestionContainer.getY() - loc[1]);
        suggestionContainer.setY(point.y);
    }

    /**
     * Asks the anchor's parents to scroll so that a rectangle is visible: it starts at the
     * anchor's scroll offset, is as wide as the container, and is as tall as the anchor plus the
     * container. Example: scroll (0,0), container measured at 400x300, anchor height 50 gives
     * Rect(0,0,400,350). It relies on measured sizes, which is why presentAutosuggestView posts
     * it.
     */
    private void requestSpaceBelowAnchor() {
        if (!WeakRefUtils.isWeakRefSafe(editTextRef)) { return; }
        EditText anchorView = editTextRef.get();

        int left = anchorView.getScrollX();
        int top = anchorView.getScrollY();
        int right = left + suggestionContainer.getMeasuredWidth();
        int bottom = top + suggestionContainer.getMeasuredHeight() + anchorView.getHeight();
        anchorView.requestRectangleOnScreen(new Rect(left, top, right, bottom));
    }

    /**
     * The adapter starts with an empty list. Clicks forward only the item to the presenter and
     * drop the position.
     */
    private void setupPopup() {
        SuggestionClickListener<String> itemListener = new SuggestionClickListener<String>() {
            @Override
            public void onSuggestionClick(String item, int position) {
                presenter.onSuggestionClick(item);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        suggestionRv.setLayoutManager(layoutManager);
        suggestionsAdapter = new SuggestionsAdapter(new ArrayList<>(), itemListener);
        suggestionRv.setAdapter(suggestionsAdapter);
    }

    @Override
    public void cacheUserSearch(List<UserViewModel> users) {
        SearchDataFragment searchData = SearchDataFragment.get(getContext());
        if (searchData == null) { return; }
        searchData.setUserResults(users);
    }

    @Override
    public void hideAutosuggest() {
        // Skips hiding when nothing is shown or a conceal is already running, so the animation
        // never starts twice.
        if (!suggestionContainer.isRevealed() || suggestionContainer.isConcealing()) { return; }
        suggestionContainer.startConceal();
        // The list stays disabled while hidden; onReveal enables it again.
        suggestionRv.setEnabled(false);
    }

    @Override
    public boolean isAutosuggestVisible() {
        return suggestionContainer.isRevealed();
    }

    @Override
    public void onConceal(RippleRevealLinearLayout rippleRevealLinearLayout) {
        // Once concealed, the overlay stops taking clicks, so ClickListener no longer fires.
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Notifies the presenter first, then unregisters every listener this view added in its
        // constructor.
        presenter.onViewDetach();
        setOnClickListener(null);
        suggestionContainer.setOnRevealedOrConcealedListener(null);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onReveal(RippleRevealLinearLayout rippleRevealLinearLayout) {
        // While revealed, the overlay takes taps that reach it, and ClickListener turns them into
        // a reset request.
        setClickable(true);
        suggestionContainer.setEnabled(true);
        suggestionRv.setEnabled(true);
    }

    @Override
    public void onSearchFailure(Throwable exception) {
        SearchDataFragment searchData = SearchDataFragment.get(getContext());
        if (searchData != null) {
            searchData.setUserResults(null);
        }
        suggestionsAdapter.setItems(null);
    }

    public void performSearch(EditText editText) {
        // The anchor is replaced on every call, so positioning and text replacement always use the
        // most recent EditText.
        editTextRef = new WeakReference<>(editText);
        if (ignoreNextSearch) {
            // prevent re-search after a suggestion was inserted into the text
            ignoreNextSearch = false;
            return;
        }
        String input = editText.getText().toString();
        // Passes the full text and the cursor's end position; the presenter works out which
        // fragment to complete.
        presenter.performSearch(input, editText.getSelectionEnd());
    }

    @Override
    public void presentAutosuggestView(List items) {
        // An empty list, or an anchor that is gone, leads to a reset instead of showing the list.
        if (items.size() <= 0 || !WeakRefUtils.isWeakRefSafe(editTextRef)) {
            presenter.requestReset();
            return;
        }
        // Items are set, the container is positioned and then revealed, and the scroll request is
        // posted last.
        suggestionsAdapter.setItems(items);

        positionContainerBelowAnchor();
        suggestionContainer.startReveal();

        // Request space below the anchor once the container has been measured after reveal.
        suggestionContainer.post(new Runnable() {
            @Override public void run() {
                requestSpaceBelowAnchor();
            }
        });
    }

    @Override
    public void updateSearchedText(int currentIndex, String originalText, String selectedText) {
        if (!WeakRefUtils.isWeakRefSafe(editTextRef)) { return; }
        EditText editText = editTextRef.get();
        // ensure the typed fragment is still inside the current text
        if (currentIndex >= editText.length() || currentIndex + originalText.length() > editText.length()) {
            return;
        }
        // necessary to bypass additional performSearch()
        ignoreNextSearch = true;
        editText.getText().replace(currentIndex, currentIndex + originalText.length(), selectedText + ' ');
        // Shows the soft keyboard again, with SHOW_IMPLICIT, on the edited field.
        InputMethodUtils.showSoftInput(editTextRef.get(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * On every layout pass of the tree, it re-places the container below the anchor while the
     * container is revealed.
     */
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if (!WeakRefUtils.isWeakRefSafe(editTextRef)) { return; }
            if (suggestionContainer.isRevealed()) {
                positionContainerBelowAnchor();
            }
        }
    }

    /**
     * Turns a tap on the overlay itself into a presenter reset.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            presenter.requestReset();
        }
    }

}
