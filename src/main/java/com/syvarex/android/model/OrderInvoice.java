/*
 * Holds the money breakdown of a basket as integer amounts (food, packing, delivery, tax, the
 * various discounts, cash back and the amount to pay) and turns them into display rows. getPrices
 * reads the getters in a fixed order and wraps each figure in a BasketState.Basket.Price tagged as
 * normal or discount. getSpecialDiscount decides how much of totalDiscount is shown on a line of
 * its own. Every field starts at 0, couponDiscount included through Java's default for int.
 */
package com.syvarex.android.model;

import android.content.res.Resources;

import com.syvarex.android.R;

import java.util.ArrayList;

public class OrderInvoice {

    private int packingPrice = 0;
    private int packingDiscount = 0;


    private int deliveryFee = 0;
    private int totalFoodPrice = 0;
    private int foodDiscount = 0;
    private int bankDiscount = 0;
    private int couponDiscount;
    private int companyDiscount = 0;
    private int vipDiscount = 0;
    private int cashBack = 0;

    private int syvarexDeliveryDiscount = 0;
    private int deliveryDiscount = 0;
    private int tax = 0;
    private int taxDiscount = 0;
    private int totalDiscount = 0;

    private int totalPriceWithoutDiscount = 0;

    private int payAmount = 0;

    /**
     * Row order is fixed: food total, then delivery fee (only when userAddress is non-null, and
     * taken from the address rather than from this invoice's deliveryFee), packaging, general
     * discount, special discount, gift cash back, credit used, and tax. Packaging and tax rows
     * appear even when they are 0. The discount and cash-back rows appear only when their amount
     * is positive, and the credit row only when isUsingCredit is true.
     */
    public ArrayList<BasketState.Basket.Price> getPrices(Resources resources,Address userAddress,int creditBalance,boolean isUsingCredit){
        ArrayList<BasketState.Basket.Price> priceList = new ArrayList<>();
        // Every row takes its title from the Resources passed in, and its second text argument is
        // the empty string.
        priceList.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_NORMAL(),resources.getString(R.string.total),"",getTotalFoodPrice()));
        if (userAddress!=null) {
            priceList.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_NORMAL(), resources.getString(R.string.deliveryFee), "", userAddress.getDeliveryFee()));
        }
        priceList.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_NORMAL(),resources.getString(R.string.packaging),"",getPackingPrice()));

        // Splits the total so the special part is not shown twice. With totalDiscount 10000 and a
        // special discount of 4000, this row shows 6000 and the next row shows 4000. If the
        // special part covers the whole total, no general discount row appears.
        if(getTotalDiscount()-getSpecialDiscount()>0){
            priceList.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_DISCOUNT(),resources.getString(R.string.discount),"",getTotalDiscount()-getSpecialDiscount()));
        }

        if(getSpecialDiscount()>0){
            priceList.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_DISCOUNT(),resources.getString(R.string.yourSpecialDiscount),"",getSpecialDiscount()));
        }

        if(getCashBack()>0){
            priceList.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_DISCOUNT(),resources.getString(R.string.giftCredits),"",getCashBack()));
        }

        if(isUsingCredit){
            // Shows only what the credit can cover. A balance of 20000 against a payAmount of
            // 15000 gives 15000, and a balance of 8000 gives 8000. The row is added even when the
            // balance is 0.
            priceList.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_NORMAL(),resources.getString(R.string.paidByCredit),"", Math.min(creditBalance,getPayAmount())));
        }

        priceList.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_NORMAL(),resources.getString(R.string.tax),"",getTax()));
        return priceList;
    }

    //the larger of company and vip discount, or 0 when the bank discount is larger than both
    public int getSpecialDiscount(){
        // Example: bank 3000, company 2000 and vip 4000 give 4000; raising bank to 5000 gives 0. A
        // bank discount equal to the larger of the other two keeps that larger value, because the
        // test is strictly greater than.
        final int specialDiscount;
        if(getBankDiscount()>Math.max(getCompanyDiscount(),getVipDiscount()))
            specialDiscount = 0;
        else
            specialDiscount = Math.max(getCompanyDiscount(),getVipDiscount());
        return specialDiscount;
    }

    public int getTotalPriceWithoutDiscount(){
        return totalPriceWithoutDiscount;
    }

    public int getBankDiscount() {
        return bankDiscount;
    }

    public int getCashBack() {
        return cashBack;
    }

    public int getCompanyDiscount() {
        return companyDiscount;
    }

    public int getCouponDiscount() {
        return couponDiscount;
    }

    public int getDeliveryDiscount() {
        return deliveryDiscount;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public int getFoodDiscount() {
        return foodDiscount;
    }

    public int getPackingDiscount() {
        return packingDiscount;
    }

    public int getPackingPrice() {
        return packingPrice;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public int getTax() {
        return tax;
    }

    public int getTaxDiscount() {
        return taxDiscount;
    }

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public int getTotalFoodPrice() {
        return totalFoodPrice;
    }

    public int getVipDiscount() {
        return vipDiscount;
    }

    public int getSyvarexDeliveryDiscount() {
        return syvarexDeliveryDiscount;
    }

    public void setBankDiscount(int bankDiscount) {
        this.bankDiscount = bankDiscount;
    }

    public void setCashBack(int cashBack) {
        this.cashBack = cashBack;
    }

    public void setCompanyDiscount(int companyDiscount) {
        this.companyDiscount = companyDiscount;
    }

    public void setCouponDiscount(int couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setDeliveryDiscount(int deliveryDiscount) {
        this.deliveryDiscount = deliveryDiscount;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setFoodDiscount(int foodDiscount) {
        this.foodDiscount = foodDiscount;
    }

    public void setPackingDiscount(int packingDiscount) {
        this.packingDiscount = packingDiscount;
    }

    public void setPackingPrice(int packingPrice) {
        this.packingPrice = packingPrice;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public void setTaxDiscount(int taxDiscount) {
        this.taxDiscount = taxDiscount;
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalFoodPrice(int totalFoodPrice) {
        this.totalFoodPrice = totalFoodPrice;
    }

    public void setTotalPriceWithoutDiscount(int totalPriceWithoutDiscount) {
        this.totalPriceWithoutDiscount = totalPriceWithoutDiscount;
    }

    public void setVipDiscount(int vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public void setSyvarexDeliveryDiscount(int syvarexDeliveryDiscount) {
        this.syvarexDeliveryDiscount = syvarexDeliveryDiscount;
    }
}
