/*
 * Lists comment strings as rows where at most one can be picked, tracked as a single position with
 * -1 meaning none. Binding shows a tick and dark text only on the picked row, and a tap toggles
 * that row on or off before every row is redrawn. getSelectedItemPosition gives the caller the
 * choice as an index into the list passed to the constructor.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.R;

import java.util.ArrayList;

public class RecyclerViewCommentListPickerAdapter extends RecyclerView.Adapter<RecyclerViewCommentListPickerAdapter.ViewHolder>{

    /**
     * Marks that nothing is picked; it cannot clash with a real row because positions start at 0.
     */
    public static final int DEFAULT_SELECTED_COMMENT_POSITION = -1;

    private Context context;
    private ArrayList<String> comments;
    private int selectedPosition = DEFAULT_SELECTED_COMMENT_POSITION;

    public RecyclerViewCommentListPickerAdapter(Context context, ArrayList<String> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerViewCommentListPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_comment_list, viewGroup, false);
        return new RecyclerViewCommentListPickerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewCommentListPickerAdapter.ViewHolder holder, final int position) {
        holder.commentView.setText(comments.get(position));
        if (selectedPosition != DEFAULT_SELECTED_COMMENT_POSITION && selectedPosition == position) {
            holder.checkView.setImageResource(R.drawable.ic_tick_on);
            holder.commentView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        } else {
            holder.checkView.setImageResource(R.drawable.ic_tick_off);
            holder.commentView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: with 2 picked, tapping row 2 gives -1 and tapping row 4 gives 4;
                // redrawing all rows clears the old tick.
                selectedPosition = (selectedPosition == position) ? DEFAULT_SELECTED_COMMENT_POSITION : position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns -1 when nothing is picked, so callers must check before indexing the comments.
     */
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView commentView;
        ImageView checkView;

        public ViewHolder(View rowView) {
            super(rowView);
            container = (LinearLayout) rowView.findViewById(R.id.lnlContainer);
            commentView = (TextView) rowView.findViewById(R.id.txtComment);
            checkView = (ImageView) rowView.findViewById(R.id.imgCheckState);
        }
    }
}
