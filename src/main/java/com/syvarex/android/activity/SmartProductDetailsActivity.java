/*
 * Shows a SmartProduct's vendor, name, description, price and rate on a fixed layout. onCreate
 * reads the product from the intent extra under ARG_SMART_PRODUCT, and initViews fills in the
 * views. Price and rate are formatted the same way as in ScrollActivity, except that the rate text
 * comes from getFloatRate and there is no rating bar.
 */
package com.syvarex.android.Activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.squareup.picasso.Picasso;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.Model.SmartProduct;
import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;

public class SmartProductDetailsActivity extends BaseActivity {

  public static final String ARG_SMART_PRODUCT = "ARG_SMART_PRODUCT";

  private SmartProduct product;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_smart_product_details);

    // process extras from intent
    Bundle bundle = getIntent().getExtras();
    // The bundle check avoids failing on a missing extras bundle, but initViews still dereferences
    // product, so the extra must be present.
    if (bundle != null && bundle.containsKey(ARG_SMART_PRODUCT)) {
      product = (SmartProduct) bundle.getSerializable(ARG_SMART_PRODUCT);
    }
    initViews();
  }

  @Override public String getPageTitle() {
    return "جستجوی هوشمند";
  }

  private void initViews() {
    ImageView imgImage = (ImageView) findViewById(R.id.imgImage);
    ImageView imgRestaurantLogo = (ImageView) findViewById(R.id.imgRestaurantLogo);
    LinearLayout lnlActionButton = (LinearLayout) findViewById(R.id.lnlActionButton);
    TextView txtRestaurantName = (TextView) findViewById(R.id.txtRestaurantName);
    TextView txtProductName = (TextView) findViewById(R.id.txtProductName);
    TextView txtProductDescription = (TextView) findViewById(R.id.txtProductDescription);
    TextView txtProductPrice = (TextView) findViewById(R.id.txtProductPrice);
    TextView txtRate = (TextView) findViewById(R.id.txtRate);

    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        switch (v.getId()) {
          case R.id.lnlActionButton:
            break;
        }
      }
    };

    lnlActionButton.setOnClickListener(onClickListener);

    // Concatenating with an empty string always passes a String, so a null thumbnail becomes the
    // text "null". The placeholder shows while the image loads.
    Picasso.get()
        .load("" + product.getVendorThumbnail())
        .placeholder(R.drawable.ph_telvotec)
        .into(imgRestaurantLogo);

    // Unlike the logo, the product image is only requested when ValidatorHelper accepts its
    // string.
    if (ValidatorHelper.isValidString(product.getProductImage())) {
      Picasso.get()
          .load("" + product.getProductImage())
          .placeholder(R.drawable.ph_telvotec)
          .into(imgImage);
    }

    txtRestaurantName.setText(product.getVendorName());
    txtProductName.setText(product.getProductName());
    txtProductDescription.setText(product.getProductDescription());

    // Discounted text is the full price struck through, without its trailing space, followed by
    // the reduced price in the accent color. For example, 80000 with 20000 off shows 80000 struck
    // through, then 60000.
    if (product.getProductDiscount() > 0) {
      String price =
          NumberHelper.with().formattedPersianNumber(product.getProductPrice()) + " تومان ";
      String priceWithDiscount = NumberHelper.with()
          .formattedPersianNumber(product.getProductPrice() - product.getProductDiscount())
          + " تومان";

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

    // The cast needs a GradientDrawable background; its fill takes the product's rate color, and
    // the text shows getFloatRate passed through toPersianNumber.
    GradientDrawable shape = (GradientDrawable) txtRate.getBackground();
    shape.setColor(product.getRateColor());
    txtRate.setText(
        NumberHelper.with().toPersianNumber(String.valueOf(product.getFloatRate())));
  }
}
