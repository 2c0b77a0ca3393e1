/*
 * A LinearLayout that inflates the invoice rows into itself and fills them from an OrderInvoice.
 * Every constructor inflates the rows and binds the child views into the public fields, so
 * setInvoice can be called right after construction. setInvoice formats each amount with
 * NumberHelper inside the formattedToman string and shows or hides rows by each amount's sign.
 * collapse and expand act only on the price details container, and isExpand reads that container's
 * visibility.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.OrderInvoice;
import com.syvarex.android.util.Utils;

public class InvoiceLayout extends LinearLayout {

    /**
     * References to rows inside the inflated layout. bindViews sets each of them once, and one
     * stays null only if the layout lacks its id.
     */
    public LocaleAwareTextView creditTxt;
    public LocaleAwareTextView totalPriceTxt;
    public LocaleAwareTextView totalFoodPriceTxt;
    public LocaleAwareTextView deliveryFeeTxt;

    public LocaleAwareTextView discountTxt;
    public LocaleAwareTextView specialDiscountTxt;
    public LocaleAwareTextView taxTxt;
    public LocaleAwareTextView giftCardTxt;

    public ViewGroup priceDetailsContainer;
    public ViewGroup deliveryContainer;
    public ViewGroup giftCardContainer;
    public ViewGroup discountContainer;
    public ViewGroup specialDiscountContainer;
    public ViewGroup taxContainer;
    public ViewGroup creditContainer;
    public LocaleAwareTextView packingFeeTxt;

    public InvoiceLayout(Context context) {
        super(context);
        inflateLayout();
    }

    public InvoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public InvoiceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InvoiceLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }

    public final void inflateLayout() {
        // inflate with this view as root attaches the layout under it and returns this view, so
        // bindViews searches this view's own children.
        View view = inflate(getContext(), R.layout.factor_info, this);
        bindViews(view);
    }

    /**
     * findViewById returns null for an id the layout lacks, and that null surfaces later as a
     * NullPointerException in setInvoice or in the expand methods.
     */
    public final void bindViews(View view) {
        totalPriceTxt = view.findViewById(R.id.txtMainTotalPrice);
        priceDetailsContainer = view.findViewById(R.id.lnlPriceDetailsContainer);
        deliveryContainer = view.findViewById(R.id.lnlDeliveryContainer);


        totalFoodPriceTxt = view.findViewById(R.id.txtTotalFoodPrice);
        discountContainer = view.findViewById(R.id.lnlDiscountContainer);
        taxTxt = view.findViewById(R.id.txtTax);
        taxContainer = view.findViewById(R.id.lnlTaxContainer);


        discountTxt = view.findViewById(R.id.txtDiscount);
        specialDiscountContainer = view.findViewById(R.id.lnlVipDiscountContainer);
        specialDiscountTxt = view.findViewById(R.id.txtVipDiscount);
        packingFeeTxt = view.findViewById(R.id.txtPackaging);
        giftCardContainer = view.findViewById(R.id.lnGiftContainer);
        giftCardTxt = view.findViewById(R.id.txtGift);
        deliveryFeeTxt = view.findViewById(R.id.txtDelivery);
        creditContainer = view.findViewById(R.id.lytCreditContainer);
        creditTxt = view.findViewById(R.id.txtCredit);


    }

    public void collapse() {
        Utils.collapse(priceDetailsContainer);
    }


    public void expand() {
        Utils.expand(priceDetailsContainer);
    }

    public boolean isExpand() {
        // INVISIBLE and GONE both count as collapsed.
        return priceDetailsContainer.getVisibility() == VISIBLE;
    }

    /**
     * credit comes from the caller, not from the invoice. isDirectPayment only decides whether the
     * delivery row is shown.
     */
    public void setInvoice(OrderInvoice invoice, boolean isDirectPayment, int credit) {
        // The packing fee is written even when it is zero, and this method never changes the
        // visibility of its row.
        packingFeeTxt.setText(getContext().getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.getPackingPrice())));

        // The general discount row shows the total discount minus the special one, so the two rows
        // never count the same amount twice. A total of 50000 with a special discount of 20000
        // shows 30000 here and 20000 in the special row; equal amounts hide this row.
        if ((invoice.getTotalDiscount() - invoice.getSpecialDiscount()) > 0) {
            discountContainer.setVisibility(View.VISIBLE);
            discountTxt.setText(getContext().getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.getTotalDiscount() - invoice.getSpecialDiscount())));
        } else {
            discountContainer.setVisibility(View.GONE);
        }

        if (invoice.getSpecialDiscount() > 0) {
            specialDiscountContainer.setVisibility(View.VISIBLE);
            specialDiscountTxt.setText(getContext().getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.getSpecialDiscount())));
        } else {
            specialDiscountContainer.setVisibility(View.GONE);
        }

        if (invoice.getCashBack() > 0) {
            giftCardContainer.setVisibility(View.VISIBLE);
            giftCardTxt.setText(getContext().getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.getCashBack())));
        } else {
            giftCardContainer.setVisibility(View.GONE);
        }

        totalFoodPriceTxt.setText(getContext().getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.getTotalFoodPrice())));

        if (credit > 0) {
            creditContainer.setVisibility(VISIBLE);
            // The displayed credit is capped at the amount due: a credit of 100000 on a pay amount
            // of 80000 shows 80000.
            creditTxt.setText(getContext().getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(Math.min(credit, invoice.getPayAmount()))));
        } else {
            creditContainer.setVisibility(GONE);
        }
        // The total due is floored at zero: a pay amount of 80000 less a credit of 100000 shows 0,
        // and less a credit of 30000 shows 50000. With a credit of 0 it is the pay amount.
        totalPriceTxt.setText(getContext().getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(Math.max(invoice.getPayAmount() - credit, 0))));


        taxTxt.setText(getContext().getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.getTax())));
        // The tax row is always shown, zero included.
        taxContainer.setVisibility(View.VISIBLE);


        // The delivery fee is shown only for direct payment. Otherwise the row is hidden and its
        // text is left unchanged.
        if (isDirectPayment) {
            deliveryContainer.setVisibility(View.VISIBLE);
            deliveryFeeTxt.setText(getContext().getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.getDeliveryFee())));

        } else {
            deliveryContainer.setVisibility(View.GONE);
        }
    }
}
