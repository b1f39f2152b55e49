/*
 * Drives a sliding-up tag picker panel inside a host Activity. The constructor finds the
 * TagPickerGrid and SlidingUpPanelLayout by view id, enables touch, and attaches a
 * PickerSlideListener. After that, open, close, toggle and isOpen set or read the panel state.
 * Every call into the panel library goes through a static wrapper that logs, checks
 * DexBridge.isSDKEnabled and times the call with StartTimeStats; when the library is disabled the
 * setters do nothing and the getters return what DexBridge.generateEmptyObject produces. Panel
 * events go from the layout to PickerSlideListener and then to the TagPanelStateChangeListener in
 * pickerListener, which destroy clears along with both view references.
 */
package com.fenbelio.mobile.tags.picker;

import android.app.Activity;
import android.view.View;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.GridViewAnalytics;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerGrid;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TagPanelHelper {

    private TagPickerGrid tagPickerGrid;
    private SlidingUpPanelLayout slidingPane;
    /**
     * Package-private so PickerSlideListener can read it on each event; it may be null, and every
     * reader checks it before calling.
     */
    TagPanelStateChangeListener pickerListener;

    public TagPanelHelper(TagPickerGrid.TagPickerHost tagPickerHost, TagPanelStateChangeListener listener) {
        this.pickerListener = listener;

        // Only an Activity host works, because the grid and panel are looked up in its view
        // hierarchy; any other host type makes the constructor throw RuntimeException.
        if (tagPickerHost instanceof Activity) {

            Activity activity = (Activity) tagPickerHost;
            // The activity's content view must already contain this id: findViewById returns null
            // for a missing view, and the next line would then throw NullPointerException.
            tagPickerGrid = (TagPickerGrid) activity.findViewById(R.id.tag_picker_grid);
            tagPickerGrid.setTagPickerHost(tagPickerHost);

            // Every later panel call depends on this reference, so the layout must also contain
            // the sliding_pane id.
            slidingPane = (SlidingUpPanelLayout) activity.findViewById(R.id.sliding_pane);


            // enabling touch on sliding pane
            safedk_SlidingUpPanelLayout_setTouchEnabled_7116cde4f2927667b7766470b22c1bff(slidingPane, true);
            // The listener keeps a reference to this helper, so events reach pickerListener as it
            // stands at event time, which is null after destroy. When the library is disabled the
            // listener factory returns null and the setter wrapper does nothing.
            safedk_SlidingUpPanelLayout_setPanelSlideListener_ffafcdcbdd283de029ed0e2c434bd4f2(slidingPane, safedk_TagPanelHelper$1_init_dc287a79c765734207f37f0fb74ebb0c(this));
        } else {
            throw new RuntimeException("A TagPickerHost must be an Activity");
        }
    }

    /**
     * After this, open, close, toggle and isOpen pass a null layout to the wrappers, and with the
     * library enabled those then dereference null, so none of them may be called after destroy.
     * Slide events that still arrive see a null pickerListener and are skipped.
     */
    public void destroy() {
        tagPickerGrid = null;
        slidingPane = null;
        pickerListener = null;
    }

    public void toggle() {
        // Relies on isOpen, so any state other than COLLAPSED counts as open and leads to close.
        if (isOpen()) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        // Only opening fires analytics and onPickerOpened, and it does so at request time. Closing
        // reports onPickerClosed later, through PickerSlideListener, when the panel actually
        // reaches COLLAPSED.
        safedk_SlidingUpPanelLayout_setPanelState_4b5dd2dd894d865ea612add4354797b9(slidingPane, safedk_getSField_SlidingUpPanelLayout$d_a_a31e07734175e07776f8855d480ef0cf());
        GridViewAnalytics.trackTagPickerOpened();
        if(pickerListener != null) {
            pickerListener.onPickerOpened();
        }
    }

    public void close() {
        // Only requests COLLAPSED; the close callback comes from the slide listener, not from
        // here.
        safedk_SlidingUpPanelLayout_setPanelState_4b5dd2dd894d865ea612add4354797b9(slidingPane, safedk_getSField_SlidingUpPanelLayout$d_b_45e51dd272a67e063d378a1bf7cda9ca());
    }

    public boolean isOpen() {
        // Open means anything but COLLAPSED, for example EXPANDED, or DRAGGING while the user is
        // mid-drag, so a panel half pulled up already counts as open.
        return safedk_SlidingUpPanelLayout_getPanelState_78d100506c68e585a7ad95123470152b(slidingPane) != safedk_getSField_SlidingUpPanelLayout$d_b_45e51dd272a67e063d378a1bf7cda9ca();
    }

    public interface TagPanelStateChangeListener {
        void onPickerClosed();

        void onPickerOpened();

        void onPickerSlide(float slideOffset);
    }

    public static SlidingUpPanelLayout.PanelState safedk_SlidingUpPanelLayout_getPanelState_78d100506c68e585a7ad95123470152b(SlidingUpPanelLayout slidingUpPanelLayout){
        Logger.d("Umano|SafeDK: Call> Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->getPanelState()Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
        // Follows the pattern of every wrapper in this class: log the call, check the library
        // flag, and only then bracket the real call between startMeasure and stopMeasure under the
        // same descriptor string.
        if(DexBridge.isSDKEnabled("com.sothree.slidinguppanel")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.sothree.slidinguppanel", "Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->getPanelState()Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
            SlidingUpPanelLayout.PanelState panelState = slidingUpPanelLayout.getPanelState();
            startTimeStats.stopMeasure("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->getPanelState()Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
            return panelState;}
        else { SlidingUpPanelLayout.PanelState dexCallNotEnabled = (SlidingUpPanelLayout.PanelState) DexBridge.generateEmptyObject("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
        // With the library disabled, isOpen compares this generated value against the generated
        // COLLAPSED value rather than against a real state.
        return dexCallNotEnabled;}
    }

    /**
     * Despite its set name, this wrapper calls addPanelSlideListener, so a second call adds
     * another listener instead of replacing the first.
     */
    public static void safedk_SlidingUpPanelLayout_setPanelSlideListener_ffafcdcbdd283de029ed0e2c434bd4f2(SlidingUpPanelLayout slidingUpPanelLayout, SlidingUpPanelLayout.PanelSlideListener panelSlideListener){
        Logger.d("Umano|SafeDK: Call> Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->setPanelSlideListener(Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$c;)V");
        if(DexBridge.isSDKEnabled("com.sothree.slidinguppanel")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.sothree.slidinguppanel", "Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->setPanelSlideListener(Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$c;)V");
            slidingUpPanelLayout.addPanelSlideListener(panelSlideListener);
            startTimeStats.stopMeasure("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->setPanelSlideListener(Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$c;)V");}
    }

    /**
     * When the library is disabled the requested state is dropped without any error, so open and
     * close leave the panel unchanged.
     */
    public static void safedk_SlidingUpPanelLayout_setPanelState_4b5dd2dd894d865ea612add4354797b9(SlidingUpPanelLayout slidingUpPanelLayout, SlidingUpPanelLayout.PanelState panelState){
        Logger.d("Umano|SafeDK: Call> Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->setPanelState(Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;)V");
        if(DexBridge.isSDKEnabled("com.sothree.slidinguppanel")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.sothree.slidinguppanel", "Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->setPanelState(Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;)V");
            slidingUpPanelLayout.setPanelState(panelState);
            startTimeStats.stopMeasure("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->setPanelState(Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;)V");}
    }

    /**
     * Called once from the constructor with true so the user can drag the panel as well as toggle
     * it.
     */
    public static void safedk_SlidingUpPanelLayout_setTouchEnabled_7116cde4f2927667b7766470b22c1bff(SlidingUpPanelLayout slidingUpPanelLayout, boolean touchEnabled){
        Logger.d("Umano|SafeDK: Call> Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->setTouchEnabled(Z)V");
        if(DexBridge.isSDKEnabled("com.sothree.slidinguppanel")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.sothree.slidinguppanel", "Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->setTouchEnabled(Z)V");
            slidingUpPanelLayout.setTouchEnabled(touchEnabled);
            startTimeStats.stopMeasure("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;->setTouchEnabled(Z)V");}
    }

    // Creates the panel slide listener only when the sliding panel SDK is enabled; null otherwise.
    public static PickerSlideListener safedk_TagPanelHelper$1_init_dc287a79c765734207f37f0fb74ebb0c(TagPanelHelper helper){
        Logger.d("Umano|SafeDK: Call> Lcom/fenbelio/mobile/tags/picker/TagPanelHelper$1;-><init>(Lcom/fenbelio/mobile/tags/picker/TagPanelHelper;)V");
        if(DexBridge.isSDKEnabled("com.sothree.slidinguppanel")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.sothree.slidinguppanel", "Lcom/fenbelio/mobile/tags/picker/TagPanelHelper$1;-><init>(Lcom/fenbelio/mobile/tags/picker/TagPanelHelper;)V");
            PickerSlideListener slideListener = new PickerSlideListener(helper);
            startTimeStats.stopMeasure("Lcom/fenbelio/mobile/tags/picker/TagPanelHelper$1;-><init>(Lcom/fenbelio/mobile/tags/picker/TagPanelHelper;)V");
            return slideListener;}
        else { return null;}
    }

    /**
     * Supplies EXPANDED as the target state for open().
     */
    public static SlidingUpPanelLayout.PanelState safedk_getSField_SlidingUpPanelLayout$d_a_a31e07734175e07776f8855d480ef0cf(){
        Logger.d("Umano|SafeDK: SField> Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;->a:Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
        if(DexBridge.isSDKEnabled("com.sothree.slidinguppanel")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.sothree.slidinguppanel", "Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;->a:Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
            SlidingUpPanelLayout.PanelState tmp = SlidingUpPanelLayout.PanelState.EXPANDED;
            startTimeStats.stopMeasure("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;->a:Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
            return tmp;}
        else { SlidingUpPanelLayout.PanelState dexCallNotEnabled = (SlidingUpPanelLayout.PanelState) DexBridge.generateEmptyObject("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
        return dexCallNotEnabled;}
    }

    /**
     * Supplies COLLAPSED, which serves both as the target state for close() and as the reference
     * state in isOpen.
     */
    public static SlidingUpPanelLayout.PanelState safedk_getSField_SlidingUpPanelLayout$d_b_45e51dd272a67e063d378a1bf7cda9ca(){
        Logger.d("Umano|SafeDK: SField> Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;->b:Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
        if(DexBridge.isSDKEnabled("com.sothree.slidinguppanel")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.sothree.slidinguppanel", "Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;->b:Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
            SlidingUpPanelLayout.PanelState tmp = SlidingUpPanelLayout.PanelState.COLLAPSED;
            startTimeStats.stopMeasure("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;->b:Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
            return tmp;}
        else { SlidingUpPanelLayout.PanelState dexCallNotEnabled = (SlidingUpPanelLayout.PanelState) DexBridge.generateEmptyObject("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$d;");
        return dexCallNotEnabled;}
    }

    // Forwards panel collapse and slide events to the helper's picker listener.
    static class PickerSlideListener extends SlidingUpPanelLayout.SimplePanelSlideListener {
        /**
         * Holds the owning helper; pickerListener is read from it on every event rather than
         * copied here, so later changes and destroy take effect.
         */
        final TagPanelHelper helper;

        PickerSlideListener(TagPanelHelper helper) {
            super();
            this.helper = helper;
        }

        // The sliding panel (3.4.0) tells a collapse as a change to the collapsed state.
        @Override
        public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            super.onPanelStateChanged(panel, previousState, newState);
            // Only the change into COLLAPSED is sent on to onPanelCollapsed; EXPANDED, DRAGGING
            // and other states give no picker callback here, because opening is reported by open()
            // itself.
            if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                onPanelCollapsed(panel);
            }
        }

        public void onPanelCollapsed(View panel) {
            // The base collapse handling goes through the timed wrapper, which does nothing when
            // the library is disabled; the picker listener is notified either way.
            safedk_SlidingUpPanelLayout$e_onPanelCollapsed_0bb504b7dac5f257a1a01cf788e439c9(this, panel);
            if(helper.pickerListener != null) {
                helper.pickerListener.onPickerClosed();
            }
        }

        @Override
        public void onPanelSlide(View panel, float slideOffset) {
            // Base handling runs first, then the offset is passed unchanged to onPickerSlide on
            // every slide event, so listeners see each intermediate position.
            safedk_SlidingUpPanelLayout$e_onPanelSlide_2aae7f8dba51216d4b7c1d801ece638e(this, panel, slideOffset);
            if(helper.pickerListener != null) {
                helper.pickerListener.onPickerSlide(slideOffset);
            }
        }

        /**
         * The cast back to PickerSlideListener is needed to reach the private
         * superOnPanelCollapsed; passing any other SimplePanelSlideListener would throw
         * ClassCastException.
         */
        public static void safedk_SlidingUpPanelLayout$e_onPanelCollapsed_0bb504b7dac5f257a1a01cf788e439c9(SlidingUpPanelLayout.SimplePanelSlideListener slideListener, View panel){
            Logger.d("Umano|SafeDK: Call> Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$e;->onPanelCollapsed(Landroid/view/View;)V");
            if(DexBridge.isSDKEnabled("com.sothree.slidinguppanel")){
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.sothree.slidinguppanel", "Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$e;->onPanelCollapsed(Landroid/view/View;)V");
                ((PickerSlideListener) slideListener).superOnPanelCollapsed(panel);
                startTimeStats.stopMeasure("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$e;->onPanelCollapsed(Landroid/view/View;)V");}
        }

        /**
         * Same shape as the collapse wrapper: it casts to reach superOnPanelSlide and runs nothing
         * when the library is disabled.
         */
        public static void safedk_SlidingUpPanelLayout$e_onPanelSlide_2aae7f8dba51216d4b7c1d801ece638e(SlidingUpPanelLayout.SimplePanelSlideListener slideListener, View panel, float slideOffset){
            Logger.d("Umano|SafeDK: Call> Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$e;->onPanelSlide(Landroid/view/View;F)V");
            if(DexBridge.isSDKEnabled("com.sothree.slidinguppanel")){
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.sothree.slidinguppanel", "Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$e;->onPanelSlide(Landroid/view/View;F)V");
                ((PickerSlideListener) slideListener).superOnPanelSlide(panel, slideOffset);
                startTimeStats.stopMeasure("Lcom/sothree/slidinguppanel/SlidingUpPanelLayout$e;->onPanelSlide(Landroid/view/View;F)V");}
        }

        private void superOnPanelCollapsed(View panel) {
            // the base listener's own handling of the state change ran in onPanelStateChanged
        }

        /**
         * A static method cannot use super, so this private instance method makes the call to the
         * base SimplePanelSlideListener.onPanelSlide on the wrapper's behalf.
         */
        private void superOnPanelSlide(View panel, float slideOffset) {
            super.onPanelSlide(panel, slideOffset);
        }
    }
}
