/*
 * Feeds a RecyclerView with a restaurant's review screen: position 0 is a summary header built
 * from the Restaurant held by the order manager, and each later position shows
 * comments.get(position - 1). getItemViewType picks the row kind from the comment's own type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder sends the
 * holder to one of three bind methods. Both comment binders share the same reply lookup and end
 * with bindFoodLabels, which wraps food-name chips into SmartLayout rows sized by the holder's
 * textWidth. The summary binder nests a RecyclerViewRestaurantCommentPicturesAdapter for the
 * users' photos.
 */
package com.syvarex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.BaseCommentModel;
import com.syvarex.android.model.FeelingSummary;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodImage;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.model.TopProduct;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LinearProgressBar;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;
import com.syvarex.android.view.RtlLinearLayoutManager;
import com.syvarex.android.view.SmartLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class RecyclerViewRestaurantCommentListAdapter extends RecyclerView.Adapter<RecyclerViewRestaurantCommentListAdapter.ViewHolder> {
	// View types: the summary header row and the two comment row kinds
	private static final int REVIEW_SUMMARY = 1;
	private static final int APP_USER_COMMENT = 2;
	private static final int RESTAURANT_COMMENT = 3;

	/**
	 * The caller's list is stored as is, not copied; row i + 1 shows element i, and getItemCount
	 * reads its size on every call.
	 */
	public ArrayList<RestaurantComment> comments;
	/**
	 * Track color behind the unfilled part of each feeling progress bar in the summary row.
	 */
	public static final int progressBackgroundColor = Color.parseColor ("#ededed");
	/**
	 * These three colors are read from resources once, in the constructor, and used as the fill
	 * colors of the happy, neutral and sad summary bars.
	 */
	public final int happyColor;
	public final int okColor;
	public final int sadColor;
	public LayoutInflater inflater;
	public Activity activity;
	public ObservableOrderManager orderManager;
	/**
	 * Taken from the order manager once at construction, so the summary keeps showing this object
	 * even if the manager later returns another one.
	 */
	public Restaurant restaurant;


	public RecyclerViewRestaurantCommentListAdapter(Activity activity, ArrayList<RestaurantComment> comments,
	                                                ObservableOrderManager orderManager) {
		this.activity = activity;
		this.happyColor = activity.getResources ().getColor (R.color.review_happy);
		this.okColor = activity.getResources ().getColor (R.color.review_ok);
		this.sadColor = activity.getResources ().getColor (R.color.review_sad);
		this.comments = comments;
		this.orderManager = orderManager;
		this.restaurant = orderManager.getRestaurant ();

		// Used by bindFoodLabels and bindSummary to inflate child views; onCreateViewHolder
		// fetches its own inflater.
		inflater = (LayoutInflater) activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Rebuilds the food chips of one comment row: one label view per ordered food, then packed
	 * into as many SmartLayout rows as the available width needs.
	 */
	public final void bindFoodLabels(CommentRowViewHolder viewHolder,RestaurantComment restaurantComment) {
		// Sorts the model's own list in place, shortest title first, so short chips are packed
		// before long ones; for titles "Salad Bowl", "Tea", "Pizza" the order becomes "Tea",
		// "Pizza", "Salad Bowl".
		Collections.sort (restaurantComment.getCommentFoods (), (food, food2) -> food.getTitle ().length () - food2.getTitle ().length ());
		int n = ValidatorHelper.listSize (restaurantComment.getCommentFoods ());
		final ArrayList<View> views = new ArrayList<> ();

		for (RestaurantComment.CommentFood food : restaurantComment.getCommentFoods ()) {
			View newView = inflater.inflate (R.layout.recycler_view_restaurant_comment_label, null);
			LocaleAwareTextView tv = newView.findViewById (R.id.txtLabel);
			tv.setText (food.getTitle ());
			tv.setBackgroundResource (R.drawable.shape_gray_border);
			views.add (newView);
		}
		// Holders are recycled, so chip rows left from the previous comment must be removed before
		// new ones are added.
		viewHolder.productsParent.removeAllViews ();
		SmartLayout ly;
		int currPos = 0;
		// Each SmartLayout takes as many of the remaining views as fit in textWidth and returns
		// how many it took; with five chips where the first row takes three, currPos goes 0, 3, 5
		// and two rows are added.
		while (currPos < n) {
			ly = new SmartLayout (activity);
			currPos += ly.putViews (views.subList (currPos, n), viewHolder.textWidth);
			viewHolder.productsParent.addView (ly);
		}
	}

	/**
	 * Fills the txtDiscount string resource with the value in English digits plus the percentage
	 * sign string; the summary uses it for its feeling percentages.
	 */
	public final String formatDiscount(String discount) {
		return activity.getString (R.string.txtDiscount, NumberHelper.with ().toEnglishNumber (discount), activity.getString (R.string.percentage));
	}

	public final void bindSummary(CommentSummaryViewHolder holder) {
		FeelingSummary feeling = restaurant.getFeelingSummary ();
		// With no feeling summary all three bars are drawn empty and all three labels show zero
		// percent.
		if (null == feeling) {
			holder.happyProgress.setPercent (0, happyColor,
					progressBackgroundColor);
			holder.nothingProgress.setPercent (0, okColor,
					progressBackgroundColor);
			holder.sadProgress.setPercent (0, sadColor,
					progressBackgroundColor);
			String formatted = formatDiscount ("0");
			holder.happyPercent.setText (formatted);
			holder.nothingPercent.setText (formatted);
			holder.sadPercent.setText (formatted);
		} else {
			// The percent values are cast to int before drawing, so a fractional value such as
			// 66.7 draws as 66.
			holder.happyProgress.setPercent ((int) feeling.getHappyPercent (), happyColor,
					progressBackgroundColor);
			holder.nothingProgress.setPercent ((int) feeling.getNothingPercent (), okColor,
					progressBackgroundColor);
			holder.sadProgress.setPercent ((int) feeling.getSadPercent (), sadColor,
					progressBackgroundColor);
			holder.happyPercent.setText (formatDiscount (feeling.getHappy ()));
			holder.nothingPercent.setText (formatDiscount (feeling.getNothing ()));
			holder.sadPercent.setText (formatDiscount (feeling.getSad ()));
		}
		// The wrapper is shown only when there is at least one top product; each product becomes
		// one inflated row with its rating and name.
		if(null!=restaurant.getTopProducts ()&&restaurant.getTopProducts ().size ()>0){
			// Clears rows left from an earlier bind of this recycled header so products are not
			// listed twice.
			holder.topProductContainer.removeAllViews ();
			holder.topProductsContainer.setVisibility (View.VISIBLE);
			for (int i = 0; i < restaurant.getTopProducts ().size (); i++) {
				View newView = inflater.inflate (R.layout.item_top_product, null);
				Rate rate = (Rate)newView.findViewById (R.id.rate);
				TextView textView = newView.findViewById (R.id.txtLabel);
				rate.setText (restaurant.getTopProducts ().get (i).getRating ());
				textView.setText (restaurant.getTopProducts ().get (i).getConcatName ());
				holder.topProductContainer.addView (newView);
			}
		}else{
			holder.topProductsContainer.setVisibility (View.GONE);
		}
		// The bar gets half of the restaurant rating, so a rating of 9 shows as 4.5 on the bar
		// while the Rate view shows the rating itself.
		holder.ratingBar.setRating (restaurant.getRating () / 2.0F);
		holder.rate.setText (restaurant.getRating ());
		// The comment count is put into the outOfPoints format string.
		holder.reviewCount.setText (String.format (activity.getString (R.string.outOfPoints), String.valueOf (restaurant.getCommentCount ())));
		final LinkedHashMap<FoodImage, Food> userImages = Restaurant.getAllUserImages (restaurant);
		// The photo strip is shown only when at least one user image exists; otherwise its whole
		// container is hidden.
		if (userImages.size () > 0) {
			holder.picturesContainer.setVisibility (View.VISIBLE);
			holder.pictures.setLayoutManager (new RtlLinearLayoutManager (activity, RecyclerView.HORIZONTAL, false));
			// A new pictures adapter is built on every bind of the header; it gets the order
			// manager, so a thumbnail tap goes through the manager rather than a select listener.
			RecyclerViewRestaurantCommentPicturesAdapter adapter = new RecyclerViewRestaurantCommentPicturesAdapter (activity, userImages, orderManager);
			holder.pictures.setAdapter (adapter);
		} else {
			holder.picturesContainer.setVisibility (View.GONE);
		}
	}

	/**
	 * Fills a row of view type APP_USER_COMMENT; position is already shifted past the summary row.
	 */
	public final void bindRestaurantComment(CommentRowViewHolder holder, int position) {
		RestaurantComment restaurantComment = comments.get (position);
		String commentText = activity.getString (R.string.order_comment);
		// When the comment text is null or empty the row shows the order_comment placeholder and a
		// feeling badge whose text and background come from the comment; with real text the badge
		// is hidden.
		if (null != restaurantComment.getCommentText () && !restaurantComment.getCommentText ().isEmpty ()) {
			commentText = restaurantComment.getCommentText ();
			holder.userCommentStatus.setVisibility (View.GONE);
		} else {
			holder.userCommentStatus.setVisibility (View.VISIBLE);
			holder.userCommentStatus.setText (activity.getString (restaurantComment.getFeelingText ()));
			holder.userCommentStatus.setBackground (ContextCompat.getDrawable (activity, restaurantComment.getFeelingBack ()));
		}
		holder.commentText.setText (commentText);
		holder.status.setVisibility (View.VISIBLE);
		// Status 0 shows in-review, 1 approved and 2 rejected, each with its own color; any other
		// value leaves the status text and color as they were.
		switch (restaurantComment.getStatus ()) {
			case 0:
				holder.status.setText (activity.getString (R.string.inReview));
				holder.status.setTextColor (ContextCompat.getColor (activity,
						R.color.under_review_comment));
				break;
			case 1:
				holder.status.setText (activity.getString (R.string.approved));
				holder.status.setTextColor (ContextCompat.getColor (activity,
						R.color.colorDarkGreen));
				break;
			case 2:
				holder.status.setText (activity.getString (R.string.rejected));
				holder.status.setTextColor (ContextCompat.getColor (activity,
						R.color.reject_comment));
				break;
		}
		holder.date.setText (restaurantComment.getDate ());
		holder.feelingIcon.setImageResource (restaurantComment.getFeelingIcon ());
		// Each reply container is shown only when a reply of its source exists and is hidden
		// otherwise, including when there are no replies, so a recycled holder never keeps an old
		// reply visible.
		if (restaurantComment.getReplies () != null && restaurantComment.getReplies ().size () > 0) {
			BaseCommentModel.Reply syvarexReply = null;
			BaseCommentModel.Reply vendorReply = null;
			// If several replies share a source, the last one wins. Sources other than "SYVAREX"
			// and "VENDOR" are ignored.
			for (BaseCommentModel.Reply reply : restaurantComment.getReplies ()) {
				if (reply.getSource ().equals ("SYVAREX"))
					syvarexReply = reply;
				if (reply.getSource ().equals ("VENDOR"))
					vendorReply = reply;
			}
			if (syvarexReply != null) {
				holder.syvaRexReplyText.setText (syvarexReply.getCommentText ());
				holder.syvaRexReplyContainer.setVisibility (View.VISIBLE);
			} else {
				holder.syvaRexReplyContainer.setVisibility (View.GONE);
			}
			if (vendorReply != null) {
				holder.restaurantReplyText.setText (vendorReply.getCommentText ());
				holder.restaurantReplyContainer.setVisibility (View.VISIBLE);
			} else {
				holder.restaurantReplyContainer.setVisibility (View.GONE);
			}
		} else {
			holder.restaurantReplyContainer.setVisibility (View.GONE);
			holder.syvaRexReplyContainer.setVisibility (View.GONE);
		}
		bindFoodLabels (holder,restaurantComment);
	}

	/**
	 * Fills a row of view type RESTAURANT_COMMENT; unlike bindRestaurantComment it sets the sender
	 * name, shows the comment text as is and does not touch the status views.
	 */
	public final void bindUserComment(CommentRowViewHolder holder, int position) {
		holder.senderName.setText (comments.get (position).getSender ());
		holder.commentText.setText (comments.get (position).getCommentText ());
		holder.date.setText (comments.get (position).getDate ());
		holder.feelingIcon.setImageResource (comments.get (position).getFeelingIcon ());
		// Picks the replies the same way as bindRestaurantComment: the last SYVAREX and the last
		// VENDOR reply are shown, other sources are skipped.
		if (comments.get (position).getReplies () != null && comments.get (position).getReplies ().size () > 0) {
			BaseCommentModel.Reply syvarexReply = null;
			BaseCommentModel.Reply vendorReply = null;
			for (BaseCommentModel.Reply reply : comments.get (position).getReplies ()) {
				if (reply.getSource ().equals ("SYVAREX"))
					syvarexReply = reply;
				if (reply.getSource ().equals ("VENDOR"))
					vendorReply = reply;
			}
			if (syvarexReply != null) {
				holder.syvaRexReplyText.setText (syvarexReply.getCommentText ());
				holder.syvaRexReplyContainer.setVisibility (View.VISIBLE);
			} else {
				holder.syvaRexReplyContainer.setVisibility (View.GONE);
			}
			if (vendorReply != null) {
				holder.restaurantReplyText.setText (vendorReply.getCommentText ());
				holder.restaurantReplyContainer.setVisibility (View.VISIBLE);
			} else {
				holder.restaurantReplyContainer.setVisibility (View.GONE);
			}
		} else {
			holder.restaurantReplyContainer.setVisibility (View.GONE);
			holder.syvaRexReplyContainer.setVisibility (View.GONE);
		}
		bindFoodLabels (holder,comments.get (position));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The comment row type is decided by getItemViewType, so the cast here matches the holder
		// that onCreateViewHolder built for the same type.
		switch (getItemViewType (position)) {
			case REVIEW_SUMMARY:
				bindSummary ((CommentSummaryViewHolder) holder);
				break;

			case APP_USER_COMMENT:
				// Subtracting one maps the adapter position to the comment index, since position 0
				// is the summary.
				bindRestaurantComment ((CommentRowViewHolder) holder, position - 1);
				break;

			case RESTAURANT_COMMENT:
				bindUserComment ((CommentRowViewHolder) holder, position - 1);
				break;
		}
	}

	@Override
	public int getItemCount() {
		// One extra item for the summary header, so an empty comment list still shows the header.
		return comments.size ()+1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) return REVIEW_SUMMARY;
		// Relies on each comment's type being 2 or 3; any other value gets the user-comment layout
		// from onCreateViewHolder's default branch and matches no case in onBindViewHolder, so
		// that row is left unbound.
		return comments.get (position - 1).getCommentType ();
	}

	@NonNull
	@Override
	public RecyclerViewRestaurantCommentListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		// RESTAURANT_COMMENT rows use the restaurant comment list layout, while APP_USER_COMMENT
		// and any unknown type fall through to the user comment layout.
		switch (viewType) {
			case RESTAURANT_COMMENT:
				View commentView = inflater.inflate (R.layout.recycler_view_restaurant_comment_list, parent, false);
				return new CommentRowViewHolder (commentView);

			case REVIEW_SUMMARY:
				View summaryView = inflater.inflate (R.layout.recycler_view_comment_summary, parent, false);
				return new CommentSummaryViewHolder (summaryView);

			case APP_USER_COMMENT:
			default:
				View userView = inflater.inflate (R.layout.recyclerview_user_comment, parent, false);
				return new CommentRowViewHolder (userView);
		}
	}

	/**
	 * Base ViewHolder class
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View itemView) {
			super (itemView);
		}
	}

	/**
	 * ViewHolder class for user comment row and restaurant comment row.
	 */
	public class CommentRowViewHolder extends ViewHolder {
		public LocaleAwareTextView senderName;
		public LocaleAwareTextView commentText;
		public LocaleAwareTextView date;
		public LocaleAwareTextView syvaRexReplyText;
		public LocaleAwareTextView restaurantReplyText;
		public LinearLayout syvaRexReplyContainer;
		public LinearLayout restaurantReplyContainer;
		public LocaleAwareTextView status;
		public LocaleAwareTextView userCommentStatus;
		public ImageView feelingIcon;
		public ViewGroup productsParent;
		/**
		 * Width in pixels that SmartLayout may fill with chips on one line, computed once per
		 * holder.
		 */
		public int textWidth = 0;

		public CommentRowViewHolder(View itemView) {
			super (itemView);

			senderName = itemView.findViewById (R.id.txtFirstLastName);
			commentText = itemView.findViewById (R.id.txtCommentText);
			date = itemView.findViewById (R.id.txtTime);
			syvaRexReplyText = itemView.findViewById (R.id.txtSyvaRexReplyText);
			restaurantReplyText = itemView.findViewById (R.id.txtRestaurantReplyText);
			syvaRexReplyContainer = itemView.findViewById (R.id.lnlSyvaRexReplyContainer);
			restaurantReplyContainer = itemView.findViewById (R.id.lnlRestaurantReplyContainer);
			feelingIcon = itemView.findViewById (R.id.imgUserFeeling);
			productsParent = itemView.findViewById (R.id.lytProductsParent);
			status = itemView.findViewById (R.id.txtStatus);
			userCommentStatus = itemView.findViewById (R.id.txtUserCommentStatus);
			// Takes 8/11 of the screen width after removing 80dp; if the screen is 1080 px wide
			// and 80dp converts to 240 px, the result is (1080 - 240) * 8 / 11 = 610 after integer
			// division.
			textWidth = ((MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel (80F)) * 8) / 11;
		}
	}

	/**
	 * ViewHolder class for summary row
	 */
	public class CommentSummaryViewHolder extends ViewHolder {
		public RecyclerView pictures;
		public LocaleAwareTextView happyPercent;
		public LinearProgressBar happyProgress;
		public LocaleAwareTextView nothingPercent;
		public LinearProgressBar nothingProgress;
		public LocaleAwareTextView sadPercent;
		public LinearProgressBar sadProgress;
		public LinearLayout topProductContainer;
		/**
		 * Outer wrapper whose visibility is toggled, while topProductContainer just above holds
		 * the product rows themselves.
		 */
		public LinearLayout topProductsContainer;
		public SimpleRatingBar ratingBar;
		public Rate rate;
		public LocaleAwareTextView reviewCount;
		public ViewGroup picturesContainer;

		public CommentSummaryViewHolder(View itemView) {
			super (itemView);

			pictures = itemView.findViewById (R.id.rclPictures);
			happyPercent = itemView.findViewById (R.id.txtHappyPercent);
			happyProgress = itemView.findViewById (R.id.pgbHappy);
			nothingPercent = itemView.findViewById (R.id.txtNothingPercent);
			nothingProgress = itemView.findViewById (R.id.pgbNothing);
			sadPercent = itemView.findViewById (R.id.txtSadPercent);
			sadProgress = itemView.findViewById (R.id.pgbSad);
			topProductContainer = itemView.findViewById (R.id.lnlTopProductContainer);
			topProductsContainer = itemView.findViewById (R.id.lnlTopProductsContainer);
			ratingBar = itemView.findViewById (R.id.simpleRatingBar);
			rate = itemView.findViewById (R.id.rate);
			reviewCount = itemView.findViewById (R.id.txtReviewCount);
			picturesContainer = itemView.findViewById (R.id.lytPictures);
		}
	}
}
