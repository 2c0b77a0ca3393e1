/*
 * Binds each UserReview into a card with a name, text, send date, a coloured status label and up
 * to two reply boxes, one per reply source. A single click listener per card sends taps on the
 * card body to onItemSelect and taps on the delete icon to onDeleteSelect, each with the bound
 * position. Because holders are recycled, every bind sets reply visibility, margins and status
 * text again, so nothing carries over from the review a holder showed before.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.Model.RestaurantComment;
import com.syvarex.android.Model.UserReview;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnUserReviewsClickListener;

import java.util.ArrayList;

public class RecyclerViewUserReviewListAdapter extends RecyclerView.Adapter<RecyclerViewUserReviewListAdapter.ViewHolder> {

    private ArrayList<UserReview> userReviews;
    private Context context;
    private OnUserReviewsClickListener clickListener;

    public RecyclerViewUserReviewListAdapter(Context context, ArrayList<UserReview> userReviews, OnUserReviewsClickListener clickListener) {
        this.context = context;
        this.userReviews = userReviews;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving no rows.
        return userReviews == null ? 0 : userReviews.size();
    }

    @Override
    public RecyclerViewUserReviewListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.recycler_view_user_review_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerViewUserReviewListAdapter.ViewHolder holder, int position) {
        // The name view shows the review's restaurant name.
        holder.userName.setText(userReviews.get(position).getRestaurantName());
        holder.commentText.setText(userReviews.get(position).getReviewText());
        holder.time.setText(userReviews.get(position).getSendReviewDate());

        // True only for a non-null, non-empty reply list; otherwise the else branch hides both
        // reply boxes.
        boolean hasReply = userReviews.get(position).getReplies() != null && userReviews.get(position).getReplies().size() > 0;
        if (hasReply) {
            RestaurantComment.Reply restaurantReply = null;
            RestaurantComment.Reply syvaRexReply = null;
            // Replies with any other source are ignored. If several replies share a source, the
            // last one wins. Comparing from the literal keeps a null source from throwing.
            for (RestaurantComment.Reply reply : userReviews.get(position).getReplies()) {
                if ("SYVAREX".equals(reply.getSource()))
                    syvaRexReply = reply;
                if ("VENDOR".equals(reply.getSource()))
                    restaurantReply = reply;
            }
            // Each box is shown with its text when a reply of that source exists and hidden
            // otherwise, so a reused holder never keeps another review's reply.
            if (syvaRexReply != null) {
                holder.syvaRexReply.setText(syvaRexReply.getCommentText());
                holder.syvaRexReplyContainer.setVisibility(View.VISIBLE);
            } else
                holder.syvaRexReplyContainer.setVisibility(View.GONE);

            if (restaurantReply != null) {
                holder.restaurantReply.setText(restaurantReply.getCommentText());
                holder.restaurantReplyContainer.setVisibility(View.VISIBLE);
            } else
                holder.restaurantReplyContainer.setVisibility(View.GONE);
        } else {
            holder.restaurantReplyContainer.setVisibility(View.GONE);
            holder.syvaRexReplyContainer.setVisibility(View.GONE);
        }

        // One listener serves both views and picks the callback by the tapped view's id. It
        // reports the position passed to this bind, and a null clickListener makes taps do
        // nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.lnlContainer: {
                        if (clickListener != null)
                            clickListener.onItemSelect(position);
                    }
                    break;

                    case R.id.imgDelete: {
                        if (clickListener != null)
                            clickListener.onDeleteSelect(position);
                    }
                    break;
                }
            }
        };
        holder.container.setOnClickListener(listener);
        holder.deleteButton.setOnClickListener(listener);

        // The last card gets a 20dp bottom margin instead of 5dp. The params are set on every bind
        // so a holder reused away from the end drops the larger margin.
        if (position == userReviews.size() - 1)
            holder.cardView.setLayoutParams(buildLastItemParams(holder));
        else
            holder.cardView.setLayoutParams(buildItemParams(holder));

        // These defaults apply to any status other than 0, 1 or 2: primary text colour and an
        // empty label.
        int color = ContextCompat.getColor(context, R.color.textColorDarkPrimary);
        String statusName = "";
        // Status 0 is grey, 1 green and 2 orange, each with its own fixed label text.
        switch (userReviews.get(position).getStatus()) {
            case 0: {
                color = ContextCompat.getColor(context, R.color.colorGray);
                statusName = "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc";
            }
            break;

            case 1: {
                color = ContextCompat.getColor(context, R.color.colorGreen);
                statusName = "\u062a\u0627\u06cc\u06cc\u062f \u0634\u062f\u0647";
            }
            break;

            case 2: {
                color = ContextCompat.getColor(context, R.color.colorOrange);
                statusName = "\u0631\u062f \u0634\u062f\u0647";
            }
            break;
        }
        holder.status.setTextColor(color);
        holder.status.setText(statusName);
    }

    /**
     * Margins are 10dp left and right, half that on top and 20dp below. With integer division, if
     * 10dp converts to 25px the top margin is 12px.
     */
    private RecyclerView.LayoutParams buildLastItemParams(ViewHolder holder) {
        // Starting from the card's current params keeps its width and height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(holder.cardView.getLayoutParams());
        int all = MyApplication.convertDpToPixel(10);
        int bottom = MyApplication.convertDpToPixel(20);
        params.setMargins(all, all / 2, all, bottom);
        return params;
    }

    /**
     * Uses the same side and top margins as the last item, with the half-size margin also at the
     * bottom, so neighbouring cards get 5dp plus 5dp between them.
     */
    private RecyclerView.LayoutParams buildItemParams(ViewHolder holder) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(holder.cardView.getLayoutParams());
        int all = MyApplication.convertDpToPixel(10);
        params.setMargins(all, all / 2, all, all / 2);
        return params;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public LinearLayout container;
        public TextView userName;
        public TextView status;
        public TextView commentText;
        public TextView time;
        public TextView restaurantReply;
        public TextView syvaRexReply;
        public LinearLayout restaurantReplyContainer;
        public LinearLayout syvaRexReplyContainer;
        public ImageView deleteButton;

        /**
         * Looks up every card view once per holder for reuse in onBindViewHolder.
         */
        public ViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardView);
            container = view.findViewById(R.id.lnlContainer);
            userName = view.findViewById(R.id.txtUserName);
            status = view.findViewById(R.id.txtStatus);
            commentText = view.findViewById(R.id.txtCommentText);
            time = view.findViewById(R.id.txtTime);
            restaurantReply = view.findViewById(R.id.txtRestaurantReplyText);
            syvaRexReply = view.findViewById(R.id.txtSyvaRexReplyText);
            restaurantReplyContainer = view.findViewById(R.id.lnlRestaurantReplyContainer);
            syvaRexReplyContainer = view.findViewById(R.id.lnlSyvaRexReplyContainer);
            deleteButton = view.findViewById(R.id.imgDelete);
        }
    }
}
