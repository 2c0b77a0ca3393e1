/*
 * Shows one SmartProduct, passed as a Serializable extra, on a screen whose cover image zooms and
 * shifts as a ScrollableLayout scrolls. initViews sizes the content and image containers from the
 * screen height and sets the same remaining height as the layout's maximum scroll. It then keeps
 * the layout parked at that maximum: the close-up algorithm, a posted initial scroll and a touch
 * listener all return it there. The rest of initViews fills in the texts, images, price, rate and
 * rating bar from the product, and tapping the action button sends the product's deep link.
 */
package com.syvarex.android.Activity;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.squareup.picasso.Picasso;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.Model.SmartProduct;
import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;

import ru.noties.scrollable.CloseUpAlgorithm;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

public class ScrollActivity extends BaseActivity {

  /**
   * Key of the SmartProduct extra; initViews uses the product without a null check, so callers
   * must supply it.
   */
  public static final String ARG_SMART_PRODUCT = "ARG_SMART_PRODUCT";

  private ScrollableLayout scrollableLayout;
  private SmartProduct product;
  private ImageView coverImage;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scroll);

    // process extras from intent
    Bundle bundle = getIntent().getExtras();
    if (bundle.containsKey(ARG_SMART_PRODUCT)) {
      product = (SmartProduct) bundle.getSerializable(ARG_SMART_PRODUCT);
    }

    initViews();
  }

  @Override public String getPageTitle() {
    return "جستجوی هوشمند";
  }

  private void initViews() {
    scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
    coverImage = (ImageView) findViewById(R.id.imgCover);
    ImageView imgRestaurantLogo = (ImageView) findViewById(R.id.imgRestaurantLogo);
    final RelativeLayout rltCoverContainer = (RelativeLayout) findViewById(R.id.rltCoverContainer);
    final LinearLayout lnlContentContainer = (LinearLayout) findViewById(R.id.lnlContentContainer);
    final LinearLayout lnlImageContainer = (LinearLayout) findViewById(R.id.lnlImageContainer);
    final LinearLayout lnlThumbnailContainer =
        (LinearLayout) findViewById(R.id.lnlThumbnailContainer);
    LinearLayout lnlActionButton = (LinearLayout) findViewById(R.id.lnlActionButton);
    TextView txtProductName = (TextView) findViewById(R.id.txtProductName);
    TextView txtProductDescription = (TextView) findViewById(R.id.txtProductDescription);
    TextView txtProductPrice = (TextView) findViewById(R.id.txtProductPrice);
    TextView txtRate = (TextView) findViewById(R.id.txtRate);
    TextView txtRestaurantName = (TextView) findViewById(R.id.txtRestaurantName);
    SimpleRatingBar simpleRatingBar = (SimpleRatingBar) findViewById(R.id.simpleRatingBar);

    scrollableLayout.addOnScrollChangedListener(new OnScrollChangedListener() {
      // The ratio runs from 1 at y = 0 to 0 at y = maxy, so the scale goes from 3 down to 1 and
      // the cover shifts down by half the scroll. Example: maxy 600 and y 300 give ratio 0.5,
      // scale 2 and translation 150 (y / 2 is integer division).
      @Override public void onScrollChanged(int y, int oldy, int maxy) {
        float difference = maxy - y;
        float newRatio = difference / maxy;
        rltCoverContainer.setTranslationY(y / 2);
        rltCoverContainer.setScaleX((newRatio * 2) + 1);
        rltCoverContainer.setScaleY((newRatio * 2) + 1);
      }
    });

    // Both methods return the maximum scroll, so after any fling, in either direction, and
    // whenever scrolling stops, the layout settles at maxScrollY.
    scrollableLayout.setCloseUpAlgorithm(new CloseUpAlgorithm() {
      @Override public int getFlingFinalY(ScrollableLayout layout, boolean flingToTop, int flingY,
          int minimumY, int maximumY) {
        return layout.getMaxScrollY();
      }

      @Override public int getIdleFinalY(ScrollableLayout layout, int currentY, int minimumY) {
        return layout.getMaxScrollY();
      }
    });

    // Posted so it runs after initViews returns, by which time setMaxScrollY below has set the
    // limit.
    scrollableLayout.post(new Runnable() {
      @Override public void run() {
        scrollableLayout.scrollTo(0, scrollableLayout.getMaxScrollY());
      }
    });

    scrollableLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // Releasing the finger at the very top (scrollY 0, cover at 3x scale) snaps the layout
        // back to the maximum in 150 ms. Returning false leaves the event to the layout's own
        // scrolling.
        switch (event.getAction()) {
          case MotionEvent.ACTION_UP:
            if (scrollableLayout.getScrollY() == 0) {
              scrollableLayout.post(new Runnable() {
                @Override public void run() {
                  scrollableLayout.animateScroll(scrollableLayout.getMaxScrollY())
                      .setDuration(150)
                      .start();
                }
              });
            }
            break;
        }
        return false;
      }
    });

    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int screenHeight = size.y;

    // Converts fixed dp sizes to pixels: status bar 25, toolbar 56, cover 200 and a 1 dp line, 282
    // dp in total.
    float oneDp = MetricHelper.dpToPx(ScrollActivity.this, 1);
    float statusBarHeight = MetricHelper.dpToPx(ScrollActivity.this, 25);
    float toolbarHeight = MetricHelper.dpToPx(ScrollActivity.this, 56);
    float imgCoverHeight = MetricHelper.dpToPx(ScrollActivity.this, 200);
    float lnlContentContainerHeight = 0;

    float uiComponentHeight = toolbarHeight + imgCoverHeight + oneDp + statusBarHeight;

    // The content fills the screen below those parts, and the same value becomes the scroll limit.
    // Example: a 1920 px screen at 3 px per dp gives 1920 - 846 = 1074 px for both.
    lnlContentContainerHeight = screenHeight - uiComponentHeight;

    float maxScroll = 0;
    maxScroll = screenHeight - uiComponentHeight;

    scrollableLayout.setMaxScrollY((int) maxScroll);

    ViewGroup.LayoutParams contentParams = lnlContentContainer.getLayoutParams();
    contentParams.height = (int) lnlContentContainerHeight;
    lnlContentContainer.requestLayout();

    ViewGroup.LayoutParams imageParams = lnlImageContainer.getLayoutParams();
    // The image container spans the screen minus the status bar and toolbar, plus 1 dp, with each
    // float truncated separately. With the numbers above: 3 + 1920 - 75 - 168 = 1680 px.
    imageParams.height = ((int) oneDp) + (screenHeight) - ((int) statusBarHeight) - ((int) toolbarHeight);
    lnlImageContainer.requestLayout();

    txtRestaurantName.setText(product.getVendorName());
    txtProductName.setText(product.getProductName());
    txtProductDescription.setText(product.getProductDescription());

    // Each image is loaded only when ValidatorHelper accepts its URL string; otherwise the view
    // keeps whatever the layout gave it.
    if (ValidatorHelper.isValidString(product.getProductImage())) {
      Picasso.get().load(product.getProductImage()).into(coverImage);
    }

    if (ValidatorHelper.isValidString(product.getVendorThumbnail())) {
      Picasso.get().load(product.getVendorThumbnail()).into(imgRestaurantLogo);
    }

    // With a discount, the text holds the struck-through full price followed by price minus
    // discount in the accent color. The strike span ends at price.length() - 1 so that price's
    // trailing space is left out, and the color span starts right after it. Example: price 50000
    // with discount 10000 shows 50000 struck through, then 40000 in color.
    if (product.getProductDiscount() > 0) {
      String price =
          NumberHelper.with().formattedPersianNumber(product.getProductPrice()) + " تومان ";
      String priceWithDiscount = NumberHelper.with()
          .formattedPersianNumber(product.getProductPrice() - product.getProductDiscount())
          + " تومان";

      // The SPANNABLE buffer type is what lets getText() be cast to Spannable so spans can be
      // added in place.
      txtProductPrice.setText(price + priceWithDiscount, TextView.BufferType.SPANNABLE);

      Spannable spannable = (Spannable) txtProductPrice.getText();

      spannable.setSpan(new StrikethroughSpan(), 0, price.length() - 1,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ed0c6e")), price.length(),
          (price + priceWithDiscount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      txtProductPrice.setText(
          NumberHelper.with().formattedPersianNumber(product.getProductPrice()) + " تومان");
    }

    // The cast needs the layout to give txtRate a GradientDrawable background; its fill is
    // recolored for each product.
    GradientDrawable shape = (GradientDrawable) txtRate.getBackground();
    shape.setColor(product.getRateColor());
    txtRate.setText(NumberHelper.with().toPersianNumber(String.valueOf(product.getProductRate())));

    simpleRatingBar.setRating(product.getProductRate());
    simpleRatingBar.setStarSize(11, 0);
    simpleRatingBar.setMaxStarSize(11, 0);
    simpleRatingBar.setStarCornerRadius(0, 0);
    simpleRatingBar.setStarBorderWidth(1, 0);

    // Tapping the action button hands the product's deep link to IntentHelper.sendDeepLink.
    lnlActionButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        IntentHelper.sendDeepLink(ScrollActivity.this, product.getProductDeepLink());
      }
    });
  }
}
