/*
 * Binds SnackViewModel items to SnackViewHolder rows, each built with the shared Presenter. Every
 * position reports the SNACK view type, and onCreateViewHolder maps the int back through
 * ItemType.values(), so only the SNACK case builds a holder. Both bind overloads go through
 * performBind, which ignores payloads and rebinds the whole item.
 */
package com.fenbelio.mobile.snacks.snackpack.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.snacks.snack.model.SnackViewModel;
import com.fenbelio.mobile.snacks.snack.view.SnackViewHolder;
import com.fenbelio.mobile.snacks.snackpack.model.SnackpackViewModel;

import java.util.ArrayList;
import java.util.List;

class SnacksAdapter extends BaseRecyclerViewAdapter<SnackViewModel, BaseViewHolder> {

    Presenter presenter;

    public SnacksAdapter(Presenter presenter) {
        // Starts empty; items are added later through the base adapter.
        super(new ArrayList<>());
        this.presenter = presenter;
    }

    private void performBind(BaseViewHolder viewHolder, int position) {
        try {
            SnackViewModel item = getItems().get(position);
            viewHolder.bind(item);
        } catch (ClassCastException exception) {
            ImgurApplication.component().crashlytics().logException(exception);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return SnackpackViewModel.ItemType.SNACK.ordinal();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        BaseViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The ordinal lookup has to match the value getItemViewType returns.
        SnackpackViewModel.ItemType type = SnackpackViewModel.ItemType.values()[itemType];
        switch (type) {
            case SNACK:
                vh = new SnackViewHolder(
                        inflater.inflate(R.layout.view_snack, parent, false),
                        presenter);
                break;
            default:
                ImgurApplication.component().crashlytics()
                        .logException(new RuntimeException("Snack item is unknown!"));
                break;
        }

        return vh;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // The holder's onRecycled runs before the base class's own recycling.
        holder.onRecycled();
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        performBind(viewHolder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, List<Object> payloads) {
        performBind(viewHolder, position);
    }
}
