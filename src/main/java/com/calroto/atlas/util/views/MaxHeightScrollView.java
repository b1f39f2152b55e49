/*
 * Caps a ScrollView's measured height at a stored maximum, with the static initializer,
 * constructors, onMeasure and setMaximumHeight routed through SafeDK logging and start-time
 * measurement. Each entry point logs its signature and checks DexBridge.isSDKEnabled for SDK_ID.
 * When that check passes, it brackets a safedk_-prefixed body between startMeasure and stopMeasure
 * on the StartTimeStats singleton. setMaximumHeight has to run before measuring for the cap to
 * hold.
 */
package com.calroto.atlas.util.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Simple modification of {@link ScrollView} that allows to set maximum height for the measured view.
 */
public class MaxHeightScrollView extends ScrollView {
    private static final String TAG = MaxHeightScrollView.class.getSimpleName();

    /**
     * Each signature string below is the key for both logging and timing, so a startMeasure and
     * its stopMeasure must pass the same constant or the measurement is not closed.
     */
    private static final String SDK_ID = "com.calroto";
    private static final String LOG_PREFIX = "Layer|SafeDK: Execution> ";
    private static final String CLINIT_SIGNATURE = "Lcom/calroto/atlas/util/views/MaxHeightScrollView;-><clinit>()V";
    private static final String CTOR_CONTEXT_SIGNATURE =
            "Lcom/calroto/atlas/util/views/MaxHeightScrollView;-><init>(Landroid/content/Context;)V";
    private static final String CTOR_ATTRS_SIGNATURE =
            "Lcom/calroto/atlas/util/views/MaxHeightScrollView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V";
    private static final String CTOR_STYLE_SIGNATURE =
            "Lcom/calroto/atlas/util/views/MaxHeightScrollView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V";
    private static final String ON_MEASURE_SIGNATURE = "Lcom/calroto/atlas/util/views/MaxHeightScrollView;->onMeasure(II)V";
    private static final String SET_MAXIMUM_HEIGHT_SIGNATURE =
            "Lcom/calroto/atlas/util/views/MaxHeightScrollView;->setMaximumHeight(I)Lcom/calroto/atlas/util/views/MaxHeightScrollView;";
    private static final String CLASS_DESCRIPTOR = "Lcom/calroto/atlas/util/views/MaxHeightScrollView;";

    /**
     * Height cap in pixels, fed to onMeasure as an AT_MOST size; it stays 0 until setMaximumHeight
     * assigns it.
     */
    private int mMaxHeight;

    static {
        Logger.d(LOG_PREFIX + CLINIT_SIGNATURE);
        if (DexBridge.isSDKEnabled(SDK_ID)) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure(SDK_ID, CLINIT_SIGNATURE);
            safedk_MaxHeightScrollView_clinit_2e7466f5fdc0d9b965ce2d3f89ff6823();
            instance.stopMeasure(CLINIT_SIGNATURE);
        }
    }

    public MaxHeightScrollView(Context context) {
        // logExecution runs as an argument expression because Java allows no statement before
        // this(); its result only picks the private overload.
        this(context, logExecution(CTOR_CONTEXT_SIGNATURE));
        // Runs after the whole superclass chain has returned, closing the timing that startMeasure
        // opened inside the private constructor.
        StartTimeStats.getInstance().stopMeasure(CTOR_CONTEXT_SIGNATURE);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, logExecution(CTOR_ATTRS_SIGNATURE));
        StartTimeStats.getInstance().stopMeasure(CTOR_ATTRS_SIGNATURE);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, logExecution(CTOR_STYLE_SIGNATURE));
        StartTimeStats.getInstance().stopMeasure(CTOR_STYLE_SIGNATURE);
    }

    // The StartTimeStats parameters only tell the measured constructors apart from the public ones.
    private MaxHeightScrollView(Context context, StartTimeStats stats) {
        super(startMeasure(context, CTOR_CONTEXT_SIGNATURE));
    }

    private MaxHeightScrollView(Context context, AttributeSet attrs, StartTimeStats stats) {
        // This calls the public three-argument constructor with defStyleAttr 0, so the style
        // constructor's log and timing run nested inside the attrs timing.
        this(startMeasure(context, CTOR_ATTRS_SIGNATURE), attrs, 0);
    }

    private MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, StartTimeStats stats) {
        super(startMeasure(context, CTOR_STYLE_SIGNATURE), attrs, defStyleAttr);
    }

    // Logs entry into a public constructor before delegating to its measured counterpart.
    private static StartTimeStats logExecution(String signature) {
        Logger.d(LOG_PREFIX + signature);
        return StartTimeStats.getInstance();
    }

    // Logs and starts measuring a constructor before the superclass constructor runs.
    private static Context startMeasure(Context context, String signature) {
        Logger.d(LOG_PREFIX + signature);
        // The key joins id and signature with a bar, giving "com.calroto|" followed by the
        // constructor signature.
        DexBridge.startMeasureIfSDKEnabled(SDK_ID + "|" + signature);
        // Returning the context unchanged lets this call sit inside a super(...) argument list.
        return context;
    }

    static void safedk_MaxHeightScrollView_clinit_2e7466f5fdc0d9b965ce2d3f89ff6823() {
    }

    protected void safedk_MaxHeightScrollView_onMeasure_c11cea4a2292656b0e8604b713b35a0c(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored and the width spec passes through. With mMaxHeight
        // 300 the view is at most 300 px tall, and shorter if its content needs less.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST));
    }

    public MaxHeightScrollView safedk_MaxHeightScrollView_setMaximumHeight_9010e7198040fda0775018df521500fe(int maxHeight) {
        mMaxHeight = maxHeight;
        // Returning this allows chaining, as in new
        // MaxHeightScrollView(ctx).setMaximumHeight(400).
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.d(LOG_PREFIX + ON_MEASURE_SIGNATURE);
        if (!DexBridge.isSDKEnabled(SDK_ID)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(0, 0);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure(SDK_ID, ON_MEASURE_SIGNATURE);
        // The work sits between startMeasure and stopMeasure so its time is recorded under
        // ON_MEASURE_SIGNATURE.
        safedk_MaxHeightScrollView_onMeasure_c11cea4a2292656b0e8604b713b35a0c(widthMeasureSpec, heightMeasureSpec);
        instance.stopMeasure(ON_MEASURE_SIGNATURE);
    }


    public MaxHeightScrollView setMaximumHeight(int maxHeight) {
        Logger.d(LOG_PREFIX + SET_MAXIMUM_HEIGHT_SIGNATURE);
        if (!DexBridge.isSDKEnabled(SDK_ID)) {
            return (MaxHeightScrollView) DexBridge.generateEmptyObject(CLASS_DESCRIPTOR);
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure(SDK_ID, SET_MAXIMUM_HEIGHT_SIGNATURE);
        MaxHeightScrollView view = safedk_MaxHeightScrollView_setMaximumHeight_9010e7198040fda0775018df521500fe(maxHeight);
        instance.stopMeasure(SET_MAXIMUM_HEIGHT_SIGNATURE);
        // On the enabled path this is the same instance that setMaximumHeight was called on.
        return view;
    }
}
