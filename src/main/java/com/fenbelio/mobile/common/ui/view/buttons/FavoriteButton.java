/*
 * Image button that shows a favourite state and passes clicks to a presenter set through init.
 * Click and long-click listeners are installed each time the view attaches to a window. A click
 * plays a pulse animation and calls the presenter with an RxJava single observer, which redraws
 * the icon with the state it receives. On error the icon goes back to the last state drawn, and a
 * retry snackbar sends the request again.
 */
package com.fenbelio.mobile.common.ui.view.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ViewUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public class FavoriteButton extends AppCompatImageView {
    boolean isFavorited = false;
    /**
     * Null until init runs, and init also accepts null; the click and long-click handlers check it
     * before use.
     */
    private FavoriteButton.Presenter presenter;

    public interface Presenter {
        void onClickFavoriteButton(@NonNull DisposableSingleObserver<Boolean> resultSubscriber);
        boolean onLongClickFavoriteButton();
    }

    public FavoriteButton(Context context) {
        super(context);
    }

    public FavoriteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoriteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(@Nullable Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtils.animateFloatingButtonPulse(FavoriteButton.this);

                // The pulse plays even when there is no presenter, whereas the long click below
                // does nothing in that case.
                if (presenter != null) {
                    presenter.onClickFavoriteButton(new ResultSubscriber());
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no presenter the long press returns false, so it is not consumed.
                if (presenter != null) {
                    AnimationUtils.animateFloatingButtonPulse(FavoriteButton.this);
                    return presenter.onLongClickFavoriteButton();
                } else return false;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the long-click listener is cleared here; the click listener is replaced on the next
        // attach.
        setOnLongClickListener(null);
    }

    public void setStatus(boolean isFavorited) {
        setImage(isFavorited);
    }

    /**
     * A favourited state shows the solid icon as it is; otherwise the outline icon is tinted dark
     * gray. The field keeps the state that the error path restores.
     */
    private void setImage(boolean isFavorited) {
        if (isFavorited) {
            setImageResource(R.drawable.ic_upvote_solid_white);
        } else {
            ViewUtils.setTintedImage(this, R.drawable.ic_upvote_outline_white, R.color.darkgray);
        }
        this.isFavorited = isFavorited;
    }

    /**
     * These package-level helpers give other classes in this package access to the presenter and
     * to redrawing the icon.
     */
    static Presenter getPresenter(FavoriteButton button) {
        return button.presenter;
    }

    static void updateImage(FavoriteButton button, boolean isFavorited) {
        button.setImage(isFavorited);
    }

    private class ResultSubscriber extends DisposableSingleObserver<Boolean> {

        @Override
        public void onSuccess(@NonNull Boolean isFavorited) {
            updateImage(FavoriteButton.this, isFavorited);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            // isFavorited here is the outer field, the last state drawn, because onError has no
            // result to use.
            updateImage(FavoriteButton.this, isFavorited);
            timber.log.Timber.e(throwable, "Failed to get result!");
            // The retry action passes a fresh observer, since a DisposableSingleObserver can be
            // subscribed only once.
            SnackbarUtils.showRetrySnackbarOptional(FavoriteButton.this, throwable.getMessage(), new OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onClickFavoriteButton(new ResultSubscriber());
                }
            });
        }
    }
}
