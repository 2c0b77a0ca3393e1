/*
 * Builds a restaurant review list in which, when summaryCount is at least 1, one summary row of
 * top products comes before the customer comments. The row count is the comment count plus
 * summaryCount; getItemViewType marks only position summaryCount - 1 as the summary, and
 * onBindViewHolder hides earlier positions and maps later ones to comment index position -
 * summaryCount. Comment rows show the sender, text and date, plus at most one reply from each of
 * two sources. The summary row rebuilds its product strip from the restaurant's top products on
 * every bind.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.model.BaseCommentModel;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;

import java.util.ArrayList;

public class RestaurantReviewListAdapter extends RecyclerView.Adapter<RestaurantReviewListAdapter.ViewHolder> {

    private static final int ReviewRow = 1;
    private static final int ReviewSummary = 2;
    public Context context;
    public ArrayList<RestaurantComment> comments;
    public Restaurant restaurant;
    public LayoutInflater inflater;
    /**
     * Number of leading positions reserved before the comments; with 1 the summary sits at
     * position 0 and comments start at 1.
     */
    public final int summaryCount;

    private static final int DISABLE_COLOR = Color.parseColor("#ededed");
    private static final int NEUTRAL_COLOR = Color.parseColor("#fae900");
    private static final int UP_COLOR = Color.parseColor("#64e700");
    private static final int DOWN_COLOR = Color.parseColor("#ffc000");

    public RestaurantReviewListAdapter(Context context, ArrayList<RestaurantComment> comments, Restaurant restaurant, boolean hasAction, int summaryCount) {
        this.context = context;
        this.comments = comments;
        this.restaurant = restaurant;
        this.summaryCount = summaryCount;
        // Kept for inflating the top-product items inside the summary row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // Example: 5 comments and summaryCount 1 give 6 rows.
        return comments.size() + summaryCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With summaryCount 0 no position matches, so every row is a comment row; with 3, position
        // 2 is the summary and positions 0 and 1 are hidden comment-type rows.
        if (position == summaryCount - 1)
            return ReviewSummary;
        return ReviewRow;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == ReviewSummary) {
            bindCommentSummary((CommentSummaryViewHolder) holder);
        } else if (position < summaryCount) {
            // Leading positions before the summary hold no comment and stay hidden.
            holder.itemView.setVisibility(View.GONE);
        } else {
            // Set back explicitly because a holder hidden as a leading position can be recycled
            // for a comment.
            holder.itemView.setVisibility(View.VISIBLE);
            // Subtracting summaryCount turns position 1 into comment 0 when summaryCount is 1.
            bindCommentRow((CommentRowViewHolder) holder, position - summaryCount);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == ReviewSummary) {
            View v = inflater.inflate(R.layout.recycler_view_comment_no_order, parent, false);
            return new CommentSummaryViewHolder(v);
        }

        View v = inflater.inflate(R.layout.item_restaurant_review_list, parent, false);
        return new CommentRowViewHolder(v);
    }

    /**
     * position here is already the comment index, not the adapter position.
     */
    public final void bindCommentRow(CommentRowViewHolder holder, int position) {
        holder.senderName.setText(comments.get(position).getSender());
        holder.commentText.setText(comments.get(position).getCommentText());
        holder.date.setText(comments.get(position).getDate());
        // Without replies both containers are hidden, so a recycled holder doesn't keep the
        // previous comment's replies.
        if (this.comments.get(position).getReplies() != null && this.comments.get(position).getReplies().size() > 0) {
            BaseCommentModel.Reply syvaRexReplys = null;
            BaseCommentModel.Reply restaurantReplys = null;

            // If several replies share a source, the last one in the list is shown. Comparing from
            // the literal keeps a null source from throwing.
            for (BaseCommentModel.Reply reply : this.comments.get(position).getReplies()) {
                if ("SYVAREX".equals(reply.getSource()))
                    syvaRexReplys = reply;
                if ("VENDOR".equals(reply.getSource()))
                    restaurantReplys = reply;
            }

            // Each reply container is shown or hidden on every bind, again because holders are
            // reused.
            if (syvaRexReplys != null) {
                holder.syvaRexReplyText.setText(syvaRexReplys.getCommentText());
                holder.syvaRexReplyContainer.setVisibility(View.VISIBLE);
            } else {
                holder.syvaRexReplyContainer.setVisibility(View.GONE);
            }

            if (restaurantReplys != null) {
                holder.restaurantReplyText.setText(restaurantReplys.getCommentText());
                holder.restaurantReplyContainer.setVisibility(View.VISIBLE);
            } else {
                holder.restaurantReplyContainer.setVisibility(View.GONE);
            }
        } else {
            holder.restaurantReplyContainer.setVisibility(View.GONE);
            holder.syvaRexReplyContainer.setVisibility(View.GONE);
        }
    }

    public final void bindCommentSummary(CommentSummaryViewHolder holder) {
        // A null or empty product list hides the whole section and leaves the old child views in
        // place, out of sight.
        if (restaurant.getTopProducts() == null || restaurant.getTopProducts().size() <= 0) {
            holder.topProductsContainer.setVisibility(View.GONE);
            return;
        }

        // Cleared first so rebinding the same holder doesn't append a second copy of every
        // product.
        holder.topProductContainer.removeAllViews();
        holder.topProductsContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < restaurant.getTopProducts().size(); i++) {
            // Each top product gets its own inflated item carrying its rating and name, added in
            // list order.
            View itemView = inflater.inflate(R.layout.item_top_product, null);
            Rate foodRate = itemView.findViewById(R.id.rate);
            LocaleAwareTextView foodTitle = itemView.findViewById(R.id.txtLabel);
            foodRate.setText(restaurant.getTopProducts().get(i).getRating());
            foodTitle.setText(restaurant.getTopProducts().get(i).getConcatName());
            holder.topProductContainer.addView(itemView);
        }
    }

    /**
     * Common base so onCreateViewHolder can return either row type; onBindViewHolder casts back by
     * view type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Filled by bindCommentRow; the reply image, feeling image and nested list are looked up here
     * but not written by this adapter's bind code.
     */
    public class CommentRowViewHolder extends RestaurantReviewListAdapter.ViewHolder {
        public LocaleAwareTextView senderName;
        public LocaleAwareTextView commentText;
        public LocaleAwareTextView date;
        ImageView imgReply;
        public LocaleAwareTextView syvaRexReplyText;
        public LocaleAwareTextView restaurantReplyText;
        public LinearLayout syvaRexReplyContainer;
        public LinearLayout restaurantReplyContainer;
        ImageView userFeelingImage;
        RecyclerView commentItemsRecyclerView;

        public CommentRowViewHolder(View itemView) {
            super(itemView);
            senderName = itemView.findViewById(R.id.txtFirstLastName);
            commentText = itemView.findViewById(R.id.txtCommentText);
            date = itemView.findViewById(R.id.txtTime);
            imgReply = itemView.findViewById(R.id.imgReply);
            syvaRexReplyText = itemView.findViewById(R.id.txtSyvaRexReplyText);
            restaurantReplyText = itemView.findViewById(R.id.txtRestaurantReplyText);
            syvaRexReplyContainer = itemView.findViewById(R.id.lnlSyvaRexReplyContainer);
            restaurantReplyContainer = itemView.findViewById(R.id.lnlRestaurantReplyContainer);
            userFeelingImage = itemView.findViewById(R.id.imgUserFeeling);
            commentItemsRecyclerView = itemView.findViewById(R.id.rvItems);
        }
    }

    /**
     * topProductsContainer is the section shown or hidden as a whole; topProductContainer is the
     * inner layout that receives the product items.
     */
    public class CommentSummaryViewHolder extends RestaurantReviewListAdapter.ViewHolder {
        public LinearLayout topProductContainer;
        public LinearLayout topProductsContainer;

        public CommentSummaryViewHolder(View itemView) {
            super(itemView);
            topProductContainer = itemView.findViewById(R.id.lnlTopProductContainer);
            topProductsContainer = itemView.findViewById(R.id.lnlTopProductsContainer);
        }
    }
}
