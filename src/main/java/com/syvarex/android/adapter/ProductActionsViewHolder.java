/*
 * Drives the add and remove quantity controls of a product row: an add button, a remove button, a
 * count label, a stock line and an optional elevated card. animateActions animates only the two
 * edge steps. Going from 0 to 1 item slides the add button right by addButtonOffset, and going
 * from 1 to 0 slides it back. Every other state goes to checkFoodCount, which sets the same end
 * layout at once, without animation. Both paths call checkStock to refresh the stock line, and the
 * colored flag picks which plus icon each state shows.
 */
package com.syvarex.android.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.view.LocaleAwareTextView;

/**
 * The view fields are looked up once in the constructor. The methods below take a holder argument,
 * but showCard, hideCard and the icon choice read this instance's own elevatedCard and colored.
 */
public class ProductActionsViewHolder extends RecyclerView.ViewHolder {

  /**
   * Length in milliseconds of the slide animation. It is static and not final, so a change applies
   * to the later animations of every holder.
   */
  public static int MENU_ANIMATION_DURATION = 130;
  public ImageView imgAddFood;
  public ImageView imgRemoveFood;
  public LocaleAwareTextView itemCountText;
  public ViewGroup buyProductsLayout;
  public ViewGroup stockLayout;
  public LocaleAwareTextView stockText;
  public LocaleAwareTextView stockTitleText;
  public CardView elevatedCard;
  /**
   * Left margin, in pixels, of the add button while the row holds items; it is converted from 42dp
   * once per holder.
   */
  public int addButtonOffset;
  public boolean colored;


  public ProductActionsViewHolder(View itemView, boolean colored) {
    super(itemView);
    imgAddFood = itemView.findViewById(R.id.imgAddFood);
    imgRemoveFood = itemView.findViewById(R.id.imgRemoveFood);
    itemCountText = itemView.findViewById(R.id.txtItemCount);
    buyProductsLayout = itemView.findViewById(R.id.lytBuyProducts);
    stockLayout = itemView.findViewById(R.id.lytStock);
    stockText = itemView.findViewById(R.id.txtStock);
    stockTitleText = itemView.findViewById(R.id.txtStockTitle);
    // findViewById returns null when the layout has no such view; showCard and hideCard check for
    // that before using it.
    elevatedCard = itemView.findViewById(R.id.cardElevation);
    this.addButtonOffset = MyApplication.convertDpToPixel(42.0F);
    this.colored = colored;
  }

  public void animateActions(
          final ProductActionsViewHolder holder,
          BasketAction action,
          int count,
          boolean isAvailable,
          int availableCount,
          Resources resources
  ) {
    // When the product can't be bought, only the three controls are hidden; this branch does not
    // touch the stock line.
    if (!isAvailable) {
      holder.imgAddFood.setVisibility(View.GONE);
      holder.imgRemoveFood.setVisibility(View.GONE);
      holder.itemCountText.setVisibility(View.GONE);
    } else {
      int duration = ProductActionsViewHolder.MENU_ANIMATION_DURATION;
      // Only the step from zero to one item animates. A later ADD that brings count to 2, for
      // example, falls through to checkFoodCount.
      if (action.getAction() == BasketAction.ACTION_ADD && count == 1) {
        checkStock(holder, count, availableCount, resources);
        holder.imgRemoveFood.setEnabled(true);
        holder.itemCountText.setText(NumberHelper.with().formattedPersianNumber(count));
        holder.itemCountText.setVisibility(View.VISIBLE);
        showCard();

        // Animates the add button's left margin from 0 to addButtonOffset, re-applying the layout
        // params on every frame so the button slides while the count appears.
        ValueAnimator addImageTranslateAnim = ValueAnimator.ofInt(0, addButtonOffset);

        addImageTranslateAnim.setDuration(duration);
        addImageTranslateAnim.addUpdateListener(animation -> {
          int translate = (int) animation.getAnimatedValue();
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imgAddFood.getLayoutParams();
          layoutParams.setMargins(translate, 0, 0, 0);
          holder.imgAddFood.setLayoutParams(layoutParams);
        });
        addImageTranslateAnim.start();

        holder.imgRemoveFood.setVisibility(View.VISIBLE);
        holder.imgAddFood.setImageResource(colored ? R.drawable.svg_plus_no_bg_color : R.drawable.svg_plus_colored);

      } else if (action.getAction() == BasketAction.ACTION_REMOVE && count == 0) {
        checkStock(holder, count, availableCount, resources);
        holder.itemCountText.setVisibility(View.GONE);
        holder.imgRemoveFood.setEnabled(false);

        // Reverse slide from the offset back to 0. The card is hidden at once, but the icon swap
        // and hiding the remove button wait for onAnimationEnd, so they happen after the margin is
        // back at 0.
        ValueAnimator animator = ValueAnimator.ofInt(addButtonOffset, 0);

        animator.setDuration(duration);
        hideCard();
        animator.addUpdateListener(animation -> {
          int translate = (int) animation.getAnimatedValue();
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imgAddFood.getLayoutParams();
          layoutParams.setMargins(translate, 0, 0, 0);
          holder.imgAddFood.setLayoutParams(layoutParams);
        });
        animator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Same icon rule as the empty state in checkFoodCount, but it reads the colored flag
            // of this holder, not of the holder argument.
            holder.imgAddFood.setImageResource(isColored(ProductActionsViewHolder.this) ? R.drawable.svg_plus_colored : R.drawable.svg_plus_gray);
            holder.imgRemoveFood.setVisibility(View.GONE);
          }
        });
        animator.start();
      } else {
        // Any other case gets the static layout, for example count going from 2 to 3, or an action
        // at a count other than 1 or 0.
        checkFoodCount(holder, count, isAvailable, availableCount, resources);
      }
    }
  }

  public static boolean isColored(ProductActionsViewHolder holder) {
    return holder.colored;
  }


  public final void hideCard() {
    if (this.elevatedCard != null) {
      this.elevatedCard.setVisibility(View.GONE);
    }
  }


  public void checkFoodCount(
          final ProductActionsViewHolder holder,
          final int count,
          final boolean isAvailable,
          int availableCount,
          Resources resources
  ) {
    // Enabled again on every call, because the animated removal path disables it and RecyclerView
    // reuses holders.
    holder.imgRemoveFood.setEnabled(true);

    if (!isAvailable) {
      holder.imgAddFood.setVisibility(View.GONE);
      holder.imgRemoveFood.setVisibility(View.GONE);
      holder.itemCountText.setVisibility(View.GONE);
      holder.stockLayout.setVisibility(View.GONE);
    } else {
      checkStock(holder, count, availableCount, resources);
      holder.imgAddFood.setVisibility(View.VISIBLE);

      if (count > 0) {
        holder.itemCountText.setText(NumberHelper.with().formattedPersianNumber(count));
        holder.itemCountText.setVisibility(View.VISIBLE);
        holder.imgRemoveFood.setVisibility(View.VISIBLE);

        showCard();

        holder.imgAddFood.setImageResource(colored ? R.drawable.svg_plus_no_bg_color : R.drawable.svg_plus_colored);
        // Jumps straight to the margin the add animation ends at, so a rebound row looks the same
        // as an animated one.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imgAddFood.getLayoutParams();
        layoutParams.setMargins(addButtonOffset, 0, 0, 0);
        holder.imgAddFood.setLayoutParams(layoutParams);

      } else {
        holder.itemCountText.setVisibility(View.GONE);
        holder.imgRemoveFood.setVisibility(View.GONE);

        holder.imgAddFood.setImageResource(!colored ? R.drawable.svg_plus_gray : R.drawable.svg_plus_colored);

        hideCard();

        // Puts the add button back at margin 0, where the remove animation ends.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imgAddFood.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        holder.imgAddFood.setLayoutParams(layoutParams);
      }
    }
  }

  /**
   * When availableCount is below zero, the stock layout is hidden. Otherwise the remaining amount
   * is availableCount minus count. With 5 available and 2 in the basket, the label reads 3. With 2
   * available and 2 in the basket, the number is hidden and the out-of-stock title is shown.
   */
  public void checkStock(ProductActionsViewHolder holder, int count, int availableCount, Resources resources) {
    if (availableCount > -1) {
      holder.stockLayout.setVisibility(View.VISIBLE);
      if (availableCount <= count) {
        holder.stockText.setVisibility(View.GONE);
        holder.stockTitleText.setText(resources.getString(R.string.outOfStock));
      } else {
        holder.stockText.setVisibility(View.VISIBLE);
        holder.stockTitleText.setText(resources.getString(R.string.availableStock));
        holder.stockText.setText(String.valueOf(availableCount - count));
      }
    } else {
      holder.stockLayout.setVisibility(View.GONE);
    }
  }

  public final void showCard() {
    if (this.elevatedCard != null) {
      // On API level 25 and below, the card's elevation is set to 0 before it is shown; newer
      // versions keep their existing elevation.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
        this.elevatedCard.setCardElevation(0);
      }
      this.elevatedCard.setVisibility(View.VISIBLE);
    }
  }

}
