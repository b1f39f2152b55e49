package com.fenbelio.mobile.notifications;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.text.TextAnnotator;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.databinding.NotificationListItemBinding;
import com.fenbelio.mobile.util.TimeUtils;

/**
 * Binds one notification row: annotated body, relative age, an unread dot, a background by state,
 * and a thumbnail or a placeholder chosen by type.
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder {

    public interface NotifClickListener {
        void onNotifItemClick(int position);
    }

    private Context context;

    private VectorDrawableCompat commentDrawable;

    TextView body;
    TextView age;
    ImageView thumbnail;

    AppCompatImageView notificationDot;

    private View root;

    NotificationViewHolder(NotificationListItemBinding binding, final NotifClickListener clickListener) {
        super(binding.getRoot());
        this.root = itemView;
        this.body = binding.body;
        this.age = binding.age;
        this.thumbnail = binding.thumbnail;
        this.notificationDot = binding.notifTypeDot;

        context = root.getContext();

        // Created once per holder and reused on every bind. If creation yields null, the dot is
        // always hidden.
        commentDrawable = VectorDrawableCompat.create(context.getResources(), R.drawable.notification_dot_comment, context.getTheme());

        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
        // removed, and the listener receives that value unchanged.
        this.root.setOnClickListener(v -> {
            clickListener.onNotifItemClick(getAdapterPosition());
        });
    }

    public void bind(NotificationDTO notification) {

        // Processing runs before setText, so the next line reads the annotated result rather than
        // the raw title.
        new TextAnnotator().processAnnotations(context, notification);
        body.setText(notification.getAnnotatedText());

        age.setText(TimeUtils.getTimeAgoLongString(notification.getAge(), true));

        NotificationDTO.State state = notification.getState();

        // Only UNREAD shows the dot. INVISIBLE rather than GONE keeps the row layout the same for
        // read and unread rows.
        if (state != NotificationDTO.State.SEEN && state != NotificationDTO.State.READ && commentDrawable != null) {
            notificationDot.setImageDrawable(commentDrawable);
            notificationDot.setVisibility(View.VISIBLE);
        } else {
            notificationDot.setVisibility(View.INVISIBLE);
        }

        // Only READ gets the read colour; SEEN rows use the normal background. Both branches set a
        // colour because holders are recycled between rows.
        root.setBackgroundResource(notification.getState() == NotificationDTO.State.READ ? R.color.notification_read : R.color.notification_normal);

        String thumbUrl = notification.getThumbnailLink();
        Uri thumbnailUri = null;
        if (!TextUtils.isEmpty(thumbUrl)) {
            thumbUrl = !thumbUrl.startsWith("http") ? "https:".concat(thumbUrl) : thumbUrl;
            thumbnailUri = Uri.parse(thumbUrl);
        }

        if (thumbnailUri != null) {
            GlideApp.with(context).load(thumbnailUri.toString()).into(thumbnail);
        } else {
            int placeholderResId;
            if (NotificationDTO.TROPHY_TYPE.equals(notification.getType())) {
                placeholderResId = R.drawable.ic_trophy_placeholder;
            } else if (NotificationDTO.REPUTATION_TYPE.equals(notification.getType())) {
                placeholderResId = R.drawable.ic_notoriety_placeholder;
            } else {
                placeholderResId = R.drawable.ic_placeholder;
            }

            // Always setting a placeholder keeps a recycled view from showing the previous row's
            // image.
            thumbnail.setImageResource(placeholderResId);
        }

    }

}
