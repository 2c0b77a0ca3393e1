/*
 * Renders a product-detail screen as one RecyclerView list in which each ProductDetailItem becomes
 * a row: a top image pager, a product header with optional category chips, variant group headers,
 * per-variant price rows, image strips and comments. getItemViewType picks a view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches to one bind
 * method per type. Add and remove taps on product rows go to the OnFoodListClickListener. The
 * caller then hands the resulting BasketAction to notifyProductAction, which stores it in
 * pendingAction and rebinds everything so the matching row animates once and clears it. Basket
 * counts and stock are read from the ObservableOrderManager on each bind of a product row, and
 * category taps open ZooketProductListActivity and log a KeplerEvent.
 */
package com.syvarex.android.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnFoodListClickListener;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.BaseCommentModel;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodImage;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.ProductDetailItem;
import com.syvarex.android.model.ProductDetailItemComment;
import com.syvarex.android.model.ProductDetailItemDescription;
import com.syvarex.android.model.ProductDetailItemImage;
import com.syvarex.android.model.ProductDetailItemNonVariant;
import com.syvarex.android.model.ProductDetailItemTopImages;
import com.syvarex.android.model.ProductDetailItemVariant;
import com.syvarex.android.model.ProductDetailItemZooketCategory;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.model.social.AndroidImage;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;
import com.syvarex.android.view.RtlLinearLayoutManager;
import com.syvarex.android.view.SmartLayout;
import com.syvarex.android.zooket.product.ZooketProductListActivity;
import com.syvarex.android.zooket.productdetail.ProductDetailCatAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import kotlin.Unit;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ProductDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public final LayoutInflater inflater;
    @NonNull
    public final Activity activity;
    @NonNull
    public final OnItemSelectListener itemSelectListener;
    /**
     * The caller's list is stored as is, not copied. Changes made to it from outside must be
     * followed by a notify call, and setTopImageItem writes into the item at index 0.
     */
    @NonNull
    public final ArrayList<ProductDetailItem> items;
    /**
     * Passed unchanged to checkFoodCount and animateActions on each product-row bind.
     */
    public boolean useCredit;
    public ObservableOrderManager orderManager;
    public AnalyticsHelper analyticsHelper;
    public Basket basket;
    /**
     * Resolved once in the constructor from R.color.colorPrimary. It colours the discounted part
     * of a price in bindDescription and bindNonVariant.
     */
    public int primaryColor;
    public OnFoodListClickListener foodListClickListener;
    /**
     * Set by notifyProductAction and cleared by the first description or non-variant bind whose
     * food id matches. If no bound row matches, it stays set until a later bind does match.
     */
    public BasketAction pendingAction;

    /**
     * Tapping anywhere on a description row does the same as its add button: the food and the
     * position captured at bind time go to onAddButtonClick. The View argument is not used.
     */
    private void onDescriptionContainerClick(Food food, int position, View v) {
        foodListClickListener.onAddButtonClick(food, position);
    }

    private void onDescriptionAddClick(Food food, int position, View v) {
        foodListClickListener.onAddButtonClick(food, position);
    }

    /**
     * Remove taps on a description row go to onRemoveButtonClick with the food and position
     * captured when the row was bound.
     */
    private void onDescriptionRemoveClick(Food food, int position, View v) {
        foodListClickListener.onRemoveButtonClick(food, position);
    }

    /**
     * Add on the single-product header row, routed the same way as a description row's add button.
     */
    private void onNonVariantAddClick(Food food, int position, View v) {
        foodListClickListener.onAddButtonClick(food, position);
    }

    /**
     * Remove on the single-product header row, routed like onDescriptionRemoveClick.
     */
    private void onNonVariantRemoveClick(Food food, int position, View v) {
        foodListClickListener.onRemoveButtonClick(food, position);
    }

    /**
     * orderManager, basket, listener and analytics helper are stored without checks. orderManager
     * is dereferenced on every product-row bind, so it has to be non-null before rows are shown.
     * The inflater and primaryColor are derived from the activity here.
     */
    public ProductDetailsAdapter(@NonNull Activity activity, @NonNull OnItemSelectListener itemSelectListener, @NonNull ArrayList<ProductDetailItem> items, ObservableOrderManager orderManager, Basket basket, boolean useCredit, OnFoodListClickListener foodListClickListener, AnalyticsHelper analyticsHelper) {
        this.activity = activity;
        this.itemSelectListener = itemSelectListener;
        this.items = items;
        this.orderManager = orderManager;
        this.basket = basket;
        this.analyticsHelper = analyticsHelper;
        this.foodListClickListener = foodListClickListener;
        this.useCredit = useCredit;

        this.inflater = LayoutInflater.from(activity);
        this.primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only items that are themselves ProductDetailItemComment, with a RestaurantComment inside,
     * can have their stored type replaced. Any other comment type, and every non-comment item,
     * returns getType() unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        // Comment type 2 is shown as a user comment (view type 8), type 3 as a restaurant comment (view type 7)
        if (items.get(position) instanceof ProductDetailItemComment
                && ((ProductDetailItemComment) items.get(position)).getRestaurantComment() instanceof RestaurantComment) {
            if (((RestaurantComment) ((ProductDetailItemComment) items.get(position)).getRestaurantComment()).getCommentType() == RestaurantComment.USER_COMMENT) {
                return ProductDetailItem.TYPE_MY_COMMENT;
            } else if (((RestaurantComment) ((ProductDetailItemComment) items.get(position)).getRestaurantComment()).getCommentType() == RestaurantComment.VENDOR_COMMENT) {
                return ProductDetailItem.TYPE_COMMENT;
            } else {
                return items.get(position).getType();
            }
        } else {
            return items.get(position).getType();
        }
    }

    /**
     * Rebinds every row rather than one item, because the row showing the action's food is not
     * looked up here. The matching bind method notices pendingAction, plays the animation and
     * clears it.
     */
    public void notifyProductAction(BasketAction action) {
        this.pendingAction = action;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TYPE_COMMENT_TITLE and any unlisted type fall to default, so nothing is bound for them.
        // The title holder has no views to fill.
        switch (getItemViewType(position)) {
            case ProductDetailItem.TYPE_NON_VARIANT:
                bindNonVariant((NonVariantViewHolder) holder, position);
                break;
            case ProductDetailItem.TYPE_VARIANT:
                bindVariant((VariantViewHolder) holder, position);
                break;
            case ProductDetailItem.TYPE_DESCRIPTION:
                bindDescription((DescriptionViewHolder) holder, position);
                break;
            case ProductDetailItem.TYPE_TOP_IMAGES:
                bindTopImages((TopImagesViewHolder) holder, position);
                break;
            case ProductDetailItem.TYPE_IMAGE:
                bindImages((ImageViewHolder) holder, position);
                break;
            case ProductDetailItem.TYPE_COMMENT:
                bindComment((CommentViewHolder) holder, position);
                break;
            case ProductDetailItem.TYPE_MY_COMMENT:
                bindCommentWithStatus((CommentViewHolder) holder, position);
                break;
            case ProductDetailItem.TYPE_CATEGORY:
                bindCategory((CategoryViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_COMMENT and TYPE_MY_COMMENT share CommentViewHolder but inflate different layouts.
        // findViewById returns null for ids a layout lacks, so which holder fields are usable
        // depends on which layout was inflated.
        switch (viewType) {
            case ProductDetailItem.TYPE_TOP_IMAGES: {
                View v = inflater.inflate(R.layout.item_product_top_images_holder, parent, false);
                return new TopImagesViewHolder(v);
            }
            case ProductDetailItem.TYPE_NON_VARIANT: {
                View v = inflater.inflate(R.layout.item_product_non_variant_holder, parent, false);
                return new NonVariantViewHolder(v);
            }
            case ProductDetailItem.TYPE_VARIANT: {
                View v = inflater.inflate(R.layout.item_product_variant_holder, parent, false);
                return new VariantViewHolder(v);
            }
            case ProductDetailItem.TYPE_DESCRIPTION: {
                View v = inflater.inflate(R.layout.item_product_description_holder, parent, false);
                return new DescriptionViewHolder(v);
            }
            case ProductDetailItem.TYPE_IMAGE: {
                View v = inflater.inflate(R.layout.item_product_detail_image, parent, false);
                return new ImageViewHolder(v);
            }
            case ProductDetailItem.TYPE_COMMENT_TITLE: {
                View v = inflater.inflate(R.layout.item_product_comment_title, parent, false);
                return new CommentTitleViewHolder(v);
            }
            case ProductDetailItem.TYPE_COMMENT: {
                View v = inflater.inflate(R.layout.recycler_view_restaurant_comment_list, parent, false);
                return new CommentViewHolder(v);
            }
            case ProductDetailItem.TYPE_MY_COMMENT: {
                View v = inflater.inflate(R.layout.recyclerview_user_comment, parent, false);
                return new CommentViewHolder(v);
            }
            case ProductDetailItem.TYPE_CATEGORY: {
                View v = inflater.inflate(R.layout.item_product_zooket_category, parent, false);
                return new CategoryViewHolder(v);
            }
            // Every value getItemViewType can return must have a case here, since any other type
            // gets no holder.
            default:
                return null;
        }
    }

    /**
     * Gives the row's recycler a new FlexboxLayoutManager on each bind. ROW_REVERSE with
     * FLEX_START places chips from the right edge and wraps them into further rows.
     */
    public final void bindCategory(CategoryViewHolder holder, int position) {
        ((ProductDetailItemZooketCategory) items.get(position).getItem()).getCategories();

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setFlexDirection(FlexDirection.ROW_REVERSE);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        holder.categoriesRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Fills a vendor-style comment row with sender, text, date and feeling icon. It then chooses
     * at most one reply per source and rebuilds the product labels under the comment.
     */
    public final void bindComment(CommentViewHolder holder, int position) {
        RestaurantComment comment = (RestaurantComment) ((ProductDetailItemComment) items.get(position).getItem()).getRestaurantComment();
        holder.nameText.setText(comment.getSender());
        holder.commentText.setText(comment.getCommentText());
        holder.dateText.setText(comment.getDate());

        holder.feelingIcon.setImageResource(comment.getFeelingIcon());
        // Both reply layouts get an explicit visibility in every branch. A recycled holder could
        // otherwise keep showing a reply from the comment it displayed before.
        if (comment.getReplies() != null && comment.getReplies().size() > 0) {
            BaseCommentModel.Reply syvaRexReply = null;
            BaseCommentModel.Reply vendorReply = null;
            // If several replies share a source, the last one in the list wins. Replies whose
            // source matches neither literal are ignored.
            for (BaseCommentModel.Reply reply : comment.getReplies()) {
                if ("SYVAREX".equals(reply.getSource())) {
                    syvaRexReply = reply;
                }
                if ("VENDOR".equals(reply.getSource())) {
                    vendorReply = reply;
                }
            }

            if (syvaRexReply != null) {
                holder.syvaRexReplyText.setText(syvaRexReply.getCommentText());
                holder.syvaRexReplyLayout.setVisibility(View.VISIBLE);
            } else {
                holder.syvaRexReplyLayout.setVisibility(View.GONE);
            }
            if (vendorReply != null) {
                holder.vendorReplyText.setText(vendorReply.getCommentText());
                holder.vendorReplyLayout.setVisibility(View.VISIBLE);
            } else {
                holder.vendorReplyLayout.setVisibility(View.GONE);
            }
        } else {
            holder.vendorReplyLayout.setVisibility(View.GONE);
            holder.syvaRexReplyLayout.setVisibility(View.GONE);
        }
        bindCommentLabels(holder, comment);
    }

    /**
     * Requires a non-empty list. It acts only when the first row holds ProductDetailItemTopImages:
     * it stores the page and rebinds row 0, and bindTopImages then scrolls the pager to it.
     */
    public void setTopImageItem(int position) {
        if (items.get(0).getItem() instanceof ProductDetailItemTopImages) {
            ((ProductDetailItemTopImages) items.get(0).getItem()).setCurrentItem(position);
            notifyItemChanged(0);
        }
    }

    /**
     * Binds one variant row of a product. Its title, price, rating, divider, stock, basket count
     * and buy controls all come from the Food in the ProductDetailItemDescription.
     */
    public final void bindDescription(DescriptionViewHolder holder, int position) {
        ProductDetailItemDescription detailItem = (ProductDetailItemDescription) items.get(position).getItem();
        Food food = detailItem.getFood();

        holder.titleText.setText(food.getProductVariationTitle());

        if (food.getDiscount() > 0) {
            // The full price and the price after the discount, each followed by the currency and a
            // space. Both are shown side by side.
            String fullPriceText = NumberHelper.with().formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman) + " ";
            // The discounted amount is price minus discount. A price of 50000 with a discount of
            // 5000 shows 50000 struck through and 45000 beside it, both formatted by NumberHelper.
            String discountedPriceText = NumberHelper.with().formattedPersianNumber(food.getPrice() - food.getDiscount()) + " " + activity.getString(R.string.toman) + " ";

            holder.priceText.setText(fullPriceText + discountedPriceText, TextView.BufferType.SPANNABLE);
            Spannable spannableText = (Spannable) holder.priceText.getText();
            // The struck-through range stops one character early, so the trailing space of the old
            // price is not crossed out. If fullPriceText is 10 characters long, characters 0 to 8 are
            // struck and the new price is coloured from index 10 to the end.
            spannableText.setSpan(new StrikethroughSpan(), 0, fullPriceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span starts right after the old price's trailing space and runs to the
            // end of the text, covering the whole second string including its own trailing space.
            spannableText.setSpan(new ForegroundColorSpan(primaryColor), fullPriceText.length(), (fullPriceText + discountedPriceText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a discount only one price is shown, with no trailing space and no spans.
            holder.priceText.setText(NumberHelper.with().formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman));
        }
        holder.rate.setText(food.getRating());

        // The row for the container's last food id hides its divider, so no separator follows the
        // final variant.
        if (food.getId() == detailItem.getFoodVariationContainer().getLastFoodID()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // A negative stock hides the stock line. Zero or more shows the number followed by a fixed
        // suffix.
        int foodStock = orderManager.getStockForProduct(food.getId());

        if (foodStock >= 0) {
            holder.stockLayout.setVisibility(View.VISIBLE);
            holder.stockText.setText(foodStock + " عدد");
        } else {
            holder.stockLayout.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind and capture this bind's food and position, so a
        // recycled holder does not act on its previous product. The captured position goes stale
        // if items move without a rebind.
        holder.container.setOnClickListener(v -> onDescriptionContainerClick(food, position, v));
        holder.imgAddFood.setOnClickListener(v -> onDescriptionAddClick(food, position, v));
        holder.imgRemoveFood.setOnClickListener(v -> onDescriptionRemoveClick(food, position, v));

        // Only the row whose food id equals the action's food animates. Clearing pendingAction
        // afterwards means a later rebind of that row just shows the count, and if two rows share
        // an id only the first one bound animates.
        if (this.pendingAction != null
                && food.getId() == this.pendingAction.getFood().getId()) {

            // The count is looked up with the action's Food, which has the same id as this row's
            // food.
            int itemCountInOrder = orderManager.getCountByFoodId(this.pendingAction.getFood(), basket);
            holder.animateActions(holder, this.pendingAction, itemCountInOrder, useCredit, foodStock, activity.getResources());

            this.pendingAction = null;
        } else {
            // With no matching pending action, the holder is set straight to the current basket
            // count for this food, without animation.
            int itemCountInOrder = orderManager.getCountByFoodId(food, basket);
            holder.checkFoodCount(holder, itemCountInOrder, useCredit, foodStock, activity.getResources());
        }

        // A disabled product shows the finished label in place of the buy controls.
        if (food.isDisabledUntil()) {
            holder.finishedText.setVisibility(View.VISIBLE);
            holder.buyProductsLayout.setVisibility(View.GONE);
        } else {
            holder.finishedText.setVisibility(View.GONE);
            holder.buyProductsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the strip only for a non-empty map. A new RtlLinearLayoutManager and adapter are
     * created on each bind, and the LinkedHashMap keeps its insertion order for the adapter.
     */
    public final void bindImages(ImageViewHolder holder, int position) {
        LinkedHashMap<FoodImage, Food> images = ((ProductDetailItemImage) items.get(position).getItem()).getImages();
        if (images != null && images.size() > 0) {
            holder.picturesLayout.setVisibility(View.VISIBLE);
            holder.picturesRecycler.setLayoutManager(new RtlLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            RecyclerView.Adapter adapter = new RecyclerViewRestaurantCommentPicturesAdapter(activity, images, itemSelectListener);
            holder.picturesRecycler.setAdapter(adapter);
        } else {
            holder.picturesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the header row of a product without variants: name, description, price, rating,
     * capacity, basket controls and optional category chips.
     */
    public final void bindNonVariant(NonVariantViewHolder holder, int position) {
        ProductDetailItemNonVariant detailItem = (ProductDetailItemNonVariant) items.get(position).getItem();
        Food food = detailItem.getFood();

        holder.nameText.setText(food.getTitle());

        // The description layout and the text view are switched together, so neither is left
        // visible with empty or stale text.
        if (ValidatorHelper.isValidString(food.getDescription())) {
            holder.descriptionLayout.setVisibility(View.VISIBLE);
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(food.getDescription());
        } else {
            holder.descriptionLayout.setVisibility(View.GONE);
            holder.descriptionText.setVisibility(View.GONE);
        }

        // Same two-part price and spans as in bindDescription. A price of 12000 with a discount of
        // 2000 shows 12000 struck through and 10000 in primaryColor.
        if (food.getDiscount() > 0) {
            String fullPriceText = NumberHelper.with().formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman) + " ";
            String discountedPriceText = NumberHelper.with().formattedPersianNumber(food.getPrice() - food.getDiscount()) + " " + activity.getString(R.string.toman) + " ";

            holder.priceText.setText(fullPriceText + discountedPriceText, TextView.BufferType.SPANNABLE);
            Spannable spannableText = (Spannable) holder.priceText.getText();
            spannableText.setSpan(new StrikethroughSpan(), 0, fullPriceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(primaryColor), fullPriceText.length(), (fullPriceText + discountedPriceText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            holder.priceText.setText(NumberHelper.with().formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman));
        }

        // A rating of exactly 0 hides the rate layout. The rating bar below is still set either
        // way.
        if (food.getRating() == 0) {
            holder.rateLayout.setVisibility(View.GONE);
        } else {
            holder.rateLayout.setVisibility(View.VISIBLE);
            holder.rate.setText(food.getRating());
        }

        // Capacity is shown only when positive, followed by the same fixed suffix used for stock.
        if (food.getCapacity() > 0) {
            holder.capLayout.setVisibility(View.VISIBLE);
            holder.capText.setText(food.getCapacity() + " عدد");
        } else {
            holder.capLayout.setVisibility(View.GONE);
        }

        int foodStock = orderManager.getStockForProduct(food.getId());
        // The bar receives half the rating value, so a rating of 8 shows as 4 on the bar.
        holder.ratingBar.setRating(food.getRating() / 2);

        // Same once-only pending-action handling as in bindDescription, matched by food id.
        if (this.pendingAction != null
                && food.getId() == this.pendingAction.getFood().getId()) {
            int itemCountInOrder = orderManager.getCountByFoodId(this.pendingAction.getFood(), basket);
            holder.animateActions(holder, this.pendingAction, itemCountInOrder, useCredit, foodStock, activity.getResources());
            this.pendingAction = null;
        } else {
            int itemCountInOrder = orderManager.getCountByFoodId(food, basket);
            holder.checkFoodCount(holder, itemCountInOrder, useCredit, foodStock, activity.getResources());
        }

        holder.imgAddFood.setOnClickListener(v -> onNonVariantAddClick(food, position, v));
        holder.imgRemoveFood.setOnClickListener(v -> onNonVariantRemoveClick(food, position, v));

        if (food.isDisabledUntil()) {
            holder.finishedText.setVisibility(View.VISIBLE);
            holder.buyProductsLayout.setVisibility(View.GONE);
        } else {
            holder.finishedText.setVisibility(View.GONE);
            holder.buyProductsLayout.setVisibility(View.VISIBLE);
        }

        // Only null hides the chips. An empty list still shows the layout, with an adapter that
        // has no items.
        ArrayList categories = detailItem.getZooketCategories();
        if (categories != null) {
            holder.categoriesLayout.setVisibility(View.VISIBLE);

            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
            layoutManager.setFlexDirection(FlexDirection.ROW_REVERSE);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            holder.categoriesRecycler.setLayoutManager(layoutManager);

            // The callback must return a value, so it returns null after forwarding the id and
            // title to onCategoryClick.
            ProductDetailCatAdapter adapter = new ProductDetailCatAdapter(activity, categories, (itemId, itemTitle) -> {
                onCategoryClick(itemId, itemTitle);
                return null;
            });
            holder.categoriesRecycler.setAdapter(adapter);
        } else {
            holder.categoriesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the product list for the tapped category using the current restaurant's vendor code,
     * then logs a "category" event. The event is passed as a lambda, so buildCategoryEvent runs
     * only when AnalyticsHelper calls it.
     */
    private Unit onCategoryClick(Integer itemId, String itemTitle) {
        ZooketProductListActivity.Companion.starter(activity, itemTitle, orderManager.getRestaurant().getVendorCode(), itemId.toString());
        analyticsHelper.logKeplerEvent("category", () -> buildCategoryEvent(itemId));
        return null;
    }

    /**
     * Builds the KeplerEvent for a category tap. The action is fixed to "click", both indexes are
     * fixed to -1, and the category id goes last as a string.
     */
    private KeplerEvent buildCategoryEvent(Integer id) {
        String vendorCode = orderManager.getRestaurant().getVendorCode();
        KeplerEvent.VendorDetail vendorDetail = new KeplerEvent.VendorDetail(orderManager.getRestaurant());
        String action = "click";
        String index = "-1";
        Integer pageIndex = -1;

        return new KeplerEvent("zooket_product", vendorCode, vendorDetail, action, index, pageIndex, id.toString());
    }

    /**
     * Each image source is wrapped in an AndroidImage with its other two arguments null. A new
     * adapter is set on each bind, and the pager then scrolls to the stored current item, so
     * setTopImageItem survives rebinding.
     */
    public final void bindTopImages(TopImagesViewHolder holder, int position) {
        ProductDetailItemTopImages image = (ProductDetailItemTopImages) items.get(position).getItem();

        ArrayList<AndroidImage> imageSrcs = new ArrayList<>();
        for (int i = 0; i < image.getImages().size(); i++) {
            imageSrcs.add(new AndroidImage(image.getImages().get(i).getImageSrc(), null, null));
        }

        RecyclerViewImagesAdapter adapter = new RecyclerViewImagesAdapter(activity, imageSrcs);
        holder.imagesRecycler.setAdapter(adapter);
        holder.imagesRecycler.scrollToPosition(image.getCurrentItem());
        // The indicator is attached only when there is at least one image, and hidden otherwise.
        if (imageSrcs.size() > 0) {
            holder.pagerIndicator.setVisibility(View.VISIBLE);
            holder.pagerIndicator.attachToRecyclerView(holder.imagesRecycler);
        } else {
            holder.pagerIndicator.setVisibility(View.GONE);
        }

        // The ratio is cast to int for display, so 12.7 appears as 12 between the fixed prefix and
        // suffix text. A ratio of 0 or less hides the badge.
        float discountRatio = image.getDiscountRatio();
        if (discountRatio > 0) {
            holder.discountBadge.setVisibility(View.VISIBLE);
            holder.discountText.setText("\u066a" + (int) discountRatio + " \u062a\u062e\u0641\u06cc\u0641");
        } else {
            holder.discountBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the comment's food list in place, shortest title first, so lengths 9, 3 and 5 become
     * 3, 5 and 9. The shared model list itself is reordered. One label view is inflated per food,
     * then the labels are packed into SmartLayout rows no wider than holder.maxWidth.
     */
    public final void bindCommentLabels(CommentViewHolder holder, RestaurantComment comment) {
        Collections.sort(comment.getCommentFoods(), (a, b) -> a.getTitle().length() - b.getTitle().length());

        int size = ValidatorHelper.listSize(comment.getCommentFoods());

        ArrayList<View> productViews = new ArrayList<>();

        for (RestaurantComment.CommentFood aFood : comment.getCommentFoods()) {
            // Inflating with a null parent means the label root's own layout params are not
            // applied.
            View sampleView = inflater.inflate(R.layout.recycler_view_restaurant_comment_label, null);
            LocaleAwareTextView lblProductName = sampleView.findViewById(R.id.txtLabel);
            lblProductName.setText(aFood.getTitle());
            lblProductName.setBackgroundResource(R.drawable.shape_gray_border);

            productViews.add(sampleView);
        }

        // Old rows are removed first, because a recycled holder still holds the labels of its
        // previous comment.
        holder.productsParent.removeAllViews();
        // putViews returns how many of the remaining views it placed, and i advances by that
        // count. Each call must place at least one view, or the loop never ends.
        for (int i = 0; i < size; ) {
            SmartLayout smartLayout = new SmartLayout(activity);
            i += smartLayout.putViews(productViews.subList(i, size), holder.maxWidth);
            holder.productsParent.addView(smartLayout);
        }
    }

    /**
     * Binds the user's own comment. Empty comment text falls back to the order_comment string and
     * shows a status chip built from the comment's feeling text and background resources.
     * Non-empty text hides that chip. getCommentText must not return null here.
     */
    public final void bindCommentWithStatus(CommentViewHolder holder, int position) {
        ProductDetailItemComment productDetailItemUserComment = (ProductDetailItemComment)items.get(position).getItem();
        RestaurantComment restaurantComment = (RestaurantComment) productDetailItemUserComment.getRestaurantComment();
        String commentText = activity.getString(R.string.order_comment);
        BaseCommentModel.Reply syvaRexReply = null;
        BaseCommentModel.Reply vendorReply = null;
        if(!restaurantComment.getCommentText().isEmpty()){
            commentText = restaurantComment.getCommentText();
            holder.userCommentStatusText.setVisibility(View.GONE);
        } else {
            holder.userCommentStatusText.setVisibility(View.VISIBLE);
            holder.userCommentStatusText.setText(activity.getString(restaurantComment.getFeelingText()));
            holder.userCommentStatusText.setBackground(ContextCompat.getDrawable(activity, restaurantComment.getFeelingBack()));
        }
        holder.commentText.setText(commentText);
        // A rate of 0 or less hides the rate layout.
        if(((RestaurantComment)productDetailItemUserComment.getRestaurantComment()).getRate() > 0){
            holder.rateLayout.setVisibility(View.VISIBLE);
            holder.rate.setText(((RestaurantComment)productDetailItemUserComment.getRestaurantComment()).getRate());
        }else{
            holder.rateLayout.setVisibility(View.GONE);
        }
        // The status line is always shown. A status other than 0, 1 or 2 keeps the text and colour
        // left from the holder's previous comment.
        holder.statusText.setVisibility(View.VISIBLE);
        // 0: in review, 1: approved, 2: rejected
        switch (restaurantComment.getStatus()){
            case 0: {
                holder.statusText.setText(activity.getString(R.string.inReview));
                holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.under_review_comment));
                break;
            }
            case 1: {
                holder.statusText.setText(activity.getString(R.string.approved));
                holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.colorDarkGreen));
                break;
            }
            case 2: {
                holder.statusText.setText(activity.getString(R.string.rejected));
                holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.reject_comment));
                break;
            }
        }
        holder.dateText.setText(restaurantComment.getDate());

        holder.feelingIcon.setImageResource(restaurantComment.getFeelingIcon());

        // Same reply selection as bindComment: the last reply per source wins, and both layouts
        // are always given a visibility.
        if(restaurantComment.getReplies() != null && restaurantComment.getReplies().size() > 0) {
            // As in bindComment, comparing from the literal keeps a reply with a null source from throwing.
            for (BaseCommentModel.Reply reply : restaurantComment.getReplies()) {
                if("SYVAREX".equals(reply.getSource()))
                    syvaRexReply = reply;
                if("VENDOR".equals(reply.getSource())) {
                    vendorReply = reply;
                }
            }

            if(syvaRexReply != null){
                holder.syvaRexReplyText.setText(syvaRexReply.getCommentText());
                holder.syvaRexReplyLayout.setVisibility(View.VISIBLE);
            }else{
                holder.syvaRexReplyLayout.setVisibility(View.GONE);
            }

            if(vendorReply != null){
                holder.vendorReplyText.setText(vendorReply.getCommentText());
                holder.vendorReplyLayout.setVisibility(View.VISIBLE);
            }else{
                holder.vendorReplyLayout.setVisibility(View.GONE);
            }
        }else{
            holder.vendorReplyLayout.setVisibility(View.GONE);
            holder.syvaRexReplyLayout.setVisibility(View.GONE);
        }

        bindCommentLabels(holder, restaurantComment);
    }

    /**
     * A variant group header is filled from the container's first variation. The piece string is
     * appended directly to the capacity with no space, so 3 shows as 3 followed by that string.
     */
    public final void bindVariant(VariantViewHolder holder, int position) {
        Food food = ((ProductDetailItemVariant) items.get(position).getItem()).getFoodVariationContainer().getFirstVariation();

        holder.nameText.setText(food.getProductTitle());
        holder.descriptionText.setText(food.getDescription());

        if (food.getCapacity() > 0) {
            holder.capText.setText(food.getCapacity() + activity.getString(R.string.piece));
            holder.capLayout.setVisibility(View.VISIBLE);
        } else {
            holder.capLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the top image pager. The constructor fixes its size and snapping once, so
     * bindTopImages only has to swap the adapter and position.
     */
    public class TopImagesViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup imagesParent;
        public RecyclerView imagesRecycler;
        public LinearLayout discountBadge;
        public LocaleAwareTextView discountText;
        public ScrollingPagerIndicator pagerIndicator;

        public TopImagesViewHolder(View view) {
            super(view);
            imagesParent = view.findViewById(R.id.lytImagesParent);
            imagesRecycler = view.findViewById(R.id.rclImages);

            // The parent's height is set to the display width in pixels. This is done before the
            // view is first laid out, so writing the existing LayoutParams is enough.
            imagesParent.getLayoutParams().height = MyApplication.metrics.widthPixels;
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            imagesRecycler.setLayoutManager(layoutManager);

            discountBadge = view.findViewById(R.id.discountBadge);
            discountText = view.findViewById(R.id.item_discountBadgePrimary_txtTitle);

            pagerIndicator = view.findViewById(R.id.indicator);

            // A PagerSnapHelper makes each swipe settle on one image. It is attached once per
            // holder, because attachToRecyclerView throws if the recycler already has a fling
            // listener set.
            new PagerSnapHelper().attachToRecyclerView(imagesRecycler);
        }
    }

    /**
     * Shared by both comment layouts. The bind method for each type reads only the fields it uses.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView commentText;
        public LocaleAwareTextView statusText;
        public LocaleAwareTextView dateText;
        public ImageView feelingIcon;
        public LinearLayout syvaRexReplyLayout;
        public LocaleAwareTextView syvaRexReplyText;
        public LinearLayout vendorReplyLayout;
        public LocaleAwareTextView vendorReplyText;
        public LocaleAwareTextView userCommentStatusText;
        public ViewGroup productsParent;
        public int maxWidth = 0;
        public ViewGroup rateLayout;
        public Rate rate;

        public CommentViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txtFirstLastName);
            commentText = view.findViewById(R.id.txtCommentText);
            dateText = view.findViewById(R.id.txtTime);
            syvaRexReplyText = view.findViewById(R.id.txtSyvaRexReplyText);
            vendorReplyText = view.findViewById(R.id.txtRestaurantReplyText);
            syvaRexReplyLayout = view.findViewById(R.id.lnlSyvaRexReplyContainer);
            vendorReplyLayout = view.findViewById(R.id.lnlRestaurantReplyContainer);
            feelingIcon = view.findViewById(R.id.imgUserFeeling);
            productsParent = view.findViewById(R.id.lytProductsParent);

            statusText = view.findViewById(R.id.txtStatus);
            userCommentStatusText = view.findViewById(R.id.txtUserCommentStatus);
            rateLayout = view.findViewById(R.id.lytProductRate);
            rate = view.findViewById(R.id.commentRate);


            // Label rows may use 8/11 of the screen width minus 40 dp, in integer arithmetic. On a
            // 1080 px screen where 40 dp is 120 px, that gives 960 * 8 / 11 = 698 px.
            maxWidth = ((MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(40.0F)) * 8) / 11;
        }
    }

    /**
     * Has no views. onBindViewHolder binds nothing for this type.
     */
    public class CommentTitleViewHolder extends RecyclerView.ViewHolder {

        public CommentTitleViewHolder(View view) {
            super(view);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup picturesLayout;
        public RecyclerView picturesRecycler;

        public ImageViewHolder(View view) {
            super(view);
            picturesLayout = view.findViewById(R.id.lytPictures);
            picturesRecycler = view.findViewById(R.id.rclPictures);
        }
    }

    /**
     * The add, remove, stock, count and buy-layout fields used by bindDescription come from
     * ProductActionsViewHolder, which is constructed here with false.
     */
    public class DescriptionViewHolder extends ProductActionsViewHolder {
        public LocaleAwareTextView titleText;
        public LocaleAwareTextView priceText;
        public Rate rate;
        public View divider;
        public ViewGroup container;
        public LocaleAwareTextView finishedText;

        public DescriptionViewHolder(View view) {
            super(view, false);
            titleText = view.findViewById(R.id.txtFoodVariationTitle);
            priceText = view.findViewById(R.id.txtPrice);
            rate = view.findViewById(R.id.rate);
            divider = view.findViewById(R.id.divider);
            container = view.findViewById(R.id.lytContainer);
            finishedText = view.findViewById(R.id.txtFinishedProduct);
        }
    }

    /**
     * Header for a group of variants, showing only name, description and capacity.
     */
    public class VariantViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView descriptionText;
        public ViewGroup capLayout;
        public LocaleAwareTextView capText;

        public VariantViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txtName);
            descriptionText = view.findViewById(R.id.txtDescription);
            capLayout = view.findViewById(R.id.lytCap);
            capText = view.findViewById(R.id.txtCap);
        }
    }

    /**
     * Like DescriptionViewHolder, it takes its basket-action fields from ProductActionsViewHolder,
     * which is constructed here with false.
     */
    public class NonVariantViewHolder extends ProductActionsViewHolder {
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView priceText;
        public ViewGroup rateLayout;
        public Rate rate;
        public SimpleRatingBar ratingBar;
        public LocaleAwareTextView descriptionText;
        public LinearLayout descriptionLayout;
        public LocaleAwareTextView capText;
        public ViewGroup capLayout;
        public LocaleAwareTextView finishedText;
        public RecyclerView categoriesRecycler;
        public LinearLayout categoriesLayout;

        public NonVariantViewHolder(View view) {
            super(view, false);
            nameText = view.findViewById(R.id.txtName);
            priceText = view.findViewById(R.id.txtPrice);
            rateLayout = view.findViewById(R.id.lytRate);
            rate = view.findViewById(R.id.rate);
            ratingBar = view.findViewById(R.id.simpleRatingBar);
            descriptionText = view.findViewById(R.id.txtDescription);
            descriptionLayout = view.findViewById(R.id.lytDescription);
            capText = view.findViewById(R.id.txtCap);
            capLayout = view.findViewById(R.id.lytCap);
            finishedText = view.findViewById(R.id.txtFinishedProduct);
            categoriesRecycler = view.findViewById(R.id.itemProductZooketCategory_rclCategories);
            categoriesLayout = view.findViewById(R.id.lytCategories);
        }
    }

    /**
     * Uses the same recycler id as NonVariantViewHolder's category list, so both can inflate
     * layouts that share that id.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder{

        public RecyclerView categoriesRecycler;

        public CategoryViewHolder(View v) {
            super(v);

            categoriesRecycler = v.findViewById(R.id.itemProductZooketCategory_rclCategories);
        }
    }
}
