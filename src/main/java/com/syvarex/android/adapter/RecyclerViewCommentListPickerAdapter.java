/*
 * Shows a list of comment strings in which at most one row can be ticked. The selection is stored
 * as an index into comments, and -1 means none. Tapping a row ticks it. Tapping the ticked row
 * again clears the selection. Every change redraws the whole list so the tick and text colours
 * follow the stored index.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewCommentListPickerAdapter extends RecyclerView.Adapter<RecyclerViewCommentListPickerAdapter.ViewHolder> {

    /**
     * Value meaning "nothing selected". It is also what getSelectedItemPosition returns in that
     * case.
     */
    public static final int DEFAULT_SELECTED_COMMENT_POSITION = -1;

    public Context context;
    public ArrayList<String> comments;
    public int selectedPosition = DEFAULT_SELECTED_COMMENT_POSITION;


    public RecyclerViewCommentListPickerAdapter(Context context, ArrayList<String> comments) {
        this.context = context;
        this.comments = comments;
    }

    private void selectPosition(int position, View view) {
        // Works as a toggle. With 2 selected, tapping row 2 gives -1 and tapping row 4 gives 4.
        selectedPosition = selectedPosition == position ? DEFAULT_SELECTED_COMMENT_POSITION : position ;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public int getSelectedItemPosition() {
        return  selectedPosition;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.commentView.setText(comments.get(position));

        // Both branches set the icon and colour so recycled rows drop an old tick.
        if (selectedPosition != DEFAULT_SELECTED_COMMENT_POSITION && (selectedPosition == position)) {
            holder.checkView.setImageResource(R.drawable.svg_tick_on);
            holder.commentView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        } else {
            holder.checkView.setImageResource(R.drawable.svg_tick_off);
            holder.commentView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        }

        holder.container.setOnClickListener(view -> selectPosition(position, view));
    }

    @Override
    public RecyclerViewCommentListPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_comment_list, parent, false);
        return new RecyclerViewCommentListPickerAdapter.ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public LocaleAwareTextView commentView;
        public ImageView checkView;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lnlContainer);
            commentView = itemView.findViewById(R.id.txtComment);
            checkView = itemView.findViewById(R.id.imgCheckState);

        }
    }
}
