/*
 * Child views are looked up once in onFinishInflate, together with the item height used to size
 * thumbnails, so bindCommentItem works only on a view inflated from its layout. Binding fills in
 * the comment, a localized plural of the points and the short age string. It then loads a
 * center-cropped thumbnail whose size is chosen from that height and the current network class.
 */
package com.fenbelio.mobile.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.TimeUtils;

import java.text.NumberFormat;

/**
 * One comment on a profile's comments tab: the thumbnail of the post it was left on, the comment,
 * its points and how long ago it was made, looked up from its layout once inflated.
 */
public class ProfileCommentItemView extends RelativeLayout {
    ImageView thumbnail;
    TextView comment;
    TextView points;
    TextView age;
    int itemHeight;

    public ProfileCommentItemView(Context context) {
        super(context);
    }

    public ProfileCommentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbnail = findViewById(R.id.thumbnail);
        comment = findViewById(R.id.comment);
        points = findViewById(R.id.points);
        age = findViewById(R.id.age);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.profile_comment_item_height);
    }

    public void bindCommentItem(ProfileCommentViewModel model) {
        comment.setText(model.getComment());
        // The plural form follows the size of the points, so -3 and 3 pick the same form, while
        // the number shown is formatted with its sign.
        points.setText(getResources().getQuantityString(R.plurals.post_item_points,
                (int) Math.min(Integer.MAX_VALUE, Math.abs(model.getPoints())),
                NumberFormat.getInstance().format(model.getPoints())));
        age.setText(TimeUtils.getTimeAgoShortString(model.getDateTime()));
        // The image hash is preferred over the post hash. When both are empty the thumbnail is
        // cleared, so no image from an earlier binding stays.
        String imageHash = !TextUtils.isEmpty(model.getImageHash()) ? model.getImageHash() : model.getPostHash();
        if (TextUtils.isEmpty(imageHash)) {
            thumbnail.setImageDrawable(null);
        } else {
            Glide.with(getContext())
                    .load(ThumbnailSizeChooser.dynamicThumbUrl(imageHash, itemHeight, 1f,
                            NetworkUtils.getNetworkClass(getContext())))
                    .centerCrop()
                    .into(thumbnail);
        }
    }
}
