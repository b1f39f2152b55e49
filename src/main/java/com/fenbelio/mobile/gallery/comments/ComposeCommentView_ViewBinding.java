/*
 * Connects a ComposeCommentView to the views in its layout and passes clicks on its three buttons
 * to the view's handler methods. The constructor looks up each view by resource id through a
 * ButterKnife Finder and stores it in a field of the target. For the gif, fav and send buttons it
 * also keeps the view in this object and attaches a listener. Every lookup and every listener
 * construction goes through a static wrapper. The wrapper checks DexBridge for the "butterknife"
 * SDK, times the real call with StartTimeStats when it is enabled, and returns a fallback when it
 * is not. unbind reverses the constructor's work and may be called only once.
 */
package com.fenbelio.mobile.gallery.comments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.autosuggestion.AutosuggestionView;
import com.fenbelio.mobile.common.ui.view.ActionEditText;
import com.fenbelio.mobile.common.ui.view.AspectRatioGifImageView;
import com.fenbelio.mobile.gallery.GalleryItemSummaryView;
import com.fenbelio.mobile.gallery.comments.view.CommentItem2View;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Implements Unbinder so the owner of the view can release every binding through unbind. T is
 * bounded by ComposeCommentView, so the constructor can assign the target's view fields directly.
 */
public class ComposeCommentView_ViewBinding<T extends ComposeCommentView> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind. A null here means the binding is
     * already released, and unbind checks for that before doing anything else.
     */
    protected T target;

    /**
     * The send button view, kept so unbind can remove the listener the constructor attached to it.
     */
    private View view2131362968;

    /**
     * The gif button view, kept for the same reason as the send button view.
     */
    private View view2131362459;

    /**
     * The fav button view, kept for the same reason as the send button view.
     */
    private View view2131362403;

    /**
     * source is the object the Finder searches for each id. Each description string names the
     * target field, and for buttons the click method as well. ButterKnife's Finder puts that
     * string in the exception it throws when a required view is missing or has the wrong type. A
     * failed lookup therefore stops the constructor part way through, leaving only the earlier
     * fields set.
     */
    public ComposeCommentView_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // titleTv and charCountTv (set further down) use the same TextView wrapper because both
        // lookups ask for TextView.class.
        target.titleTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.galleryItemSummaryView = (GalleryItemSummaryView) safedk_Finder_findRequiredViewAsType_1219e2f0880d69693e07c074e7f04bde(finder, source, R.id.gallery_item_summary_view, "field 'galleryItemSummaryView'", GalleryItemSummaryView.class);
        target.commentItemView = (CommentItem2View) safedk_Finder_findRequiredViewAsType_53425321aa8e4412d309068479b930c0(finder, source, R.id.comment_item_view, "field 'commentItemView'", CommentItem2View.class);
        target.submitProgressBar = (ProgressBar) safedk_Finder_findRequiredViewAsType_75c17e8a5745dbf2db1b3fa3253bf0d3(finder, source, R.id.submit_progress_bar, "field 'submitProgressBar'", ProgressBar.class);
        target.bodyEd = (ActionEditText) safedk_Finder_findRequiredViewAsType_bc80b3ed97cfa71b01c31ea9e0558498(finder, source, R.id.body, "field 'bodyEd'", ActionEditText.class);
        // Each button takes two steps. findRequiredView returns the plain View, which is kept for
        // its listener. castView then checks that view against AppCompatImageView for the target
        // field. The description names both the field and the click method because one view serves
        // both purposes.
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.gif_btn, "field 'gifBtn' and method 'onGifBtnClicked'");
        target.gifBtn = (AppCompatImageView) safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(finder, view, R.id.gif_btn, "field 'gifBtn'", AppCompatImageView.class);
        // Stored before the listener is set, so that unbind can later detach the listener from
        // this same view.
        view2131362459 = view;
        // The listener calls target.onGifBtnClicked. If the butterknife check fails, the wrapper
        // returns null, and the button is left without a click listener.
        view.setOnClickListener(safedk_ComposeCommentView_ViewBinding$1_init_45727248f028bd3f89cae9cc09e50796(this, target));
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.fav_btn, "field 'favBtn' and method 'onFavBtnClicked'");
        target.favBtn = (AppCompatImageView) safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(finder, view, R.id.fav_btn, "field 'favBtn'", AppCompatImageView.class);
        view2131362403 = view;
        view.setOnClickListener(safedk_ComposeCommentView_ViewBinding$2_init_f424a5a5964b91c1946a16baa964260d(this, target));
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.send_btn, "field 'sendBtn' and method 'onSendBtnClicked'");
        target.sendBtn = (AppCompatImageView) safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(finder, view, R.id.send_btn, "field 'sendBtn'", AppCompatImageView.class);
        view2131362968 = view;
        view.setOnClickListener(safedk_ComposeCommentView_ViewBinding$3_init_4267f590588ddbe051337a0092c55840(this, target));
        // charCountTv is bound after the three buttons. The order of lookups here does not affect
        // the result, because each lookup depends only on finder, source and its own id.
        target.charCountTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.char_count_tv, "field 'charCountTv'", TextView.class);
        // The field imageView is filled from the reaction_view id, so the field name and the
        // layout id differ.
        target.imageView = (AspectRatioGifImageView) safedk_Finder_findRequiredViewAsType_6d7beb24856c85381a89abf3db9a089c(finder, source, R.id.reaction_view, "field 'imageView'", AspectRatioGifImageView.class);
        target.autosuggestionView = (AutosuggestionView) safedk_Finder_findRequiredViewAsType_46c0dd95ed80d674ff87dfcc521da263(finder, source, R.id.autosuggestion_view, "field 'autosuggestionView'", AutosuggestionView.class);
    }

    /**
     * Releases the binding in three steps. It clears all eleven view fields of the target, removes
     * the three click listeners and forgets the views that held them, and then drops the target.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind lands here, because the first call left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.galleryItemSummaryView = null;
        target.commentItemView = null;
        target.submitProgressBar = null;
        target.bodyEd = null;
        target.gifBtn = null;
        target.favBtn = null;
        target.sendBtn = null;
        target.charCountTv = null;
        target.imageView = null;
        target.autosuggestionView = null;

        // Listeners are removed through the kept views rather than through gifBtn, favBtn and
        // sendBtn, because those target fields were set to null just above.
        view2131362459.setOnClickListener(null);
        view2131362459 = null;
        view2131362403.setOnClickListener(null);
        view2131362403 = null;
        view2131362968.setOnClickListener(null);
        view2131362968 = null;

        // Cleared last, so the check at the top of unbind rejects any later call.
        this.target = null;
    }

    /**
     * Builds the listener for the gif button, which calls target.onGifBtnClicked. It first logs
     * the call descriptor through Logger.d. When DexBridge reports butterknife as enabled, it
     * creates the listener between startMeasure and stopMeasure using that same descriptor.
     * Otherwise it returns null.
     */
    public static GifBtnClickListener safedk_ComposeCommentView_ViewBinding$1_init_45727248f028bd3f89cae9cc09e50796(ComposeCommentView_ViewBinding p0, ComposeCommentView p1) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView;)V");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView;)V");
            GifBtnClickListener listener = new GifBtnClickListener(p0, p1);
            // stopMeasure is given only the descriptor, which pairs it with the startMeasure call
            // made just before using the same string.
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView;)V");
            return listener;
        }
        return (GifBtnClickListener) null;
    }

    /**
     * Builds the fav button listener, which calls target.onFavBtnClicked. It follows the same log,
     * check and timing steps as the gif wrapper, and returns null when the check fails.
     */
    public static FavBtnClickListener safedk_ComposeCommentView_ViewBinding$2_init_f424a5a5964b91c1946a16baa964260d(ComposeCommentView_ViewBinding p0, ComposeCommentView p1) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView;)V");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView;)V");
            FavBtnClickListener listener = new FavBtnClickListener(p0, p1);
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView;)V");
            return listener;
        }
        return (FavBtnClickListener) null;
    }

    /**
     * Builds the send button listener, which calls target.onSendBtnClicked. It follows the same
     * log, check and timing steps as the gif wrapper, and returns null when the check fails.
     */
    public static SendBtnClickListener safedk_ComposeCommentView_ViewBinding$3_init_4267f590588ddbe051337a0092c55840(ComposeCommentView_ViewBinding p0, ComposeCommentView p1) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView;)V");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView;)V");
            SendBtnClickListener listener = new SendBtnClickListener(p0, p1);
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView;)V");
            return listener;
        }
        return (SendBtnClickListener) null;
    }

    /**
     * Wraps Finder.castView with the same check and timing. Its fallback is built for
     * AppCompatImageView whatever class p4 names. That matches its only callers, the three
     * buttons.
     */
    public static Object safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(Finder p0, View p1, int p2, String p3, Class p4) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object castView = p0.castView(p1, p2, p3, p4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return castView;
        }
        return (AppCompatImageView) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;");
    }

    /**
     * Each findRequiredViewAsType wrapper from here on has the same body and differs only in its
     * fallback. The fallback is what DexBridge.generateEmptyObject returns for one fixed type.
     * Here the type is GalleryItemSummaryView, which matches this wrapper's single caller.
     */
    public static Object safedk_Finder_findRequiredViewAsType_1219e2f0880d69693e07c074e7f04bde(Finder p0, Object p1, int p2, String p3, Class p4) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object findRequiredViewAsType = p0.findRequiredViewAsType(p1, p2, p3, p4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return findRequiredViewAsType;
        }
        return (GalleryItemSummaryView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/gallery/GalleryItemSummaryView;");
    }

    /**
     * Fallback type is AutosuggestionView, which matches the autosuggestion_view lookup that uses
     * this wrapper.
     */
    public static Object safedk_Finder_findRequiredViewAsType_46c0dd95ed80d674ff87dfcc521da263(Finder p0, Object p1, int p2, String p3, Class p4) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object findRequiredViewAsType = p0.findRequiredViewAsType(p1, p2, p3, p4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return findRequiredViewAsType;
        }
        return (AutosuggestionView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/autosuggestion/AutosuggestionView;");
    }

    /**
     * Fallback type is CommentItem2View, which matches the comment_item_view lookup.
     */
    public static Object safedk_Finder_findRequiredViewAsType_53425321aa8e4412d309068479b930c0(Finder p0, Object p1, int p2, String p3, Class p4) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object findRequiredViewAsType = p0.findRequiredViewAsType(p1, p2, p3, p4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return findRequiredViewAsType;
        }
        return (CommentItem2View) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/gallery/comments/view/CommentItem2View;");
    }

    /**
     * Fallback type is AspectRatioGifImageView, which matches the reaction_view lookup stored in
     * imageView.
     */
    public static Object safedk_Finder_findRequiredViewAsType_6d7beb24856c85381a89abf3db9a089c(Finder p0, Object p1, int p2, String p3, Class p4) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object findRequiredViewAsType = p0.findRequiredViewAsType(p1, p2, p3, p4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return findRequiredViewAsType;
        }
        return (AspectRatioGifImageView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/AspectRatioGifImageView;");
    }

    /**
     * Fallback type is ProgressBar, which matches the submit_progress_bar lookup.
     */
    public static Object safedk_Finder_findRequiredViewAsType_75c17e8a5745dbf2db1b3fa3253bf0d3(Finder p0, Object p1, int p2, String p3, Class p4) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object findRequiredViewAsType = p0.findRequiredViewAsType(p1, p2, p3, p4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return findRequiredViewAsType;
        }
        return (ProgressBar) DexBridge.generateEmptyObject("Landroid/widget/ProgressBar;");
    }

    /**
     * Fallback type is TextView. This wrapper is shared by the title_tv and char_count_tv lookups,
     * so both get a TextView either way.
     */
    public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder p0, Object p1, int p2, String p3, Class p4) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object findRequiredViewAsType = p0.findRequiredViewAsType(p1, p2, p3, p4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return findRequiredViewAsType;
        }
        return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }

    /**
     * Fallback type is ActionEditText, which matches the body lookup stored in bodyEd.
     */
    public static Object safedk_Finder_findRequiredViewAsType_bc80b3ed97cfa71b01c31ea9e0558498(Finder p0, Object p1, int p2, String p3, Class p4) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object findRequiredViewAsType = p0.findRequiredViewAsType(p1, p2, p3, p4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return findRequiredViewAsType;
        }
        return (ActionEditText) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/ActionEditText;");
    }

    /**
     * Wraps Finder.findRequiredView, which all three button lookups use.
     */
    public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder p0, Object p1, int p2, String p3) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
            View findRequiredView = p0.findRequiredView(p1, p2, p3);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
            return findRequiredView;
        }
        // Unlike the typed wrappers, the fallback here is a new plain View on the application
        // context from SafeDK. That keeps the view passed on to castView and to setOnClickListener
        // non-null.
        return new View(SafeDK.getInstance().getApplicationContext());
    }
}
