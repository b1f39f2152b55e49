/*
 * Feeds a RecyclerView with one row per media folder, each showing a cropped, reduced preview of
 * the folder's preview image and the folder name. Rows are bound from the adapter's own copy of
 * the bucket list, and stable ids come from each bucket's id. A tap on a row posts a
 * FolderSelectedEvent with the row's shown name on the bus, so the adapter keeps no click
 * listener. Each Glide step in bind goes through a static wrapper that logs the call, runs the
 * real call only when DexBridge reports Glide enabled, and times it with StartTimeStats.
 */
package com.fenbelio.mobile.creation.picker;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.imageloader.GlideRequests;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.MediaStoreBucket;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ImageBucketViewHolder> {

    /**
     * Owned by the adapter: the constructor copies the caller's list, and setItems refills this
     * same list in place instead of replacing it.
     */
    private List<MediaStoreBucket> items;

    FolderAdapter(List<MediaStoreBucket> items) {
        // Because of the copy, later changes to the caller's list do not appear until setItems is
        // called. A null list gives an empty adapter.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<MediaStoreBucket>();

        // Set in the constructor, before any RecyclerView observes the adapter, which RecyclerView
        // requires for this flag. From then on getItemId must give each row a distinct, lasting
        // id.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The bucket's id is the stable id, so two buckets with the same id would be treated as
        // the same row. The position must lie in 0..size-1.
        return items.get(position).id;
    }

    /**
     * Clears and refills the owned copy, then redraws every row, since no per-item change is
     * computed. The argument must be non-null, because addAll is called on it directly, unlike the
     * constructor, which accepts null.
     */
    public void setItems(List<MediaStoreBucket> mediaStoreBuckets) {
        items.clear();
        items.addAll(mediaStoreBuckets);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageBucketViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ImageBucketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_folder_picker, parent, false);
        return new ImageBucketViewHolder(v);
    }

    /**
     * Static, so a holder keeps no reference to the adapter. Clicks go out through the bus, not
     * through the adapter.
     */
    static class ImageBucketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView image;
        private TextView nameView;

        public ImageBucketViewHolder(View itemView) {
            super(itemView);
            image = (AppCompatImageView) itemView.findViewById(R.id.image);
            nameView = (TextView) itemView.findViewById(R.id.name);
            // The whole row is the click target, not only the image or the name.
            itemView.setOnClickListener(this);
        }

        void bind(MediaStoreBucket item) {
            // The nested calls run innermost first: GlideApp.with on the image's context, then
            // asBitmap, then load with the path held in the preview image's data field.
            GlideRequest request = safedk_GlideRequest_load_a940cc21e397760009fdbcf6d154f77c(
                    safedk_GlideRequests_asBitmap_0326bd6698b0b01db8b624178fa21ecc(GlideApp.with(image.getContext())),
                    item.previewImage.data);
            // The options are built from the inside out: a new RequestOptions, then size, then
            // cache strategy DiskCacheStrategy.AUTOMATIC, then center crop. sizeMultiplier 0.5
            // halves each side. A 200x200 px view is decoded at 100x100, a quarter of the pixels.
            com.bumptech.glide.request.BaseRequestOptions options = safedk_a_centerCrop_d4e68f6df09a6457c44276ae4e565d04(
                    safedk_a_diskCacheStrategy_8a59680e3e5fe5d5ffc718c8ba225b44(
                            safedk_a_sizeMultiplier_47d7affc94f662e94df286ba443939ed(
                                    safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c(), 0.5F),
                            safedk_getSField_s_e_b883eca9fd0e7cc24efa7a86ff0b8647()));
            // apply adds the options to the request, and into starts loading into this row's
            // ImageView. Glide replaces any earlier request on the same ImageView, so a recycled
            // row does not keep loading the previous folder's preview. The returned target is not
            // kept.
            safedk_m_into_9e881945f448df61d7103ce12711d624(
                    safedk_GlideRequest_apply_293bbe7918afed89148b41a9829ed470(request, options), image);

            // onClick reads this text back, so the posted event carries exactly the name the row
            // shows.
            nameView.setText(item.name);
        }

        @Override
        public void onClick(View v) {
            // The holder keeps no bucket, so the name comes from the TextView. Two folders with
            // the same display name post identical events.
            BusProvider.post(new FolderSelectedEvent(nameView.getText().toString()));
        }

        // The wrappers below only reach Glide while SafeDK reports the SDK as enabled.

        public static GlideRequest safedk_GlideRequest_apply_293bbe7918afed89148b41a9829ed470(GlideRequest request,
                com.bumptech.glide.request.BaseRequestOptions options) {
            // Each wrapper follows the same order: log a debug line, check DexBridge, start a
            // measure, make the one real call, stop the measure and return its result.
            Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                // When the check fails, Glide is not called and the request wrappers return the
                // object DexBridge.generateEmptyObject builds.
                return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            // startMeasure takes the SDK package and a call label. The matching stopMeasure takes
            // the same label, which pairs the two.
            stats.startMeasure("com.bumptech.glide",
                    "Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            GlideRequest result = request.apply(options);
            stats.stopMeasure("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            return result;
        }

        /**
         * Same pattern around load. The path is passed to Glide unchanged.
         */
        public static GlideRequest safedk_GlideRequest_load_a940cc21e397760009fdbcf6d154f77c(GlideRequest request, String path) {
            Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bumptech.glide",
                    "Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            GlideRequest result = request.load(path);
            stats.stopMeasure("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            return result;
        }

        /**
         * Same pattern around asBitmap. The typed GlideRequest of Bitmap is returned as a raw
         * GlideRequest.
         */
        public static GlideRequest safedk_GlideRequests_asBitmap_0326bd6698b0b01db8b624178fa21ecc(GlideRequests requests) {
            Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bumptech.glide",
                    "Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            GlideRequest<Bitmap> result = requests.asBitmap();
            stats.stopMeasure("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
            return result;
        }

        /**
         * The option wrappers, unlike the request wrappers, return null rather than a DexBridge
         * object when Glide is disabled.
         */
        public static com.bumptech.glide.request.BaseRequestOptions safedk_a_centerCrop_d4e68f6df09a6457c44276ae4e565d04(com.bumptech.glide.request.BaseRequestOptions options) {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->centerCrop()Lcom/bumptech/glide/f/a;");
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bumptech.glide",
                    "Lcom/bumptech/glide/f/a;->centerCrop()Lcom/bumptech/glide/f/a;");
            com.bumptech.glide.request.BaseRequestOptions result = options.centerCrop();
            stats.stopMeasure("Lcom/bumptech/glide/f/a;->centerCrop()Lcom/bumptech/glide/f/a;");
            return result;
        }

        /**
         * Same pattern around diskCacheStrategy. The strategy passed in by bind comes from the
         * field-reading wrapper below.
         */
        public static com.bumptech.glide.request.BaseRequestOptions safedk_a_diskCacheStrategy_8a59680e3e5fe5d5ffc718c8ba225b44(com.bumptech.glide.request.BaseRequestOptions options,
                DiskCacheStrategy strategy) {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bumptech.glide",
                    "Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
            com.bumptech.glide.request.BaseRequestOptions result = options.diskCacheStrategy(strategy);
            stats.stopMeasure("Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
            return result;
        }

        /**
         * Same pattern around sizeMultiplier. The multiplier bind passes goes to Glide unchanged.
         */
        public static com.bumptech.glide.request.BaseRequestOptions safedk_a_sizeMultiplier_47d7affc94f662e94df286ba443939ed(com.bumptech.glide.request.BaseRequestOptions options,
                float multiplier) {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->sizeMultiplier(F)Lcom/bumptech/glide/f/a;");
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bumptech.glide",
                    "Lcom/bumptech/glide/f/a;->sizeMultiplier(F)Lcom/bumptech/glide/f/a;");
            com.bumptech.glide.request.BaseRequestOptions result = options.sizeMultiplier(multiplier);
            stats.stopMeasure("Lcom/bumptech/glide/f/a;->sizeMultiplier(F)Lcom/bumptech/glide/f/a;");
            return result;
        }

        /**
         * Reads the static field DiskCacheStrategy.AUTOMATIC under the same enabled check as the
         * calls.
         */
        public static DiskCacheStrategy safedk_getSField_s_e_b883eca9fd0e7cc24efa7a86ff0b8647() {
            Logger.d("Glide|SafeDK: SField> Lcom/bumptech/glide/load/b/s;->e:Lcom/bumptech/glide/load/b/s;");
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bumptech.glide",
                    "Lcom/bumptech/glide/load/b/s;->e:Lcom/bumptech/glide/load/b/s;");
            DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
            stats.stopMeasure("Lcom/bumptech/glide/load/b/s;->e:Lcom/bumptech/glide/load/b/s;");
            return strategy;
        }

        /**
         * A new RequestOptions for every bind, so option changes never carry from one row to another.
         */
        public static RequestOptions safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c() {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/h;-><init>()V");
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/h;-><init>()V");
            RequestOptions options = new RequestOptions();
            stats.stopMeasure("Lcom/bumptech/glide/f/h;-><init>()V");
            return options;
        }

        /**
         * Same pattern around into. When disabled it returns a DexBridge object in place of the
         * ViewTarget, and no image is loaded.
         */
        public static ViewTarget safedk_m_into_9e881945f448df61d7103ce12711d624(com.bumptech.glide.RequestBuilder request, ImageView target) {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return (ViewTarget) DexBridge.generateEmptyObject("Lcom/bumptech/glide/f/a/m;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bumptech.glide",
                    "Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
            ViewTarget result = request.into(target);
            stats.stopMeasure("Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
            return result;
        }
    }

    /**
     * Carries only the folder name from the tapped row to whoever is subscribed on BusProvider. It
     * is package-private, so only code in this package can read its field.
     */
    static class FolderSelectedEvent {
        String folderName;

        FolderSelectedEvent(String folderName) {
            this.folderName = folderName;
        }
    }
}
