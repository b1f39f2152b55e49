/*
 * Wraps Glide's RequestManager so that each entry point it overrides runs through a static
 * wrapper, and only that wrapper reaches the parent. The wrapper logs a fixed descriptor, checks
 * DexBridge.isSDKEnabled for the Glide package, brackets the call with StartTimeStats, and then
 * calls a private super* helper that runs the parent implementation. Instance methods pass this to
 * the wrapper, which casts it back to GlideRequests to reach the helper. Results come back typed
 * as RequestBuilder or RequestManager: the builders are cast to GlideRequest, while the option and
 * listener setters return this.
 */
package com.fenbelio.mobile.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.net.URL;

/**
 * Subclass of RequestManager whose public overrides all route through static wrappers that log, time and can
 * switch off each call, and that narrow the parent's RequestBuilder results to GlideRequest.
 */
public class GlideRequests extends RequestManager {
    /**
     * Passes every argument straight to the parent. The class declares no fields of its own, so
     * its only state is the parent's, including the glide and context fields that the field
     * wrappers read.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Ensures that the options reaching the parent are GlideOptions. A GlideOptions instance is
     * passed on as is; any other RequestOptions is first merged onto a fresh GlideOptions.
     */
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // A null toSet fails instanceof and takes the else branch.
        if (toSet instanceof GlideOptions) {
            GlideRequests.safedk_o_setRequestOptions_d21024eee32bdb7146024d9daa05cf43(this, toSet);
        } else {
            // The order is fixed: the init wrapper builds an empty GlideOptions, apply merges
            // toSet into it and returns it, and only then is it passed on. Example: a plain
            // RequestOptions with a placeholder set arrives, and the parent gets a new
            // GlideOptions that carries that placeholder.
            GlideRequests.safedk_o_setRequestOptions_d21024eee32bdb7146024d9daa05cf43(this, GlideRequests.safedk_GlideOptions_apply_c0f471d1f879649d08dac4673bd6c3c9(GlideRequests.safedk_GlideOptions_init_567f5cb917dfe643af8d25443acfb742(), toSet));
        }

    }

    /**
     * Overrides to narrow the return type to GlideRequests for chaining.
     */
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        // The wrapper's RequestManager result is discarded, so the null it returns when the
        // library is disabled never reaches the caller.
        GlideRequests.safedk_o_addDefaultRequestListener_ba8db4929586bc48b7603b9d2a43eb19(this, listener);
        // Returns this rather than the parent's result, so chained calls stay on this
        // GlideRequests.
        return this;
    }

    /**
     * The method is synchronized, so the lock on this is held across the wrapper, the timing calls
     * and the parent's update of the defaults.
     */
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions options) {
        // The result is ignored for the same reason as in addDefaultRequestListener: this is
        // returned whatever the wrapper gives back.
        GlideRequests.safedk_o_applyDefaultRequestOptions_6cec8b70ccf86e79de71777f84ef78f2(this, options);
        return this;
    }

    /**
     * Builds the builder here instead of calling the parent.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Arguments are evaluated left to right: the glide field is read, then this and
        // resourceClass are passed, then the context field is read, and all four go to the
        // GlideRequest constructor wrapper. When the library is disabled, that wrapper returns
        // null, and so does this method.
        return GlideRequests.safedk_GlideRequest_init_b4edae4ad2ac8d1b82102f2ed7ad9b98(GlideRequests.safedk_getField_d_glide_9715c4373b97bc88f1374364f68291fd(this), this, resourceClass, GlideRequests.safedk_getField_Context_context_f6ba8f3d7e15019297e99c8cf8fad918(this));
    }

    /**
     * The cast depends on the parent creating its builders through as(Class), which the override
     * above turns into GlideRequest instances.
     */
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // On the disabled path the wrapper returns an object it has already cast to GlideRequest,
        // so this cast holds on both paths.
        return (GlideRequest) GlideRequests.safedk_o_asBitmap_27e3d6f99a1a61371e4d105c10ca66dd(this);
    }

    /**
     * The same narrowing as asBitmap, for the Drawable builder that the load overloads also
     * return.
     */
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest) GlideRequests.safedk_o_asDrawable_d9b352607f1ef21101116189cb699f40(this);
    }

    /**
     * Narrows the parent's File builder to GlideRequest<File>.
     */
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest) GlideRequests.safedk_o_asFile_87ce76793ad95c366ed31f8ef7d50d68(this);
    }

    /**
     * Narrows the parent's GifDrawable builder to GlideRequest<GifDrawable>.
     */
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest) GlideRequests.safedk_o_asGif_5f5e4054640f021dc399f41a65aa235e(this);
    }

    /**
     * Another File builder, reached through its own wrapper and superDownloadOnly.
     */
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest) GlideRequests.safedk_o_downloadOnly_82268cbc9e377fcdbbec8a65809e9bfe(this);
    }

    @Override
    public GlideRequest<File> download(Object toDownload) {
        return (GlideRequest) GlideRequests.safedk_o_download_2a22f26e4925c07323839ff3f8289cb6(this, toDownload);
    }

    /**
     * The load overloads only forward to the matching load_N method, which
     * carries the GlideRequest<Drawable> return type.
     */
    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return load_2(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(Drawable drawable) {
        return load_3(drawable);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        // A String model stays typed as String at every hop, so the parent's load(String) is
        // chosen, not load(Object).
        return load_4(string);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return load_5(uri);
    }

    @Override
    public GlideRequest<Drawable> load(File file) {
        return load_6(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        // resourceId stays a boxed Integer through load_7, its wrapper and superLoadInteger, so
        // overload resolution picks the parent's load(Integer) at each step.
        return load_7(resourceId);
    }

    @Override
    @Deprecated
    public GlideRequest<Drawable> load(URL url) {
        return load_8(url);
    }

    @Override
    public GlideRequest<Drawable> load(byte[] model) {
        // Overload resolution keeps the byte[] static type as far as the parent's load(byte[]).
        return load_9(model);
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        // Chosen only when the static argument type is Object. A String held in an Object variable
        // comes here and reaches the parent's load(Object), not load(String).
        return load_10(model);
    }

    /**
     * Each load_N override routes through its static wrapper, which reaches the parent load
     * through a super* helper. Calling this.load_N from the wrapper instead would loop back here.
     */
    public GlideRequest<Drawable> load_2(Bitmap bitmap) {
        // The wrapper's declared type is RequestBuilder. The raw cast narrows it to the
        // GlideRequest that the override promises.
        return (GlideRequest) GlideRequests.safedk_o_load_26b764ba3aa60a85ea382955e986b756(this, bitmap);
    }

    public GlideRequest<Drawable> load_3(Drawable drawable) {
        // The Drawable path, ending in superLoadDrawable.
        return (GlideRequest) GlideRequests.safedk_o_load_002f434d2308279e9e41359f272f32fc(this, drawable);
    }

    public GlideRequest<Drawable> load_4(String string) {
        // The String path, ending in superLoadString.
        return (GlideRequest) GlideRequests.safedk_o_load_d105b8a08128b3ff41b015fba8fd5a65(this, string);
    }

    public GlideRequest<Drawable> load_5(Uri uri) {
        // The Uri path, ending in superLoadUri.
        return (GlideRequest) GlideRequests.safedk_o_load_0cc04c242cf33a22ae39ecb6dae5d393(this, uri);
    }

    public GlideRequest<Drawable> load_6(File file) {
        // The File path, ending in superLoadFile.
        return (GlideRequest) GlideRequests.safedk_o_load_17a4cbe8e8d3cb29b68112a7a7adc71a(this, file);
    }

    public GlideRequest<Drawable> load_7(Integer resourceId) {
        // The Integer path, ending in superLoadInteger.
        return (GlideRequest) GlideRequests.safedk_o_load_d52ea4b1964adb9d2f36371a09f73387(this, resourceId);
    }

    /**
     * Deprecated in step with load(URL). It still delegates to the parent load(URL) through the URL
     * wrapper.
     */
    @Deprecated
    public GlideRequest<Drawable> load_8(URL url) {
        // Goes through the same wrapper pattern as the other load_N methods, ending in
        // superLoadUrl.
        return (GlideRequest) GlideRequests.safedk_o_load_48c9aea7a34bd89f8d1df77398f0fc44(this, url);
    }

    public GlideRequest<Drawable> load_9(byte[] model) {
        // The byte[] path, ending in superLoadBytes.
        return (GlideRequest) GlideRequests.safedk_o_load_1e1f559e6b142562b580cf7d3c55b871(this, model);
    }

    public GlideRequest<Drawable> load_10(Object model) {
        // The catch-all Object path, ending in superLoadModel.
        return (GlideRequest) GlideRequests.safedk_o_load_e1f94a629ebfffc3ec66e57f5e16d87e(this, model);
    }

    /**
     * Holds the lock on this while the defaults are replaced.
     */
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions options) {
        // The result is ignored and this is returned, so a null wrapper result is never passed on.
        GlideRequests.safedk_o_setDefaultRequestOptions_7e9243826bfda458884f7558d8320df4(this, options);
        return this;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static GlideOptions safedk_GlideOptions_apply_c0f471d1f879649d08dac4673bd6c3c9(GlideOptions target, com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Every static wrapper below follows the same steps: log a fixed descriptor, return early
        // if DexBridge.isSDKEnabled is false for the Glide package, call the real target between
        // startMeasure and stopMeasure, and return the result.
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideOptions;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideOptions;");
        // Disabled path: apply is not called, and the object from DexBridge.generateEmptyObject is
        // cast to GlideOptions and returned.
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideOptions) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideOptions;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/GlideOptions;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideOptions;");
        // apply is called on target directly, not through a super helper, because GlideRequests
        // does not override it and no loop can occur.
        GlideOptions result = target.apply(options);
        // stopMeasure gets the same descriptor as startMeasure, but without the package name.
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideOptions;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideOptions;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static GlideOptions safedk_GlideOptions_init_567f5cb917dfe643af8d25443acfb742() {
        // Wraps the no-argument GlideOptions constructor used by setRequestOptions.
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideOptions;-><init>()V");
        // Returns null when disabled. In setRequestOptions, that null only reaches the apply
        // wrapper and the setRequestOptions wrapper, which check the same flag and return before
        // using it.
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null;
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/GlideOptions;-><init>()V");
        // A new GlideOptions on each call, so options merged by setRequestOptions never share an
        // instance.
        GlideOptions result = new GlideOptions();
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideOptions;-><init>()V");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static GlideRequest safedk_GlideRequest_init_b4edae4ad2ac8d1b82102f2ed7ad9b98(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        // Wraps the GlideRequest constructor that as(Class) relies on.
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;-><init>(Lcom/bumptech/glide/d;Lcom/bumptech/glide/o;Ljava/lang/Class;Landroid/content/Context;)V");
        // Disabled path returns null, which as(Class) and any asX call built on it then return.
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null;
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/GlideRequest;-><init>(Lcom/bumptech/glide/d;Lcom/bumptech/glide/o;Ljava/lang/Class;Landroid/content/Context;)V");
        // requestManager is passed through, so the new builder is tied to the manager that created
        // it.
        GlideRequest result = new GlideRequest(glide, requestManager, resourceClass, context);
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;-><init>(Lcom/bumptech/glide/d;Lcom/bumptech/glide/o;Ljava/lang/Class;Landroid/content/Context;)V");
        return result;
    }

    // SafeDK: Field ------------------------------------------------------------------------------
    public static Context safedk_getField_Context_context_f6ba8f3d7e15019297e99c8cf8fad918(RequestManager requestManager) {
        // Reads the parent's context field for as(Class).
        Logger.d("Glide|SafeDK: Field> Lcom/bumptech/glide/o;->context:Landroid/content/Context;");
        // When disabled, the object from DexBridge.generateEmptyObject is cast to Context and used
        // in place of the field.
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->context:Landroid/content/Context;");
        // The cast to GlideRequests gives a reference of this class's type, through which Java
        // allows the inherited field to be read from this subclass. Any other RequestManager
        // throws ClassCastException here.
        Context result = ((GlideRequests) requestManager).context;
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->context:Landroid/content/Context;");
        return result;
    }

    // SafeDK: Field ------------------------------------------------------------------------------
    public static Glide safedk_getField_d_glide_9715c4373b97bc88f1374364f68291fd(RequestManager requestManager) {
        // Reads the parent's glide field for as(Class).
        Logger.d("Glide|SafeDK: Field> Lcom/bumptech/glide/o;->glide:Lcom/bumptech/glide/d;");
        // Returns null when disabled; the GlideRequest wrapper then returns null too, so as(Class)
        // never builds with it.
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null;
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->glide:Lcom/bumptech/glide/d;");
        // Read through a GlideRequests reference, for the same access reason as the context field.
        Glide result = ((GlideRequests) requestManager).glide;
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->glide:Lcom/bumptech/glide/d;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestManager safedk_o_addDefaultRequestListener_ba8db4929586bc48b7603b9d2a43eb19(RequestManager requestManager, RequestListener listener) {
        // The listener goes unchanged to the parent through superAddDefaultRequestListener.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->addDefaultRequestListener(Lcom/bumptech/glide/f/g;)Lcom/bumptech/glide/o;");
        // Null here is harmless to callers, since the override returns this instead.
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null;
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->addDefaultRequestListener(Lcom/bumptech/glide/f/g;)Lcom/bumptech/glide/o;");
        // superAddDefaultRequestListener is private to GlideRequests, so it can only be called on
        // a reference of this type. The cast supplies one and throws ClassCastException for any
        // other RequestManager.
        RequestManager result = ((GlideRequests) requestManager).superAddDefaultRequestListener(listener);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->addDefaultRequestListener(Lcom/bumptech/glide/f/g;)Lcom/bumptech/glide/o;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestManager safedk_o_applyDefaultRequestOptions_6cec8b70ccf86e79de71777f84ef78f2(RequestManager requestManager, RequestOptions options) {
        // Wraps the parent call that merges options into the existing defaults.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->applyDefaultRequestOptions(Lcom/bumptech/glide/f/h;)Lcom/bumptech/glide/o;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null;
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->applyDefaultRequestOptions(Lcom/bumptech/glide/f/h;)Lcom/bumptech/glide/o;");
        // Reaches the parent through the helper. Calling requestManager.applyDefaultRequestOptions
        // here would dispatch to the override, which calls this wrapper again without end.
        RequestManager result = ((GlideRequests) requestManager).superApplyDefaultRequestOptions(options);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->applyDefaultRequestOptions(Lcom/bumptech/glide/f/h;)Lcom/bumptech/glide/o;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_asBitmap_27e3d6f99a1a61371e4d105c10ca66dd(RequestManager requestManager) {
        // Wraps asBitmap; the descriptor is only logged and timed, never parsed.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->asBitmap()Lcom/bumptech/glide/m;");
        // The disabled result is cast to GlideRequest, so the override's cast succeeds on it too.
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->asBitmap()Lcom/bumptech/glide/m;");
        // The parent's asBitmap builds through as(Class), which re-enters this class and passes
        // through the constructor and field wrappers.
        RequestBuilder result = ((GlideRequests) requestManager).superAsBitmap();
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->asBitmap()Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_asDrawable_d9b352607f1ef21101116189cb699f40(RequestManager requestManager) {
        // Wraps asDrawable, the builder behind the load overloads.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->asDrawable()Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->asDrawable()Lcom/bumptech/glide/m;");
        // superAsDrawable avoids dispatching back into the asDrawable override.
        RequestBuilder result = ((GlideRequests) requestManager).superAsDrawable();
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->asDrawable()Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_asFile_87ce76793ad95c366ed31f8ef7d50d68(RequestManager requestManager) {
        // Wraps asFile in the same pattern.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->asFile()Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->asFile()Lcom/bumptech/glide/m;");
        // Ends at the parent through superAsFile.
        RequestBuilder result = ((GlideRequests) requestManager).superAsFile();
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->asFile()Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_asGif_5f5e4054640f021dc399f41a65aa235e(RequestManager requestManager) {
        // Wraps asGif in the same pattern.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->asGif()Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->asGif()Lcom/bumptech/glide/m;");
        // Ends at the parent through superAsGif.
        RequestBuilder result = ((GlideRequests) requestManager).superAsGif();
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->asGif()Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_downloadOnly_82268cbc9e377fcdbbec8a65809e9bfe(RequestManager requestManager) {
        // Wraps downloadOnly in the same pattern.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->downloadOnly()Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->downloadOnly()Lcom/bumptech/glide/m;");
        // Ends at the parent through superDownloadOnly.
        RequestBuilder result = ((GlideRequests) requestManager).superDownloadOnly();
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->downloadOnly()Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_download_2a22f26e4925c07323839ff3f8289cb6(RequestManager requestManager, Object toDownload) {
        // Wraps download with its Object argument.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->download(Ljava/lang/Object;)Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->download(Ljava/lang/Object;)Lcom/bumptech/glide/m;");
        RequestBuilder result = ((GlideRequests) requestManager).superDownload(toDownload);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->download(Ljava/lang/Object;)Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_load_002f434d2308279e9e41359f272f32fc(RequestManager requestManager, Drawable drawable) {
        // Start of the load wrappers, one per model type. Each is reached only from its load_N
        // method.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load(Landroid/graphics/drawable/Drawable;)Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->load(Landroid/graphics/drawable/Drawable;)Lcom/bumptech/glide/m;");
        // The chain ends at the parent here. Calling requestManager.load(drawable) instead would
        // dispatch to load(Drawable), then load_3, then this wrapper again, without end.
        RequestBuilder result = ((GlideRequests) requestManager).superLoadDrawable(drawable);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->load(Landroid/graphics/drawable/Drawable;)Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_load_0cc04c242cf33a22ae39ecb6dae5d393(RequestManager requestManager, Uri uri) {
        // Uri model wrapper, reached from load_5.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load(Landroid/net/Uri;)Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->load(Landroid/net/Uri;)Lcom/bumptech/glide/m;");
        // Ends at the parent through superLoadUri.
        RequestBuilder result = ((GlideRequests) requestManager).superLoadUri(uri);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->load(Landroid/net/Uri;)Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_load_17a4cbe8e8d3cb29b68112a7a7adc71a(RequestManager requestManager, File file) {
        // File model wrapper, reached from load_6.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load(Ljava/io/File;)Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->load(Ljava/io/File;)Lcom/bumptech/glide/m;");
        // Ends at the parent through superLoadFile.
        RequestBuilder result = ((GlideRequests) requestManager).superLoadFile(file);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->load(Ljava/io/File;)Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_load_1e1f559e6b142562b580cf7d3c55b871(RequestManager requestManager, byte[] model) {
        // byte[] model wrapper, reached from load_9.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load([B)Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->load([B)Lcom/bumptech/glide/m;");
        // Ends at the parent through superLoadBytes.
        RequestBuilder result = ((GlideRequests) requestManager).superLoadBytes(model);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->load([B)Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_load_26b764ba3aa60a85ea382955e986b756(RequestManager requestManager, Bitmap bitmap) {
        // Bitmap model wrapper, reached from load_2.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load(Landroid/graphics/Bitmap;)Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->load(Landroid/graphics/Bitmap;)Lcom/bumptech/glide/m;");
        // Ends at the parent through superLoadBitmap.
        RequestBuilder result = ((GlideRequests) requestManager).superLoadBitmap(bitmap);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->load(Landroid/graphics/Bitmap;)Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_load_48c9aea7a34bd89f8d1df77398f0fc44(RequestManager requestManager, URL url) {
        // URL model wrapper, reached only from the deprecated load_8.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load(Ljava/net/URL;)Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->load(Ljava/net/URL;)Lcom/bumptech/glide/m;");
        // Ends at the parent through superLoadUrl.
        RequestBuilder result = ((GlideRequests) requestManager).superLoadUrl(url);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->load(Ljava/net/URL;)Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_load_d105b8a08128b3ff41b015fba8fd5a65(RequestManager requestManager, String string) {
        // String model wrapper, reached from load_4.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load(Ljava/lang/String;)Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->load(Ljava/lang/String;)Lcom/bumptech/glide/m;");
        // Ends at the parent through superLoadString.
        RequestBuilder result = ((GlideRequests) requestManager).superLoadString(string);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->load(Ljava/lang/String;)Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_load_d52ea4b1964adb9d2f36371a09f73387(RequestManager requestManager, Integer resourceId) {
        // Integer model wrapper, reached from load_7.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load(Ljava/lang/Integer;)Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->load(Ljava/lang/Integer;)Lcom/bumptech/glide/m;");
        // Ends at the parent through superLoadInteger.
        RequestBuilder result = ((GlideRequests) requestManager).superLoadInteger(resourceId);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->load(Ljava/lang/Integer;)Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestBuilder safedk_o_load_e1f94a629ebfffc3ec66e57f5e16d87e(RequestManager requestManager, Object model) {
        // Object model wrapper, reached from load_10.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load(Ljava/lang/Object;)Lcom/bumptech/glide/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->load(Ljava/lang/Object;)Lcom/bumptech/glide/m;");
        // Ends at the parent through superLoadModel.
        RequestBuilder result = ((GlideRequests) requestManager).superLoadModel(model);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->load(Ljava/lang/Object;)Lcom/bumptech/glide/m;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static RequestManager safedk_o_setDefaultRequestOptions_7e9243826bfda458884f7558d8320df4(RequestManager requestManager, RequestOptions options) {
        // Wraps the parent call that replaces the default options.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->setDefaultRequestOptions(Lcom/bumptech/glide/f/h;)Lcom/bumptech/glide/o;");
        // Null here does not reach callers, because the override returns this.
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null;
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->setDefaultRequestOptions(Lcom/bumptech/glide/f/h;)Lcom/bumptech/glide/o;");
        // Same cast-and-helper route as the other RequestManager wrappers.
        RequestManager result = ((GlideRequests) requestManager).superSetDefaultRequestOptions(options);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->setDefaultRequestOptions(Lcom/bumptech/glide/f/h;)Lcom/bumptech/glide/o;");
        return result;
    }

    // SafeDK: Call -------------------------------------------------------------------------------
    public static void safedk_o_setRequestOptions_d21024eee32bdb7146024d9daa05cf43(RequestManager requestManager, RequestOptions options) {
        // The only void wrapper, so its disabled path just returns and nothing reaches the parent.
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->setRequestOptions(Lcom/bumptech/glide/f/h;)V");
        // When this returns early, the parent's setRequestOptions does not run for this call.
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return;
        // Timing covers only the parent call; the merging in setRequestOptions happens before this
        // wrapper is entered.
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->setRequestOptions(Lcom/bumptech/glide/f/h;)V");
        ((GlideRequests) requestManager).superSetRequestOptions(options);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->setRequestOptions(Lcom/bumptech/glide/f/h;)V");
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestManager superAddDefaultRequestListener(RequestListener listener) {
        // super binds to RequestManager's implementation at compile time, so this call skips the
        // override above, unlike this.addDefaultRequestListener.
        return super.addDefaultRequestListener(listener);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestManager superApplyDefaultRequestOptions(RequestOptions options) {
        // super binds statically here, so the synchronized override is not entered a second time.
        return super.applyDefaultRequestOptions(options);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superAsBitmap() {
        // Runs the parent asBitmap, whose call to as(Class) still dispatches to this class's
        // override.
        return super.asBitmap();
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superAsDrawable() {
        // Runs the parent asDrawable, bypassing the override that leads back to the wrapper.
        return super.asDrawable();
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superAsFile() {
        // Runs the parent asFile directly.
        return super.asFile();
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superAsGif() {
        // Runs the parent asGif directly.
        return super.asGif();
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superDownloadOnly() {
        // Runs the parent downloadOnly directly.
        return super.downloadOnly();
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superDownload(Object toDownload) {
        // Runs the parent download with the caller's model.
        return super.download(toDownload);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superLoadDrawable(Drawable drawable) {
        // The static type Drawable selects the parent's load(Drawable) overload.
        return super.load(drawable);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superLoadUri(Uri uri) {
        // The static type Uri selects the parent's load(Uri) overload.
        return super.load(uri);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superLoadFile(File file) {
        // The static type File selects the parent's load(File) overload.
        return super.load(file);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superLoadBytes(byte[] model) {
        // The static type byte[] selects the parent's load(byte[]) overload.
        return super.load(model);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superLoadBitmap(Bitmap bitmap) {
        // The static type Bitmap selects the parent's load(Bitmap) overload.
        return super.load(bitmap);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superLoadUrl(URL url) {
        // The static type URL selects the parent's load(URL) overload.
        return super.load(url);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superLoadString(String string) {
        // The static type String selects the parent's load(String) overload.
        return super.load(string);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superLoadInteger(Integer resourceId) {
        // The boxed Integer selects the parent's load(Integer) overload rather than load(Object).
        return super.load(resourceId);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestBuilder superLoadModel(Object model) {
        // The static type Object selects the parent's load(Object) overload.
        return super.load(model);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private RequestManager superSetDefaultRequestOptions(RequestOptions options) {
        // Replaces the parent's defaults without re-entering the synchronized override.
        return super.setDefaultRequestOptions(options);
    }

    // --------------------------------------------------------------------------------------------
    // SafeDK: Execution> Parents
    // --------------------------------------------------------------------------------------------
    private void superSetRequestOptions(RequestOptions options) {
        // The only route by which options reach the parent's setRequestOptions. By this point
        // setRequestOptions has already turned them into GlideOptions.
        super.setRequestOptions(options);
    }
}
