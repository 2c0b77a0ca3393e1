/*
 * Shows a user's own reviews as cards with vendor name, comment, date, a status label and optional
 * reply blocks. For each review the replies are scanned to pick one from each of two sources, and
 * each reply block is shown only when a reply from its source exists. Taps on the card body or the
 * delete icon go through one handler that decides by view id whether to report a select or a
 * delete to the listener. The last card gets a larger bottom margin than the rest.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnUserReviewsClickListener;
import com.syvarex.android.model.BaseCommentModel;
import com.syvarex.android.model.UserReview;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewUserReviewListAdapter extends RecyclerView.Adapter<RecyclerViewUserReviewListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<UserReview> reviews;
    public OnUserReviewsClickListener listener;

    public RecyclerViewUserReviewListAdapter(Context context, ArrayList<UserReview> reviews, OnUserReviewsClickListener listener) {
        this.context = context;
        this.reviews = reviews;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.recycler_view_user_review_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.restaurantNameText.setText(reviews.get(position).getRestaurantName());
        holder.commentText.setText(reviews.get(position).getCommentText());
        holder.timeText.setText(reviews.get(position).getDate());

        // Null or empty replies hide both blocks; every branch sets both containers' visibility
        // because holders are recycled and may still show a previous review's replies.
        if (reviews.get(position).getReplies() != null && reviews.get(position).getReplies().size() > 0) {
            BaseCommentModel.Reply restaurantReply = null;
            BaseCommentModel.Reply syvaRexReply = null;
            // If a source has several replies, the last one wins. Sources other than the two
            // checked are ignored. Comparing from the literal keeps a null source from throwing.
            for (BaseCommentModel.Reply reply : reviews.get(position).getReplies()) {
                if ("SYVAREX".equals(reply.getSource())) {
                    syvaRexReply = reply;
                }

                if ("VENDOR".equals(reply.getSource())) {
                    restaurantReply = reply;
                }
            }

            // The two sources are shown independently, so a review may show one block, both or
            // neither.
            if (syvaRexReply != null) {
                holder.syvaRexReplyText.setText(syvaRexReply.getCommentText());
                holder.syvaRexReplyContainer.setVisibility(View.VISIBLE);
            } else {
                holder.syvaRexReplyContainer.setVisibility(View.GONE);
            }

            if (restaurantReply != null) {
                holder.restaurantReplyText.setText(restaurantReply.getCommentText());
                holder.restaurantReplyContainer.setVisibility(View.VISIBLE);
            } else {
                holder.restaurantReplyContainer.setVisibility(View.GONE);
            }
        } else {
            holder.restaurantReplyContainer.setVisibility(View.GONE);
            holder.syvaRexReplyContainer.setVisibility(View.GONE);
        }

        // One listener serves both views, and onItemClick tells them apart by id. The position
        // passed on is the one captured at bind time.
        View.OnClickListener clickListener = v -> onItemClick(position, v);
        holder.container.setOnClickListener(clickListener);
        holder.deleteIcon.setOnClickListener(clickListener);

        // Params are set on every bind, not only for the last card, because a holder that was last
        // may be reused for another position.
        if (position == reviews.size() - 1) {
            holder.card.setLayoutParams(getLastItemParams(holder));
        } else {
            holder.card.setLayoutParams(getItemParams(holder));
        }


        // Statuses other than 0, 1 and 2 keep these defaults: an empty label in the primary text
        // color.
        String statusValue = "";
        int color = ContextCompat.getColor(context, R.color.textColorDarkPrimary);

        switch (reviews.get(position).getStatus()) {
            case 0 :
                statusValue = context.getString(R.string.inReview);
                color = ContextCompat.getColor(context, R.color.colorGray);
                break;
            case 1 :
                statusValue = context.getString(R.string.approved);
                color = ContextCompat.getColor(context, R.color.colorGreen);
                break;
            case 2 :
                statusValue = context.getString(R.string.rejected);
                color = ContextCompat.getColor(context, R.color.colorOrange);
                break;
        }


        holder.statusText.setTextColor(color);
        holder.statusText.setText(statusValue);
    }

    public final RecyclerView.LayoutParams getItemParams(ViewHolder holder) {
        // Copying the card's current params keeps its width and height and replaces only the
        // margins.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(holder.card.getLayoutParams());

        int normalMargin = MyApplication.convertDpToPixel(10f);
        // Half the 10dp margin goes above and below each card, so two neighbouring cards are
        // separated by a full 10dp.
        params.setMargins(normalMargin, normalMargin / 2, normalMargin, normalMargin / 2);

        return params;
    }

    public final RecyclerView.LayoutParams getLastItemParams(ViewHolder holder) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(holder.card.getLayoutParams());

        int normalMargin = MyApplication.convertDpToPixel(10f);
        int layoutBottomMargin = MyApplication.convertDpToPixel(20f);
        // Same as getItemParams except the bottom margin is 20dp instead of 5dp.
        params.setMargins(normalMargin, normalMargin / 2, normalMargin, layoutBottomMargin);

        return params;
    }

    /**
     * When the listener is null, taps are ignored; clicks from views with other ids do nothing.
     */
    private void onItemClick(int position, View v) {
        switch (v.getId()) {
            case R.id.lnlContainer:
                if (listener != null) {
                    listener.onItemSelect(position);
                }
                break;

            case R.id.imgDelete:
                if (listener != null) {
                    listener.onDeleteSelect(position);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return reviews == null ? 0 : reviews.size();
    }

    /**
     * Looks up every child view once per inflated row so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public LinearLayout container;
        public LocaleAwareTextView restaurantNameText;
        public LocaleAwareTextView statusText;
        public LocaleAwareTextView timeText;
        public LocaleAwareTextView commentText;
        public LocaleAwareTextView restaurantReplyText;
        public LocaleAwareTextView syvaRexReplyText;
        public LinearLayout restaurantReplyContainer;
        public LinearLayout syvaRexReplyContainer;
        public ImageView deleteIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.cardView);
            deleteIcon = itemView.findViewById(R.id.imgDelete);
            container = itemView.findViewById(R.id.lnlContainer);
            restaurantNameText = itemView.findViewById(R.id.txtFirstLastName);
            statusText = itemView.findViewById(R.id.txtStatus);
            commentText = itemView.findViewById(R.id.txtCommentText);
            timeText = itemView.findViewById(R.id.txtTime);
            restaurantReplyText = itemView.findViewById(R.id.txtRestaurantReplyText);
            syvaRexReplyText = itemView.findViewById(R.id.txtSyvaRexReplyText);
            restaurantReplyContainer = itemView.findViewById(R.id.lnlRestaurantReplyContainer);
            syvaRexReplyContainer = itemView.findViewById(R.id.lnlSyvaRexReplyContainer);
        }
    }
}
