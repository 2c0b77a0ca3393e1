/*
 * Builds a restaurant's review screen as one list: position 0 is a summary row for the restaurant
 * and each later position is one comment, so the item count is the comment count plus one.
 * getItemViewType tags the two kinds with 2 and 1, and onCreateViewHolder inflates the matching
 * layout and holder subclass. onBindViewHolder casts the holder back and dispatches to
 * bindCommentSummary, or to bindCommentRow with the index shifted down by one. Each comment row
 * hosts a horizontal nested list of food labels, and the summary may host a horizontal nested list
 * of user pictures, both built with a fresh adapter on every bind.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Model.FeelingSummary;
import com.syvarex.android.Model.Food;
import com.syvarex.android.Model.Restaurant;
import com.syvarex.android.Model.RestaurantComment;
import com.syvarex.android.R;
import com.syvarex.android.View.LinearProgressBar;
import com.syvarex.android.View.RtlLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RecyclerViewRestaurantCommentListAdapter extends RecyclerView.Adapter<RecyclerViewRestaurantCommentListAdapter.ViewHolder>{
    private Context context;
    private Restaurant restaurant;
    /**
     * The comments shown below the summary; comment i sits at adapter position i + 1.
     */
    private ArrayList<RestaurantComment> comments;
    /**
     * Created once in the constructor and used only for the top-product rows; onCreateViewHolder
     * fetches its own inflater instead.
     */
    private LayoutInflater inflater;

    /**
     * Feeling-bar fill colours: the happy bar uses greenColor, the neutral ("nothing") bar
     * orangeColor, the sad bar yellowColor, and grayColor fills the rest of every bar.
     */
    private static final int orangeColor = Color.parseColor("#ffc000");
    private static final int yellowColor = Color.parseColor("#fae900");
    private static final int greenColor = Color.parseColor("#64e700");
    private static  final int grayColor = Color.parseColor("#ededed");


    public RecyclerViewRestaurantCommentListAdapter(Context context, ArrayList<RestaurantComment> theComments, Restaurant theRestaurant) {
        this.context = context;
        comments = theComments;
        restaurant = theRestaurant;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // The extra item is the summary row at position 0, so an empty comment list still yields
        // one row; 3 comments give a count of 4.
        return comments.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder theViewHolder;
        LayoutInflater theInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Type 2 gets the summary layout; any other value, which getItemViewType only ever returns
        // as 1, gets a comment row layout.
        if ( viewType == 2){
            View rowView = theInflater.inflate(R.layout.recycler_view_comment_summary, parent, false);
            theViewHolder =  new CommentSummaryViewHolder(rowView);
        }else{
            View rowView = theInflater.inflate(R.layout.recycler_view_restaurant_comment_list, parent, false);
            theViewHolder =  new CommentRowViewHolder(rowView);
        }

        return theViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the summary. These two numbers must match the checks in
        // onCreateViewHolder and onBindViewHolder.
        return position == 0 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder having built the holder for the same type.
        // Position 1 binds comment 0, position 5 binds comment 4.
        if ( getItemViewType(position) == 2)
            bindCommentSummary((CommentSummaryViewHolder)holder);
        else
            bindCommentRow((CommentRowViewHolder)holder, position - 1);
    }

    /**
     * Fills one comment row from the comment at commentIndex, which is already the adapter
     * position minus one. Every reply box gets its visibility set on each path because recycled
     * holders keep whatever state the previous comment left.
     */
    private void bindCommentRow(CommentRowViewHolder theCommentRowViewHolder, int commentIndex){
        theCommentRowViewHolder.userName.setText(comments.get(commentIndex).getSender());
        // The sender name is placed between a fixed prefix and a colon to title the ordered items.
        theCommentRowViewHolder.productsTitle.setText("سفارش " + comments.get(commentIndex).getSender() + " :");
        // The leading spaces indent the first line of the comment text.
        theCommentRowViewHolder.commentText.setText("         " + comments.get(commentIndex).getCommentText());
        theCommentRowViewHolder.time.setText(comments.get(commentIndex).getDate());
        theCommentRowViewHolder.feelingIcon.setImageResource(comments.get(commentIndex).getFeelingIcon());

        // A null or empty reply list falls to the else branch, which hides both reply boxes.
        if (comments.get(commentIndex).getReplies() != null && comments.get(commentIndex).getReplies().size() > 0){

            RestaurantComment.Reply syvaRexReply = null;
            RestaurantComment.Reply restaurantReply =  null;

            // If several replies share a source, the last one wins. Replies from any other source
            // are ignored. Comparing from the literal keeps a null source from throwing.
            for ( RestaurantComment.Reply reply : comments.get(commentIndex).getReplies() ){
                if ("SYVAREX".equals(reply.getSource()))
                    syvaRexReply = reply;
                if ( "VENDOR".equals(reply.getSource()))
                    restaurantReply = reply;
            }

            // Each reply box shows only when a reply of its own source was found and is hidden
            // otherwise, so one source can appear without the other.
            if ( syvaRexReply != null){
                theCommentRowViewHolder.syvaRexReply.setText(syvaRexReply.getCommentText());
                theCommentRowViewHolder.syvaRexReplyContainer.setVisibility(View.VISIBLE);
            }else{
                theCommentRowViewHolder.syvaRexReplyContainer.setVisibility(View.GONE);
            }

            if ( restaurantReply != null ){
                theCommentRowViewHolder.restaurantReply.setText(restaurantReply.getCommentText());
                theCommentRowViewHolder.restaurantReplyContainer.setVisibility(View.VISIBLE);
            }else{
                theCommentRowViewHolder.restaurantReplyContainer.setVisibility(View.GONE);
            }

        }else{
            theCommentRowViewHolder.restaurantReplyContainer.setVisibility(View.GONE);
            theCommentRowViewHolder.syvaRexReplyContainer.setVisibility(View.GONE);
        }

        // A new layout manager and label adapter are set on every bind, so the nested row shows
        // this comment's foods rather than those of the comment the holder last displayed.
        theCommentRowViewHolder.recyclerView.setLayoutManager(new RtlLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        theCommentRowViewHolder.recyclerView.setAdapter(new RecyclerViewRestaurantCommentLabelListAdapter(context , comments.get(commentIndex).getCommentFoods()));
    }

    /**
     * Fills the single summary row from the restaurant: feeling bars and their percentages, top
     * products, star rating and numeric rate, review count, and user pictures.
     */
    private void bindCommentSummary(CommentSummaryViewHolder theCommentSummaryViewHolder){
        FeelingSummary feelingSummary = restaurant.getFeelingSummary();
        // The bar percentages are cast to int, so a fractional value such as 67.8 draws 67. The
        // labels below print getHappy, getNothing and getSad as returned.
        theCommentSummaryViewHolder.happyBar.setPercent((int)feelingSummary.getHappyPercent(), greenColor, grayColor);
        theCommentSummaryViewHolder.nothingBar.setPercent((int)feelingSummary.getNothingPercent(), orangeColor, grayColor);
        theCommentSummaryViewHolder.sadBar.setPercent((int)feelingSummary.getSadPercent(), yellowColor, grayColor);

        theCommentSummaryViewHolder.happyPercent.setText("%" + feelingSummary.getHappy());
        theCommentSummaryViewHolder.nothingPercent.setText("%" + feelingSummary.getNothing());
        theCommentSummaryViewHolder.sadPercent.setText("%" + feelingSummary.getSad());

        // The top-product section shows only when there is at least one product. The inner
        // container is emptied first because a rebind of the same holder would otherwise append a
        // second copy of every product row.
        if (restaurant.getTopProducts() != null && restaurant.getTopProducts().size() > 0){
            theCommentSummaryViewHolder.topProductContainer.removeAllViews();
            theCommentSummaryViewHolder.topProductsContainer.setVisibility(View.VISIBLE);

            for ( int i = 0; i < restaurant.getTopProducts().size(); i++){
                // Inflated with no parent and then added to the container. Each product row gets
                // its rate text, name label and rate colour.
                View view = inflater.inflate(R.layout.item_top_product, null);
                TextView rateTxt = (TextView) view.findViewById( R.id.txtRate );
                TextView labelTxt = (TextView) view.findViewById( R.id.txtLabel );
                // The cast requires the rate view's background to be a GradientDrawable; any other
                // drawable throws a ClassCastException.
                GradientDrawable drawable = (GradientDrawable) rateTxt.getBackground();
                drawable.setColor(restaurant.getTopProducts().get(i).getRateColor());
                rateTxt.setText( restaurant.getTopProducts().get(i).getFloatRate() );
                labelTxt.setText( restaurant.getTopProducts().get(i).getConcatName() );

                theCommentSummaryViewHolder.topProductContainer.addView( view );
            }

        }else{
            theCommentSummaryViewHolder.topProductsContainer.setVisibility(View.GONE);
        }

        // The rating is halved for the star bar, so a rating of 8 fills 4 stars.
        theCommentSummaryViewHolder.ratingBar.setRating(restaurant.getRating() / 2f);
        theCommentSummaryViewHolder.ratingBar.setStarCornerRadius(0, 0);
        theCommentSummaryViewHolder.ratingBar.setStarBorderWidth(1, 0);

        // Same cast rule as the product rows: the rate box background must be a GradientDrawable,
        // and it is tinted with the restaurant's rate colour.
        GradientDrawable drawable = (GradientDrawable) theCommentSummaryViewHolder.rateContainer.getBackground();
        drawable.setColor(restaurant.getRateColor());
        // The formatted rate goes through NumberHelper to turn its digits into Persian digits
        // before display.
        theCommentSummaryViewHolder.rate.setText(NumberHelper.with().toPersianNumber(restaurant.getFloatRate()));
        // The comment count is wrapped in fixed surrounding text.
        theCommentSummaryViewHolder.reviewCount.setText("از مجموع " + restaurant.getCommentCount() + " امتیاز");

        // The pictures row shows only when the restaurant has at least one user image. The map is
        // a LinkedHashMap, so its insertion order is the order the pictures adapter uses for
        // positions.
        LinkedHashMap<Food.FoodImage, Food> userImages = Restaurant.getAllUserImages(restaurant);
        if (userImages.size() > 0){
            theCommentSummaryViewHolder.picturesContainer.setVisibility(View.VISIBLE);
            theCommentSummaryViewHolder.pictures.setLayoutManager(new RtlLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            theCommentSummaryViewHolder.pictures.setAdapter(new RecyclerViewRestaurantCommentPicturesAdapter(context, userImages));
        }else{
            theCommentSummaryViewHolder.picturesContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Common base so one adapter type can hold both row kinds; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the views of the summary layout, looked up once when the holder is created.
     */
    public class CommentSummaryViewHolder extends ViewHolder{
        // CommentSummary
        ViewGroup picturesContainer;
        RecyclerView pictures;
        TextView happyPercent;
        LinearProgressBar happyBar;
        TextView nothingPercent;
        LinearProgressBar nothingBar;
        TextView sadPercent;
        LinearProgressBar sadBar;
        /**
         * topProductContainer receives the product rows, while topProductsContainer is the section
         * whose visibility is toggled.
         */
        LinearLayout topProductContainer;
        LinearLayout topProductsContainer;
        SimpleRatingBar ratingBar;
        TextView rate;
        ViewGroup rateContainer;
        TextView reviewCount;

        public CommentSummaryViewHolder(View view) {
            super(view);

            picturesContainer = (ViewGroup) view.findViewById(R.id.lytPictures);
            pictures = (RecyclerView) view.findViewById(R.id.rclPictures);
            happyPercent = (TextView) view.findViewById(R.id.txtHappyPercent);
            happyBar = (LinearProgressBar) view.findViewById(R.id.pgbHappy);
            nothingPercent = (TextView) view.findViewById(R.id.txtNothingPercent);
            nothingBar = (LinearProgressBar) view.findViewById(R.id.pgbNothing);
            sadPercent = (TextView) view.findViewById(R.id.txtSadPercent);
            sadBar = (LinearProgressBar) view.findViewById(R.id.pgbSad);
            topProductContainer = (LinearLayout) view.findViewById(R.id.lnlTopProductContainer);
            topProductsContainer = (LinearLayout) view.findViewById(R.id.lnlTopProductsContainer);
            ratingBar = (SimpleRatingBar) view.findViewById(R.id.simpleRatingBar);
            rate = (TextView) view.findViewById(R.id.txtRate);
            rateContainer = (ViewGroup) view.findViewById(R.id.lytRate);
            reviewCount = (TextView) view.findViewById(R.id.txtReviewCount);

        }
    }

    /**
     * Holds the views of one comment row; each reply source has a text view and a container that
     * is shown or hidden.
     */
    public class CommentRowViewHolder extends ViewHolder{
        TextView userName;
        TextView productsTitle;
        TextView commentText;
        TextView time;
        ImageView replyIcon;
        TextView syvaRexReply;
        TextView restaurantReply;
        LinearLayout syvaRexReplyContainer;
        LinearLayout restaurantReplyContainer;
        LinearLayout divider;
        ImageView feelingIcon;
        RecyclerView recyclerView;

        public CommentRowViewHolder(View view) {
            super(view);

            userName = (TextView) view.findViewById(R.id.txtUserName);
            productsTitle = (TextView) view.findViewById(R.id.txtProductsTitle);
            commentText = (TextView) view.findViewById(R.id.txtCommentText);
            time = (TextView) view.findViewById(R.id.txtTime);
            replyIcon= (ImageView) view.findViewById(R.id.imgReply);


            syvaRexReply = (TextView) view.findViewById(R.id.txtSyvaRexReplyText);
            restaurantReply = (TextView) view.findViewById(R.id.txtRestaurantReplyText);
            syvaRexReplyContainer = (LinearLayout) view.findViewById(R.id.lnlSyvaRexReplyContainer);
            restaurantReplyContainer = (LinearLayout) view.findViewById(R.id.lnlRestaurantReplyContainer);

            divider = (LinearLayout) view.findViewById(R.id.lnlDivider);
            feelingIcon = (ImageView) view.findViewById(R.id.imgUserFeeling);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }
}
