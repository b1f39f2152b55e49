/*
 * Binds eight views of a ConversationActivity to its fields on construction and clears them on
 * unbind. Each lookup goes through one of six static wrappers instead of calling the finder
 * directly. Each wrapper logs the call and returns a placeholder when the butterknife SDK is
 * reported disabled. Otherwise it times the real finder lookup with StartTimeStats. With the SDK
 * off, fields hold placeholders rather than views from the layout. unbind may run only once per
 * binding.
 */
package com.fenbelio.mobile.messaging;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.messaging.view.ChatTypingIndicator;
import com.fenbelio.mobile.messaging.view.ComposeMessageView;
import com.fenbelio.mobile.messaging.view.ConversationView;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  /**
   * The activity whose fields are written; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Fields are assigned in this order, and a lookup that throws stops construction with the
   * earlier fields already set.
   */
  public ConversationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The three plain View fields (this one, loadingView and layerDownContainer) share the one
    // untyped wrapper; the quoted string names the field for the finder.
    target.conversationContainer = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.conversation_container, "field 'conversationContainer'");
    // Typed lookups pass the expected class and still cast the Object result, each through the
    // wrapper for that class so the disabled-SDK placeholder has the matching type.
    target.conversationView = (ConversationView) safedk_Finder_findRequiredViewAsType_5e294892a13e7eb2ed69b1f946f92d2d(finder, source, R.id.conversation_view, "field 'conversationView'", ConversationView.class);
    target.composeMessageView = (ComposeMessageView) safedk_Finder_findRequiredViewAsType_d602e7da96ab49d87d55b5b305ac3648(finder, source, R.id.compose_message_view, "field 'composeMessageView'", ComposeMessageView.class);
    target.emptyView = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.empty_convo_tv, "field 'emptyView'", TextView.class);
    target.toolbar = (Toolbar) safedk_Finder_findRequiredViewAsType_ef1b4a56fe531172b2c7367aeed63968(finder, source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.typingIndicator = (ChatTypingIndicator) safedk_Finder_findRequiredViewAsType_d8d06677cafb11395599f5ddd162bdf8(finder, source, R.id.typing_indicator, "field 'typingIndicator'", ChatTypingIndicator.class);
    target.loadingView = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.loading, "field 'loadingView'");
    target.layerDownContainer = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.layer_down_container, "field 'layerDownContainer'");
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the check and the clearing work on one value.
    T target = this.target;
    // Clearing twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views; any field added in the
    // constructor needs a matching line here.
    target.conversationContainer = null;
    target.conversationView = null;
    target.composeMessageView = null;
    target.emptyView = null;
    target.toolbar = null;
    target.typingIndicator = null;
    target.loadingView = null;
    target.layerDownContainer = null;

    // Marks the binding as spent, so a repeated call reaches the exception above.
    this.target = null;
  }

    /**
     * Wrapper for the ConversationView lookup. The log text and the measured name are the finder
     * method's descriptor; startMeasure also receives the SDK name, while stopMeasure gets only
     * the descriptor.
     */
    public static Object safedk_Finder_findRequiredViewAsType_5e294892a13e7eb2ed69b1f946f92d2d(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // With the SDK off, the finder is never called and an empty object generated from the type
        // descriptor is cast here to ConversationView, so the constructor's cast matches.
        if (!DexBridge.isSDKEnabled("butterknife")) return (ConversationView)DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/messaging/view/ConversationView;");
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // An exception from the finder propagates straight out, skipping stopMeasure.
        Object obj = finder.findRequiredViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return obj;
    }

    /**
     * Same pattern for the TextView lookup used by emptyView; only the placeholder type differs.
     */
    public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) return (TextView)DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object obj = finder.findRequiredViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return obj;
    }

    /**
     * Same pattern for ComposeMessageView, used by composeMessageView.
     */
    public static Object safedk_Finder_findRequiredViewAsType_d602e7da96ab49d87d55b5b305ac3648(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) return (ComposeMessageView)DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/messaging/view/ComposeMessageView;");
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object obj = finder.findRequiredViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return obj;
    }

    /**
     * Same pattern for ChatTypingIndicator, used by typingIndicator.
     */
    public static Object safedk_Finder_findRequiredViewAsType_d8d06677cafb11395599f5ddd162bdf8(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) return (ChatTypingIndicator)DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/messaging/view/ChatTypingIndicator;");
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object obj = finder.findRequiredViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return obj;
    }

    /**
     * Same pattern for the Toolbar lookup; the placeholder is an androidx Toolbar to match the
     * field's type.
     */
    public static Object safedk_Finder_findRequiredViewAsType_ef1b4a56fe531172b2c7367aeed63968(Finder finder, Object source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) return (Toolbar)DexBridge.generateEmptyObject("Landroidx/appcompat/widget/Toolbar;");
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object obj = finder.findRequiredViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return obj;
    }

    /**
     * Untyped variant for plain View fields: it calls findRequiredView without a class and returns
     * View, so callers need no cast.
     */
    public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        // With the SDK off, each call creates a new blank View on the application context from
        // SafeDK, so the three fields get three separate placeholders with no parent layout.
        if (!DexBridge.isSDKEnabled("butterknife")) return new View(SafeDK.getInstance().getApplicationContext());
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        View view = finder.findRequiredView(source, id, who);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }
}
