/*
 * Shows each food item attached to a comment as a text label in a row. The item count comes from
 * the list given to the constructor, and each row inflates one label layout. Binding copies the
 * item's title into the label and gives it a bordered gray background.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.R;

import java.util.ArrayList;

public class RecyclerViewRestaurantCommentLabelListAdapter extends RecyclerView.Adapter<RecyclerViewRestaurantCommentLabelListAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, not copied. Its size is the item count and each position indexes it
     * directly, so changing it without notifying the adapter leaves rows stale.
     */
    private ArrayList<RestaurantComment.CommentFood> commentFoods;

    public RecyclerViewRestaurantCommentLabelListAdapter(Context context, ArrayList<RestaurantComment.CommentFood> labels) {
        this.context = context;
        commentFoods = labels;
    }

    @Override
    public int getItemCount() {
        return commentFoods.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.recycler_view_restaurant_comment_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.label.setText(commentFoods.get(position).getTitle());
        // The background is reset on every bind, so a recycled row always ends with the same
        // drawable whatever it showed before.
        holder.label.setBackgroundResource(R.drawable.shape_gray_border);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.lnlContainer);
            label = (TextView) itemView.findViewById(R.id.txtLabel);
        }
    }
}
