/*
 * Shows each ReactionApiModel in the list kept by BaseRecyclerViewAdapter as one inflated cell
 * holding its name. Tapping a cell passes that same name to the ReactionClickListener, which takes
 * it as a search query.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.ReactionApiModel;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * The reaction types of ReactionTypesView, one cell with its name each. A tap hands the type's
 * name on as the search query.
 */
public class ReactionsAdapter extends BaseRecyclerViewAdapter<ReactionApiModel, ReactionsAdapter.ReactionViewHolder> {

    /**
     * Receives the tapped type's name unchanged, as the text to search for.
     */
    public interface ReactionClickListener {
        void onReactionTypeClick(String query);
    }

    private final ReactionClickListener listener;

    public ReactionsAdapter(List<ReactionApiModel> reactions, ReactionClickListener listener) {
        super(reactions);
        this.listener = listener;
    }

    @Override
    public ReactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reaction_type_item_view, parent, false);
        return new ReactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReactionViewHolder holder, int position) {
        // The name is captured when the cell is bound, so a tap sends the name shown since the
        // last bind, even if the items changed after it.
        final String name = items.get(position).getName();
        holder.name.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReactionTypeClick(name);
            }
        });
    }

    static class ReactionViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ReactionViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each rebind only sets the text and the click listener.
            name = itemView.findViewById(R.id.reaction_type_name);
        }
    }
}
