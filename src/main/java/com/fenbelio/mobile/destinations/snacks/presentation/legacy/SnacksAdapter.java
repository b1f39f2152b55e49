/*
 * Binds each SnackViewModel in the list to a SnackViewHolder inflated from the snack layout and
 * wired to the presenter. Because getItemViewType returns the SNACK ordinal for every position,
 * only that case is created in practice. Binding with or without payloads goes through one helper
 * that logs a model and holder type mismatch instead of crashing.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackpackViewModel;

import java.util.ArrayList;
import java.util.List;

class SnacksAdapter extends BaseRecyclerViewAdapter<SnackViewModel, BaseViewHolder> {

  Presenter presenter;

  public SnacksAdapter(Presenter presenter) {
    super(new ArrayList<>());

    this.presenter = presenter;
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder viewHolder;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // viewType is read as an ordinal of ItemType, so a value outside its range throws
    // ArrayIndexOutOfBoundsException.
    SnackpackViewModel.ItemType type = SnackpackViewModel.ItemType.values()[viewType];
    switch (type) {
      case SNACK:
        viewHolder = new SnackViewHolder(
            inflater.inflate(R.layout.view_snack, parent, false),
            presenter);
        break;
      // An unknown type is logged and null is returned as the holder.
      default:
        ImgurApplication.component().crashlytics().logException(new RuntimeException("Snack item is unknown!"));
        viewHolder = null;
        break;
    }

    return viewHolder;
  }

  @Override
  public void onViewRecycled(BaseViewHolder holder) {
    // The holder releases its own state before the base class recycles it.
    holder.onRecycled();
    super.onViewRecycled(holder);
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    performBind(holder, position);
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
    // Payloads are ignored and the item is fully rebound.
    performBind(holder, position);
  }

  @Override
  public int getItemViewType(int position) {
    return SnackpackViewModel.ItemType.SNACK.ordinal();
  }

  /**
   * Performs bind on view holder
   */
  private void performBind(BaseViewHolder holder, int position) {
    try {
      // A ClassCastException from bind is logged and the holder keeps its previous content.
      holder.bind(getItems().get(position));

    } catch (ClassCastException e) {
      // Log any ViewModel/ViewHolder mismatch.
      ImgurApplication.component().crashlytics().logException(e);
    }
  }
}
