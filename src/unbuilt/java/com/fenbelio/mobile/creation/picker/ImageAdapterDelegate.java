/*
 * Supplies picker list items for entries that are MediaStoreImage instances: each item passes the
 * image's data and a shared listener to a request chain aimed at its image view, then tints the
 * image and shows the 1-based order in which it was selected. The delegate and each holder reach
 * the presenter only through weak references, and when WeakRefUtils.isWeakRefSafe rejects a
 * holder's reference, its clicks and redraws do nothing. A click toggles the image in the
 * presenter, redraws the item with a fade and posts an ImageSelectionToggledEvent with the adapter
 * position. Nested binder classes fill and clear the holder's three view fields.
 */
package com.fenbelio.mobile.creation.picker;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.dj;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.b.e_2;
import com.c.a.a_2;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.GlideUtils.CrossFadeStringToBitmapRequestListener;
import com.fenbelio.mobile.util.MediaStoreImage;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImageAdapterDelegate extends a_2<List<Object>> {

	/**
	 * One listener instance is shared by every holder this delegate binds.
	 */
	CrossFadeStringToBitmapRequestListener glideListener = new CrossFadeStringToBitmapRequestListener();
	/**
	 * Held weakly so the delegate does not keep the presenter reachable.
	 */
	WeakReference<AbstractImagePickerPresenter> presenterRef;

	public ImageAdapterDelegate(int viewType, AbstractImagePickerPresenter presenter) {
		super(viewType);
		this.presenterRef = new WeakReference<>(presenter);
	}

	@Override
	public boolean isForViewType(List<Object> items, int position) {
		// Claims only positions holding a MediaStoreImage; returns false for any other item, null
		// included.
		return items.get(position) instanceof MediaStoreImage;
	}

	@Override
	public dj onCreateViewHolder(ViewGroup parent) {
		// If the reference fails the check, the holder is given null and its own reference then
		// wraps null.
		return new ImagePickerImageViewHolder(LayoutInflater.from(parent.getContext())
		                                                    .inflate(R.layout.layout_fixed_image_holder, parent, false),
				WeakRefUtils.isWeakRefSafe(presenterRef) ? presenterRef.get() : null);
	}

	/**
	 * The cast relies on isForViewType having matched this position to a MediaStoreImage.
	 */
	@Override
	public void onBindViewHolder(List<Object> items, int position, dj holder) {
		((ImagePickerImageViewHolder) holder).onBind((MediaStoreImage) items.get(position), glideListener);
	}

	@SuppressWarnings("ResourceType")
	public static class ImagePickerImageViewHolder extends dj implements View.OnClickListener {

		@BindView(R.id.layout_root)
		FrameLayout      rootLayout;
		@BindView(R.id.iv_image)
		AppCompatImageView imageView;
		@BindView(R.id.tv_index)
		TextView         selectionIndexTextView;

		WeakReference<AbstractImagePickerPresenter> presenterRef;

		PorterDuffColorFilter darkFilter;
		PorterDuffColorFilter lightFilter;

		LinearInterpolator interpolator;

		public ImagePickerImageViewHolder(View itemView, AbstractImagePickerPresenter presenter) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			rootLayout.setOnClickListener(this);

			presenterRef = new WeakReference<>(presenter);

			// Alpha 77 of 255 is about 30 percent; unselected images are darkened with black at
			// that strength, while selected ones get a white overlay instead.
			darkFilter = new PorterDuffColorFilter(Color.argb(77, 0, 0, 0), PorterDuff.Mode.DARKEN);
			lightFilter = new PorterDuffColorFilter(Color.argb(77, 255, 255, 255), PorterDuff.Mode.OVERLAY);

			// One interpolator per holder, reused by every fade.
			interpolator = new LinearInterpolator();
		}

		public void onBind(MediaStoreImage image, CrossFadeStringToBitmapRequestListener glideListener) {
			i_2.b(imageView.getContext())
			             .a(image.data)
			             .h()
			             .a(glideListener)
			             .a()
			             .a(0.5f)
			             .a(e_2.RESULT)
			             .a(imageView);
			// Redrawn without animation so a recycled holder shows the current selection state at
			// once.
			setUpView(false);
		}

		@Override
		public void onClick(View v) {
			if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
				AbstractImagePickerPresenter presenter = presenterRef.get();
				int position = getAdapterPosition();
				presenter.onImageToggled(position);
				// The toggle must reach the presenter before setUpView, which reads the new state
				// back from it; the event then reports the same position.
				setUpView(true);
				BusProvider.post(new ImageSelectionToggledEvent(position));
			}
		}

		private void setUpView(final boolean animate) {
			if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
				AbstractImagePickerPresenter presenter = presenterRef.get();
				int position = getAdapterPosition();
				final boolean isSelected = presenter.isImageSelected(position);

				// Stops any running fade first, so an earlier fade-out cannot finish later and
				// hide an index that is now shown.
				selectionIndexTextView.clearAnimation();
				selectionIndexTextView.animate().cancel();
				if (isSelected) {
					final int selectionIndex = presenter.getSelectedImageIndex(position);

					imageView.setColorFilter(lightFilter);
					selectionIndexTextView.setVisibility(View.VISIBLE);
					// Indices are zero-based, so the first selected image shows 1 and the third
					// shows 3.
					selectionIndexTextView.setText(String.valueOf(selectionIndex + 1));
					if (animate) {
						// Alpha is reset to 0 so the fade-in always starts from hidden, even if a
						// fade-out was cut off midway.
						selectionIndexTextView.setAlpha(0);
						selectionIndexTextView.animate()
						                      .alpha(1)
						                      .setDuration(ResourceConstants.getAnimDurationShort())
						                      .setInterpolator(interpolator);
					} else {
						selectionIndexTextView.setAlpha(1);
					}

				} else {

					imageView.setColorFilter(darkFilter);
					if (animate) {
						// INVISIBLE rather than GONE keeps the label's space, and it is applied
						// only once the fade-out ends.
						selectionIndexTextView.animate()
						                      .alpha(0)
						                      .setDuration(ResourceConstants.getAnimDurationShort())
						                      .setInterpolator(interpolator)
						                      .withEndAction(new Runnable() {
							                      @Override
							                      public void run() {
								                      selectionIndexTextView.setVisibility(View.INVISIBLE);
							                      }
						                      });
					} else {
						selectionIndexTextView.setVisibility(View.INVISIBLE);
						selectionIndexTextView.setAlpha(0);
					}
				}
			}
		}
	}

	public static final class ImagePickerImageViewHolder_ViewBinder implements ViewBinder<ImagePickerImageViewHolder> {
		@Override
		public Unbinder bind(Finder finder, ImagePickerImageViewHolder target, Object source) {
			return new ImagePickerImageViewHolder_ViewBinding<>(target, finder, source);
		}
	}

	/**
	 * Fills the holder's three view fields from source and nulls them on unbind; a second unbind
	 * throws.
	 */
	public static class ImagePickerImageViewHolder_ViewBinding<T extends ImagePickerImageViewHolder> implements Unbinder {
		protected T target;

		public ImagePickerImageViewHolder_ViewBinding(T target, Finder finder, Object source) {
			this.target = target;

			target.rootLayout = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'rootLayout'", FrameLayout.class);
			target.imageView = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", AppCompatImageView.class);
			target.selectionIndexTextView = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'selectionIndexTextView'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.rootLayout = null;
			target.imageView = null;
			target.selectionIndexTextView = null;

			this.target = null;
		}
	}

	/**
	 * Posted on the bus by a click; position is the holder's adapter position at that moment.
	 */
	public static class ImageSelectionToggledEvent {
		int position;

		public ImageSelectionToggledEvent(int position) {
			this.position = position;
		}
	}
}
