/*
 * Binds a search screen's views and event callbacks to a SearchActivity, and later detaches them.
 * The constructor looks up each required view by id through static wrapper methods and stores it
 * in a field of the activity. For the clear button, sort button, search text and pager it also
 * attaches listeners that forward events to activity methods. The views that carry listeners, and
 * the watcher and page listener objects, are kept in this binding's own fields so unbind can
 * remove exactly those listeners. unbind may run only once after construction; a second call
 * throws.
 */
package com.fenbelio.mobile.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerGrid;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.search.suggestions.SearchSuggestionsView;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * ButterKnife binding for SearchActivity. Finder calls go through SafeDK wrappers that log and time them,
 * and return placeholder objects when the butterknife SDK is disabled.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in. It is set in the constructor and set to null as the
     * last step of unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Raw views found for the two buttons, kept so unbind can clear their click listeners. unbind
     * nulls the activity's own fields before it removes listeners, so it cannot use those fields.
     */
    private View clearButtonView;
    private View sortButtonView;

    /**
     * Search text view that receives three listeners in the constructor.
     */
    private View searchTextView;
    /**
     * The watcher instance must be kept because removeTextChangedListener removes by identity;
     * passing a new watcher would leave this one attached.
     */
    private TextWatcher searchTextWatcher;

    /**
     * Pager view whose page change listener is removed in unbind.
     */
    private View pagerView;
    /**
     * Kept for the same reason as the text watcher: removeOnPageChangeListener needs the exact
     * instance that was added.
     */
    private ViewPager.OnPageChangeListener pagerPageChangeListener;

    /**
     * The same finder and source are passed to every lookup. The description string passed with
     * each id names the field and any bound methods, and ButterKnife's Finder uses it in the
     * exception it throws when a required view is missing or has the wrong type.
     */
    public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Views that only fill a field use the one-step lookup that finds and casts together. Each
        // target type has its own wrapper, so the disabled-SDK branch can return a substitute of
        // the matching class.
        target.coordinator = (CoordinatorLayout) safedk_Finder_findRequiredViewAsType_29c5b26d3e583967f6df774fecf267e2(finder, source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.toolbar = (Toolbar) safedk_Finder_findRequiredViewAsType_ef1b4a56fe531172b2c7367aeed63968(finder, source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // Views that also take listeners are first found as a plain View and then cast in a
        // separate call. That way the same View reference can be stored for unbind and given
        // listeners.
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.clear_button, "field 'clearButton' and method 'onClearQueryClicked'");
        // The cast result fills the activity field, while the uncast view is what gets stored and
        // receives the listener.
        target.clearButton = (ImageView) safedk_Finder_castView_082309bd128c13648b4606a98c00b805(finder, view, R.id.clear_button, "field 'clearButton'", ImageView.class);
        clearButtonView = view;
        // The listener comes from a wrapper that returns null when the SDK is reported disabled.
        // In that case setOnClickListener(null) leaves the button with no click handler.
        view.setOnClickListener(safedk_SearchActivity_ViewBinding$1_init_2a3de5512be7b0128eb71084d5329409(this, target));
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.sort_button, "field 'sortButton' and method 'onSortButtonClicked'");
        target.sortButton = (ImageView) safedk_Finder_castView_082309bd128c13648b4606a98c00b805(finder, view, R.id.sort_button, "field 'sortButton'", ImageView.class);
        sortButtonView = view;
        view.setOnClickListener(safedk_SearchActivity_ViewBinding$2_init_f495a7cf454b0a5fb37e5918812c7202(this, target));
        // The search field gets three separate listeners, for editor actions, focus changes and
        // text changes, each forwarding to its own activity method.
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.search_text, "field 'txtSearch', method 'onSearchAction', method 'onSearchFocusChange', and method 'onSearchQueryChanged'");
        target.txtSearch = (EditText) safedk_Finder_castView_6a2b91a360c739a97581ef1ce5d8d346(finder, view, R.id.search_text, "field 'txtSearch'", EditText.class);
        searchTextView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The activity's boolean is passed back unchanged, so the activity decides whether
                // the editor action counts as handled. Returning false lets the platform's default
                // handling for that action go ahead.
                return target.onSearchAction(textView, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus) {
                // Forwards both the view that changed focus and whether it gained or lost focus.
                target.onSearchFocusChange(focusedView, hasFocus);
            }
        });
        // Registered with addTextChangedListener after the other two listeners are set, and kept
        // in a field so that exact instance can be removed later.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Only the full current text reaches the activity. The start, before and count
                // arguments describing the edited range are dropped.
                target.onSearchQueryChanged(text);
            }

            // The before and after change callbacks do nothing, so onTextChanged is the only text
            // notification the activity receives.
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        // The parent view and tabs have no listeners and use the same one-step lookup as the
        // coordinator and toolbar.
        target.parentView = (BetterViewAnimator) safedk_Finder_findRequiredViewAsType_95feb3abf876f2f531e76f7bb9b4f153(finder, source, R.id.parent_view, "field 'parentView'", BetterViewAnimator.class);
        target.tabs = (TabLayout) safedk_Finder_findRequiredViewAsType_b37005cda08d9b11c05a4a88f8334570(finder, source, R.id.tabs, "field 'tabs'", TabLayout.class);
        // The pager is found as a plain View, like the buttons, because a page change listener is
        // added to it here and removed from it in unbind.
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.pager, "field 'pager' and method 'onPageSelected'");
        target.pager = (ViewPager) safedk_Finder_castView_bfdd57ee33b69c814d99afff65998e3f(finder, view, R.id.pager, "field 'pager'", ViewPager.class);
        pagerView = view;
        // Of the three page callbacks, only page selection reaches the activity, with the newly
        // selected index. Scroll progress and scroll state changes are ignored.
        pagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called with the position of the page that became selected, for example 1 after a
                // swipe from the first page to the second.
                target.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        ((ViewPager) view).addOnPageChangeListener(pagerPageChangeListener);
        // The last three lookups bind views with no listeners, so unbind only needs to null their
        // fields.
        target.suggListRv = (SearchSuggestionsView) safedk_Finder_findRequiredViewAsType_3e94951a839d9cd89f6ccd78919d68b0(finder, source, R.id.sugg_list, "field 'suggListRv'", SearchSuggestionsView.class);
        target.refreshLayout = (SwipeRefreshLayout) safedk_Finder_findRequiredViewAsType_4bc409430c6766ed3bc4324d86857cb3(finder, source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.tagPickerGrid = (TagPickerGrid) safedk_Finder_findRequiredViewAsType_8e186b5f0d6e56536878e75cb7c500d9(finder, source, R.id.tag_picker_grid, "field 'tagPickerGrid'", TagPickerGrid.class);
    }

    /**
     * Undoes the constructor. It clears every view field on the activity so the activity no longer
     * holds the views. Then it removes each listener added during binding and drops this binding's
     * own references.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fields can be cleared through it even though this.target is
        // only reset at the end.
        T target = this.target;
        // A second call finds target null and throws here, because the last step of this method
        // sets it to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The activity fields are cleared before the listeners are removed. This order works
        // because listener removal goes through the views stored in this binding, not through
        // these fields.
        target.coordinator = null;
        target.toolbar = null;
        target.clearButton = null;
        target.sortButton = null;
        target.txtSearch = null;
        target.parentView = null;
        target.tabs = null;
        target.pager = null;
        target.suggListRv = null;
        target.refreshLayout = null;
        target.tagPickerGrid = null;

        // Each stored view is used before its own field is nulled. Nulling it first would make the
        // following listener call throw a NullPointerException.
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
        sortButtonView.setOnClickListener(null);
        sortButtonView = null;
        ((TextView) searchTextView).setOnEditorActionListener(null);
        // The editor action and focus listeners are single slots and are reset to null. The text
        // watcher is removed by instance, because a TextView can hold several watchers.
        searchTextView.setOnFocusChangeListener(null);
        ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
        // Dropped only after removal, since removal needs the instance.
        searchTextWatcher = null;
        searchTextView = null;
        ((ViewPager) pagerView).removeOnPageChangeListener(pagerPageChangeListener);
        pagerPageChangeListener = null;
        pagerView = null;

        // Marks the binding as cleared; any later unbind call throws at the check above.
        this.target = null;
    }

    /**
     * Wraps Finder.castView for the two ImageView fields. It logs the call, then returns a
     * substitute ImageView when the butterknife SDK is reported disabled. Otherwise it times the
     * real castView call and returns its result.
     */
    public static Object safedk_Finder_castView_082309bd128c13648b4606a98c00b805(Finder finder, View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The disabled branch skips the Finder entirely. No type check runs on the given view, and
        // the object returned is not that view.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        // Timing brackets only the Finder call. startMeasure takes the SDK name and a method
        // signature string, and stopMeasure is given that same signature string.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // An exception from castView propagates out of this method before stopMeasure runs.
        Object result = finder.castView(view, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same steps as the ImageView wrapper, but the disabled branch yields an EditText. It is used
     * only for the search field.
     */
    public static Object safedk_Finder_castView_6a2b91a360c739a97581ef1ce5d8d346(Finder finder, View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (EditText) DexBridge.generateEmptyObject("Landroid/widget/EditText;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.castView(view, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same steps for the pager cast, with a ViewPager as the disabled-branch substitute.
     */
    public static Object safedk_Finder_castView_bfdd57ee33b69c814d99afff65998e3f(Finder finder, View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ViewPager) DexBridge.generateEmptyObject("Landroidx/viewpager/widget/ViewPager;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.castView(view, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Wraps the combined find-and-cast lookup for the coordinator. It logs, substitutes when
     * disabled, and otherwise times the Finder call. The later findRequiredViewAsType wrappers
     * differ only in the substitute type.
     */
    public static Object safedk_Finder_findRequiredViewAsType_29c5b26d3e583967f6df774fecf267e2(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (CoordinatorLayout) DexBridge.generateEmptyObject("Landroidx/coordinatorlayout/widget/CoordinatorLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Finds the view by id in source and casts it to cls in one call, throwing with the given
        // description if either step fails.
        Object result = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Variant for the suggestions list field, substituting a SearchSuggestionsView when disabled.
     */
    public static Object safedk_Finder_findRequiredViewAsType_3e94951a839d9cd89f6ccd78919d68b0(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (SearchSuggestionsView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/search/suggestions/SearchSuggestionsView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Variant for the swipe refresh field.
     */
    public static Object safedk_Finder_findRequiredViewAsType_4bc409430c6766ed3bc4324d86857cb3(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (SwipeRefreshLayout) DexBridge.generateEmptyObject("Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Variant for the tag picker grid field.
     */
    public static Object safedk_Finder_findRequiredViewAsType_8e186b5f0d6e56536878e75cb7c500d9(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TagPickerGrid) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/tags/picker/TagPickerGrid;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Variant for the parent view animator field.
     */
    public static Object safedk_Finder_findRequiredViewAsType_95feb3abf876f2f531e76f7bb9b4f153(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (BetterViewAnimator) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/BetterViewAnimator;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Variant for the tabs field.
     */
    public static Object safedk_Finder_findRequiredViewAsType_b37005cda08d9b11c05a4a88f8334570(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TabLayout) DexBridge.generateEmptyObject("Lcom/google/android/material/tabs/TabLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Variant for the toolbar field.
     */
    public static Object safedk_Finder_findRequiredViewAsType_ef1b4a56fe531172b2c7367aeed63968(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (Toolbar) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/Toolbar;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Shared by all four views that receive listeners. The result is returned as a plain View and
     * cast afterwards by the matching castView wrapper.
     */
    public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // When disabled, returns a fresh View built on the application context rather than a
            // view taken from source.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        // The description is passed through so the Finder can name the field and bound methods
        // when the id is absent.
        View view = finder.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    /**
     * Builds the clear button's click listener, logging and timing its creation, and returns null
     * when the SDK is reported disabled. The binding argument is accepted but not read.
     */
    public static DebouncingOnClickListener safedk_SearchActivity_ViewBinding$1_init_2a3de5512be7b0128eb71084d5329409(SearchActivity_ViewBinding binding, final SearchActivity activity) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding;Lcom/fenbelio/mobile/search/SearchActivity;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding;Lcom/fenbelio/mobile/search/SearchActivity;)V");
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling
        // doClick. The clicked view is ignored, and the activity is captured from the parameter.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClearQueryClicked();
            }
        };
        // The measurement covers only creating the listener object, not later clicks.
        instance.stopMeasure("Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding;Lcom/fenbelio/mobile/search/SearchActivity;)V");
        return listener;
    }

    /**
     * Same steps as the clear button builder, for the sort button. Its listener calls
     * onSortButtonClicked.
     */
    public static DebouncingOnClickListener safedk_SearchActivity_ViewBinding$2_init_f495a7cf454b0a5fb37e5918812c7202(SearchActivity_ViewBinding binding, final SearchActivity activity) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding;Lcom/fenbelio/mobile/search/SearchActivity;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding;Lcom/fenbelio/mobile/search/SearchActivity;)V");
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Runs on each click that passes the debounce filter.
                activity.onSortButtonClicked();
            }
        };
        instance.stopMeasure("Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/search/SearchActivity_ViewBinding;Lcom/fenbelio/mobile/search/SearchActivity;)V");
        return listener;
    }
}
