/*
 * A heart toggle that hands taps to a Presenter and redraws itself from the Boolean delivered to a
 * Callback. init must supply the presenter. Until then a tap only plays the pulse and a long press
 * does nothing. Listeners are installed on attach. Each request gets a fresh ResultSubscriber,
 * which draws the returned state on success. On error it redraws the last recorded state and
 * offers a retry snackbar.
 */
package com.fenbelio.mobile.view.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ViewUtils;

import m.Callback;

public class FavoriteButton extends AppCompatImageView {
    /**
     * Last state drawn by setImage. onError redraws from it to undo any pending look.
     */
    boolean isFavorited = false;
    private Presenter presenter;

    public FavoriteButton(Context context) {
        super(context);
    }

    public FavoriteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoriteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pulse plays on every tap, even when no presenter is set.
                AnimationUtils.animateFloatingButtonPulse(FavoriteButton.this);
                if (presenter != null) {
                    presenter.onClickFavoriteButton(new ResultSubscriber());
                }
            }
        });

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (presenter != null) {
                    AnimationUtils.animateFloatingButtonPulse(FavoriteButton.this);
                    // The presenter's answer becomes the long-click consumed flag. Without a
                    // presenter the event is left unconsumed.
                    return presenter.onLongClickFavoriteButton();
                }
                return false;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the long-click listener is cleared here. The click listener stays until the next
        // attach replaces it.
        setOnLongClickListener(null);
    }

    public void setStatus(boolean isFavorited) {
        setImage(isFavorited);
    }

    private void setImage(boolean isFavorited) {
        if (isFavorited) {
            setImageResource(R.drawable.ic_heart_filled);
        } else {
            ViewUtils.setTintedImage(this, R.drawable.ic_heart_unfilled, R.color.dataWhite);
        }
        // The field is updated only after the image is set, so it always matches what is shown.
        this.isFavorited = isFavorited;
    }

    public interface Presenter {
        void onClickFavoriteButton(Callback<Boolean> callback);

        boolean onLongClickFavoriteButton();
    }

    private class ResultSubscriber extends Callback<Boolean> {
        @Override
        public void onError(Throwable e) {
            // Reverts to the last successfully drawn state, because the failed request changed
            // nothing.
            setImage(isFavorited);
            SnackbarUtils.showRetrySnackbarOptional(FavoriteButton.this, e.getMessage(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry builds a new subscriber, so another failure shows another snackbar.
                    presenter.onClickFavoriteButton(new ResultSubscriber());
                }
            });
        }

        @Override
        public void onSuccess(Boolean isFavorited) {
            setImage(isFavorited);
        }
    }
}
