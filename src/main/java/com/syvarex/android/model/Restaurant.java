/*
 * Holds one vendor's data as Gson builds it from JSON, and derives display and ordering values
 * from those fields. The `SerializedName` annotations map differing JSON keys onto fields, and
 * `Serializable` lets the object go through Java serialization; the transient address list does
 * not survive that. Most derived getters build a fresh result on each call from the stored fields.
 * The exception is `getPreOrderDateGroups`, which refills one shared list. Open state comes from
 * two sources: `isOpen()` combines `status` with the `isOpen` flag, while `isVendorAvailable()`
 * reads `vendorState`. `equals` compares ids first and then vendor codes, which is why `hashCode`
 * must stay constant.
 */
package com.syvarex.android.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

public class Restaurant implements java.io.Serializable {
    /**
     * Values for `vendorState`. `isVendorAvailable()` counts only OPEN and PREORDER as available,
     * and the field starts at OPEN.
     */
    public static final int VENDOR_STATE_OPEN = 1;
    public static final int VENDOR_STATE_PREORDER = 2;
    public static final int VENDOR_STATE_CLOSE = 3;
    public static final int VENDOR_STATE_NOT_DELIVERING = 4;
    public static final String VENDOR_TYPE_SUPER_MARKET = "SUPERMARKET";
    public static final String VENDOR_TYPE_SUPER_MARKET_TEST = "SUPERMARKET_TEST";
    public static final String PRE_ORDER_STATUS_OFF = "OFF";
    public static final String CONTAINER_PRICE_TYPE_AMOUNT = "AMOUNT";
    /**
     * Starts empty rather than null. `equals` falls back on this code when either id fails
     * `ValidatorHelper.isValidString`.
     */
    private String vendorCode = "";
    private String title;
    private String logo;
    private String city;
    private String area;
    private String address;
    private float rating;
    private String website;
    private String phone;
    /**
     * Read back only through `getDescription`, which filters it with `ValidatorHelper` and swaps
     * its commas.
     */
    private String description = "";
    private String backgroundImage;
    private ArrayList<Cuisine> cuisinesArray;
    private String deliveryArea;
    private ArrayList<String> restaurantTypes;
    private ArrayList<String> foodTypes;
    private String deliveryType;
    /**
     * Both kept as text and default to empty strings, so a fresh instance returns "" instead of
     * null.
     */
    private String minDeliveryFee="", maxDeliveryFee="";
    private String containerPriceType = "";
    private String vendorType="";
    private int tax;
    private int serviceFee;
    /**
     * Gson creates the object through the no-argument constructor, so -1 remains whenever the JSON
     * omits this field and no setter has run.
     */
    private int deliveryFee = -1;
    private int containerFee;
    /**
     * These lists start empty, so a fresh instance's getters return lists rather than null. A
     * setter or the JSON can still replace them.
     */
    private ArrayList<Schedule> schedules = new ArrayList<>();
    private ArrayList<Integer> paymentTypes = new ArrayList<>();
    private ArrayList<MenuCategory> menus = new ArrayList<>();
    private ArrayList<RestaurantComment> comments = new ArrayList<>();
    private ArrayList<Badge> badges = new ArrayList<>();
    private String id;
    private String vendorImage;
    private String recommendedFor;
    private String restaurantClass;
    private String budgetClass;
    private int budget;
    /**
     * -1 means no status was supplied, and `isOpen()` then falls back to the `isOpen` flag. This
     * class has no setter for it, so only deserialization changes it.
     */
    private int status = -1;
    private boolean isZFExpress;
    /**
     * Consulted only while `status` is -1. It defaults to open.
     */
    private boolean isOpen = true;
    private boolean isExclusive;
    private FeelingSummary feelingSummary;
    private String expeditionType;
    private String minOrder;
    private double lon;
    private double lat;
    private boolean taxEnabled;
    private boolean discountForAll;
    private int zfExpressDeliveryFee;
    /**
     * JSON key "menuImage" fills this list; the Java name differs.
     */
    @SerializedName("menuImage")
    private ArrayList<MenuImage> menuImages;
    private int costsForTwo;
    private int deliveryTime;
    @SerializedName("userImage")
    private ArrayList<VendorImage> userImages;
    private int commentCount;
    private int countReview;
    @SerializedName("coupon_count")
    private int couponCount;
    @SerializedName("checkIn")
    private boolean isBeenHere;
    private int checkInsCount;
    private boolean isFavorite;
    private String shareLink;
    private boolean taxEnabledInProducts;
    private boolean taxEnabledInPackaging;
    private boolean taxEnabledInDeliveryFee;
    private boolean taxIncluded;
    private ArrayList<String> allowedPaymentTypes = new ArrayList<>();
    private boolean noOrder;
    private boolean inPlaceDelivery;
    private String childType = "";
    private boolean onlineDeliveryEnabled;
    private int ZFDeliveryFeeDiscount;
    // The delivery fee to each of the user's addresses, as last fetched for this vendor (transient:
    // Address is Parcelable, not Serializable)
    private transient ArrayList<Address> userAddressDeliveryFee;
    private String coverPath;
    private boolean preOrderEnabled = false;
    private boolean preOrderOnly = false;
    private String preOrderStatus;
    @SerializedName("has_coupon")
    private boolean hasCoupon = false;
    /**
     * The stored groups as received. `getTodayPreOrderDateGroup` never hands out this instance; it
     * returns a modified copy or a newly built group.
     */
    @SerializedName("preorderToday")
    private PreOrderDateGroup todayPreOrderDateGroup;
    @SerializedName("preorderTomorrow")
    private PreOrderDateGroup tomorrowPreOrderDateGroup;
    /**
     * A reused buffer: `getPreOrderDateGroups` clears and refills it on each call, so a list
     * returned earlier changes along with it.
     */
    private ArrayList<PreOrderDateGroup> preOrderDateGroups = new ArrayList<>();
    private int countOfUserImages;
    private int countFavorites;
    private ArrayList<String> options = new ArrayList<>();
    private double discountValueForView = 0;
    private double discountValue;
    private double discount;
    private String vendorTypeTitle = "";
    private String delay;
    /**
     * Independent of `status` and `isOpen`. Only `getVendorState`, `isVendorAvailable` and the
     * setter use it.
     */
    private int vendorState = Restaurant.VENDOR_STATE_OPEN;
    private String vendorStateText;
    private boolean dailyDeal = false;
    private ArrayList<TopProduct> topProducts;

    /**
     * Maps a payment code to a localized label: 1 gives the "online" string and 3 gives the "cash"
     * string. Any other code, such as 2, yields "".
     */
    public static String getPtype(int ptype, Resources resources) {
        switch (ptype) {
            case 1:
                return resources.getString(R.string.online);
            case 3:
                return resources.getString(R.string.cash);
        }
        return "";
    }

    /**
     * Walks every menu category whose id is above zero; categories with id 0 or below are skipped.
     * Within each product, it keeps images whose user type is exactly "USER", mapping each image
     * to its product. `LinkedHashMap` keeps menu order. An image key equal to an earlier one
     * replaces that entry's product but keeps its first position.
     */
    public static LinkedHashMap<FoodImage,Food> getAllUserImages(Restaurant restaurant){
        LinkedHashMap<FoodImage,Food> map = new LinkedHashMap();
        for (MenuCategory menuCategory: restaurant.getMenus())
            if (menuCategory.getCategoryId() > 0) {
                for (Food f : menuCategory.getProducts()) {
                    for (FoodImage fi : f.getImages())
                            if(fi.getImageUserType().equals("USER")){
                                map.put(fi,f);
                        }
                }
            }
        return map;
    }

    public ArrayList<TopProduct> getTopProducts() {
        return topProducts;
    }

    public void setTopProducts(ArrayList<TopProduct> topProducts) {
        this.topProducts = topProducts;
    }

    public String getVendorType() {
        return vendorType;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    /**
     * Returns "" when the text fails the validator. Otherwise each ASCII comma becomes an Arabic
     * comma, so "a,b" becomes "a،b".
     */
    public String getDescription() {
        if (!ValidatorHelper.isValidString(description))
            return "";
        return description.replaceAll(",", "،");
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public Restaurant() {
    }

    public Restaurant(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    /**
     * `TextUtils.isEmpty` treats both null and "" as empty; in that case only the city is
     * returned. Otherwise city "X" and area "Y" give "X ، Y", city first.
     */
    public String gerAreaAndCityName() {
        if (TextUtils.isEmpty(getArea()))
            return getCity();
        else
            return String.format("%s ، %s", getCity(), getArea());
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getRating() {
        return rating;
    }

    /**
     * The rating as text; a zero rating reads "-".
     */
    public String getFloatRate() {
        return rating == 0 ? "-" : String.valueOf(rating);
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * A null phone reads as "". Only plain spaces are removed, so "021 555 12" becomes "02155512",
     * while tabs or dashes stay.
     */
    public String getPhone() {
        if (phone == null)
            return "";

        return phone.replaceAll(" ", "");
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * True for any `expeditionType` other than exactly "", including null, since `"".equals(null)`
     * is false. `defaultExpeditionType` relies on this.
     */
    public boolean hasDelivery() {
        return !"".equals(getExpeditionType());
    }

    public ArrayList<Cuisine> getCuisinesArray() {
        return cuisinesArray;
    }

    public void setCuisinesArray(ArrayList<Cuisine> cuisinesArray) {
        this.cuisinesArray = cuisinesArray;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    /**
     * Splits the stored text on ';' and joins the parts with an Arabic comma and a space.
     * `StringTokenizer` skips empty pieces, so "A;;B;" yields "A، B". A separator is appended only
     * while more tokens remain, so no trailing separator appears.
     */
    public String getDeliveryAreaInStringForm() {
        try {
            String deliveryArea = getDeliveryArea();
            if (deliveryArea.length() == 0) {
                return "";
            }
            StringTokenizer stringTokenizer = new StringTokenizer(deliveryArea, ";");
            String res = "";
            while (stringTokenizer.hasMoreTokens()) {
                String tok = stringTokenizer.nextToken();
                if (tok.length() > 0) {
                    res += tok;
                    if (stringTokenizer.hasMoreTokens())
                        res += "، ";
                }
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public ArrayList<String> getRestaurantTypes() {
        return restaurantTypes;
    }

    public void setRestaurantTypes(ArrayList<String> restaurantTypes) {
        this.restaurantTypes = restaurantTypes;
    }

    public ArrayList<String> getFoodTypes() {
        return foodTypes;
    }

    public void setFoodTypes(ArrayList<String> foodTypes) {
        this.foodTypes = foodTypes;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getMinDeliveryFee() {
        return minDeliveryFee;
    }

    public void setMinDeliveryFee(String minDeliveryFee) {
        this.minDeliveryFee = minDeliveryFee;
    }

    public String getMaxDeliveryFee() {
        return maxDeliveryFee;
    }

    public void setMaxDeliveryFee(String maxDeliveryFee) {
        this.maxDeliveryFee = maxDeliveryFee;
    }

    public String getContainerPriceType() {
        return containerPriceType;
    }

    public void setContainerPriceType(String containerPriceType) {
        this.containerPriceType = containerPriceType;
    }

    public int getTax() {
        return tax;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public int getContainerFee() {
        return containerFee;
    }

    public void setContainerFee(int packageFee) {
        this.containerFee = packageFee;
    }

    public ArrayList<Schedule> getSchedules() {
        return schedules;
    }

    public void setSchedules(ArrayList<Schedule> schedules) {
        this.schedules = schedules;
    }

    public ArrayList<Integer> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(ArrayList<Integer> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    /**
     * Builds a label list from the payment codes. A null list gives "", and null entries are
     * skipped. A separator goes before a label only when the text built so far passes
     * `ValidatorHelper.isValidString`. Codes that `getPtype` does not map add nothing. For [1, 3]
     * the result is the online label, "، ", then the cash label.
     */
    public String getPaymentTypesInStringForm(Resources resources) {
        if (paymentTypes == null)
            return "";
        String ptypesString = "";
        for (Integer item : paymentTypes) {
            if (item == null)
                continue;
            if (ValidatorHelper.isValidString(ptypesString))
                ptypesString += "، ";
            ptypesString += getPtype(item, resources);
        }
        return ptypesString;
    }

    public ArrayList<MenuCategory> getMenus() {
        return menus;
    }

    public void setMenus(ArrayList<MenuCategory> menus) {
        this.menus = menus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getVendorImage() {
        return vendorImage;
    }

    public void setVendorImage(String vendorImage) {
        this.vendorImage = vendorImage;
    }

    public String getRecommendedFor() {
        return recommendedFor;
    }

    public void setRecommendedFor(String recommendedFor) {
        this.recommendedFor = recommendedFor;
    }

    public String getRestaurantClass() {
        return restaurantClass;
    }

    public void setRestaurantClass(String restaurantClass) {
        this.restaurantClass = restaurantClass;
    }

    /**
     * When `status` is -1 the stored `isOpen` flag decides. Otherwise only status 2 means closed,
     * and every other value, such as 0 or 1, reports open.
     */
    public boolean isOpen() {
        if (this.status == -1)
            return isOpen;
        else {
            if(this.status == 2)
                return false;
            else
                return true;
        }
    }

    public boolean isZFExpress() {
        return isZFExpress;
    }

    public void setZFExpress(boolean ZFExpress) {
        isZFExpress = ZFExpress;
    }

    /**
     * The field is a primitive, so the getter boxes it. The setter unboxes its argument, so a null
     * passed there throws `NullPointerException`.
     */
    public Boolean getExclusive() {
        return isExclusive;
    }

    public void setExclusive(Boolean exclusive) {
        isExclusive = exclusive;
    }

    public FeelingSummary getFeelingSummary() {
        return feelingSummary;
    }

    public void setFeelingSummary(FeelingSummary feelingSummary) {
        this.feelingSummary = feelingSummary;
    }

    public String getExpeditionType() {
        return expeditionType;
    }

    public void setExpeditionType(String expeditionType) {
        this.expeditionType = expeditionType;
    }

    public String getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(String minOrder) {
        this.minOrder = minOrder;
    }

    public int getBudget() {
        return budget;
    }

    public void setBudget(int budget) {
        this.budget = budget;
    }

    public String getBudgetClass() {
        return budgetClass;
    }

    public void setBudgetClass(String budgetClass) {
        this.budgetClass = budgetClass;
    }

    public ArrayList<RestaurantComment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<RestaurantComment> comments) {
        this.comments = comments;
    }

    /**
     * Prefers user images: every one contributes its path URL, in list order. Only when there are
     * none does it fall back to the cover path, and only if that passes the validator. Otherwise
     * it returns an empty list. A new list is built on each call.
     */
    public ArrayList<String> getBanners() {
        ArrayList<String> list = new ArrayList<>();
        if ((userImages != null) && (userImages.size() > 0)) {
            for (int i = 0; i < userImages.size(); i++) {
                list.add(userImages.get(i).getPathUrl());
            }
        } else if (ValidatorHelper.isValidString(getCoverPath())){
            list.add(getCoverPath());
        }
        return list;
    }

    public boolean isTaxEnabled() {
        return taxEnabled;
    }

    public void setTaxEnabled(boolean taxEnabled) {
        this.taxEnabled = taxEnabled;
    }

    public boolean isDiscountForAll() {
        return discountForAll;
    }

    public void setDiscountForAll(boolean discountForAll) {
        this.discountForAll = discountForAll;
    }

    public int getZfExpressDeliveryFee() {
        return zfExpressDeliveryFee;
    }

    public void setZfExpressDeliveryFee(int zfExpressDeliveryFee) {
        this.zfExpressDeliveryFee = zfExpressDeliveryFee;
    }

    public ArrayList<MenuImage> getMenuImages() {
        return menuImages;
    }

    public void setMenuImages(ArrayList<MenuImage> menuImages) {
        this.menuImages = menuImages;
    }

    public int getCostsForTwo() {
        return costsForTwo;
    }

    public void setCostsForTwo(int costsForTwo) {
        this.costsForTwo = costsForTwo;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public ArrayList<VendorImage> getUserImages() {
        return userImages;
    }

    public void setUserImages(ArrayList<VendorImage> userImages) {
        this.userImages = userImages;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isBeenHere() {
        return isBeenHere;
    }

    public void setBeenHere(boolean beenHere) {
        isBeenHere = beenHere;
    }

    public int getCheckInsCount() {
        return checkInsCount;
    }

    public void setCheckInsCount(int checkInsCount) {
        this.checkInsCount = checkInsCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public boolean isTaxEnabledInProducts() {
        return taxEnabledInProducts;
    }

    public void setTaxEnabledInProducts(boolean taxEnabledInProducts) {
        this.taxEnabledInProducts = taxEnabledInProducts;
    }

    public boolean isTaxEnabledInPackaging() {
        return taxEnabledInPackaging;
    }

    public void setTaxEnabledInPackaging(boolean taxEnabledInPackaging) {
        this.taxEnabledInPackaging = taxEnabledInPackaging;
    }

    public boolean isTaxEnabledInDeliveryFee() {
        return taxEnabledInDeliveryFee;
    }

    public void setTaxEnabledInDeliveryFee(boolean taxEnabledInDeliveryFee) {
        this.taxEnabledInDeliveryFee = taxEnabledInDeliveryFee;
    }

    public boolean isTaxIncluded() {
        return taxIncluded;
    }

    public void setTaxIncluded(boolean taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public ArrayList<String> getAllowedPaymentTypes() {
        return allowedPaymentTypes;
    }

    public void setAllowedPaymentTypes(ArrayList<String> allowedPaymentTypes) {
        this.allowedPaymentTypes = allowedPaymentTypes;
    }

    public boolean isNoOrder() {
        return noOrder;
    }

    public void setNoOrder(boolean noOrder) {
        this.noOrder = noOrder;
    }

    public boolean isInPlaceDelivery() {
        return inPlaceDelivery;
    }

    public void setInPlaceDelivery(boolean inPlaceDelivery) {
        this.inPlaceDelivery = inPlaceDelivery;
    }

    public boolean isOnlineDeliveryEnabled() {
        return onlineDeliveryEnabled;
    }

    public void setOnlineDeliveryEnabled(boolean isVendorDeliveryEnabled) {
        this.onlineDeliveryEnabled = isVendorDeliveryEnabled;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public ArrayList<Badge> getBadges() {
        return badges;
    }

    public void setBadges(ArrayList<Badge> badges) {
        this.badges = badges;
    }

    public int getZFDeliveryFeeDiscount() {
        return ZFDeliveryFeeDiscount;
    }

    public void setZFDeliveryFeeDiscount(int ZFDeliveryFeeDiscount) {
        this.ZFDeliveryFeeDiscount = ZFDeliveryFeeDiscount;
    }

    public ArrayList<Address> getUserAddressDeliveryFee() {
        return userAddressDeliveryFee;
    }

    public void setUserAddressDeliveryFee(ArrayList<Address> userAddressDeliveryFee) {
        this.userAddressDeliveryFee = userAddressDeliveryFee;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isPreOrderEnabled() {
        return preOrderEnabled;
    }

    public void setPreOrderEnabled(boolean preOrderEnabled) {
        this.preOrderEnabled = preOrderEnabled;
    }

    public boolean isPreOrderOnly() {
        return preOrderOnly;
    }

    public void setPreOrderOnly(boolean preOrderOnly) {
        this.preOrderOnly = preOrderOnly;
    }

    public String getPreOrderStatus() {
        return preOrderStatus;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    /**
     * Builds the selectable slots for today. When the vendor is open and not pre-order only, a
     * "fastest time" item with an empty value is placed first. Example: an open vendor with three
     * stored slots returns four items, fastest first. With a stored group but no items while
     * closed, the result is null. Without a stored group, an open vendor that is not pre-order
     * only gets a new "today" group holding only the fastest item; otherwise the result is null.
     */
    public PreOrderDateGroup getTodayPreOrderDateGroup(Resources resources) {
        if (todayPreOrderDateGroup != null) {
            // A Gson round trip produces a separate copy, so replacing its item list below leaves
            // the stored group's list untouched between calls.
            PreOrderDateGroup todayGroup = new Gson().fromJson(new Gson().toJson(todayPreOrderDateGroup), PreOrderDateGroup.class);
            ArrayList<PreOrderDateItem> preOrderDateItems = new ArrayList<>();
            if ((isOpen()) && !isPreOrderOnly()) {
                PreOrderDateItem fastestItem = new PreOrderDateItem();
                fastestItem.setLabel(resources.getString(R.string.fastestTime));
                fastestItem.setValue("");
                preOrderDateItems.add(fastestItem);
            }
            // Stored slots follow the fastest item in their received order.
            if ((todayPreOrderDateGroup.getPreOrderDateItems() != null) && (todayPreOrderDateGroup.getPreOrderDateItems().size() > 0))
                preOrderDateItems.addAll(todayPreOrderDateGroup.getPreOrderDateItems());
            if (preOrderDateItems.size() > 0) {
                todayGroup.setPreOrderDateItems(preOrderDateItems);
                return todayGroup;
            } else
                return null;
        } else {
            if ((isOpen()) && !isPreOrderOnly()) {
                ArrayList<PreOrderDateItem> preOrderDateItems = new ArrayList<>();
                PreOrderDateItem fastestItem = new PreOrderDateItem();
                fastestItem.setLabel(resources.getString(R.string.fastestTime));
                fastestItem.setValue("");
                preOrderDateItems.add(fastestItem);
                // Synthesized group: weekday key "today" plus the localized group name, since no
                // stored group exists to copy.
                PreOrderDateGroup todayGroup = new PreOrderDateGroup();
                todayGroup.setWeekDay("today");
                todayGroup.setGroupName(resources.getString(R.string.today));
                todayGroup.setPreOrderDateItems(preOrderDateItems);
                return todayGroup;
            } else
                return null;
        }
    }

    public void setTodayPreOrderDateGroup(PreOrderDateGroup todayPreOrderDateGroup) {
        this.todayPreOrderDateGroup = todayPreOrderDateGroup;
    }

    /**
     * Refills the shared buffer: tomorrow goes first, and only if it has items, followed by
     * today's group when one exists. `getTodayPreOrderDateGroup` runs twice, and each run builds a
     * new copy, so the added group is a different object from the one that was null-checked.
     */
    public ArrayList<PreOrderDateGroup> getPreOrderDateGroups(Resources resources) {
        preOrderDateGroups.clear();
        if ((tomorrowPreOrderDateGroup != null) && (tomorrowPreOrderDateGroup.getPreOrderDateItems() != null) && (tomorrowPreOrderDateGroup.getPreOrderDateItems().size() > 0))
            preOrderDateGroups.add(tomorrowPreOrderDateGroup);
        if (getTodayPreOrderDateGroup(resources) != null)
            preOrderDateGroups.add(getTodayPreOrderDateGroup(resources));
        return preOrderDateGroups;
    }

    /**
     * Returns null when the vendor is not open or today's group has no items. Otherwise it returns
     * the first item: the fastest item when not pre-order only, else the first stored slot. Each
     * `getTodayPreOrderDateGroup` call here rebuilds the group, so the returned item comes from a
     * new copy.
     */
    public PreOrderDateItem getDefaultPreOrderDateItem(Resources resources) {
        if ((isOpen()) && (getTodayPreOrderDateGroup(resources) != null) && (getTodayPreOrderDateGroup(resources).getPreOrderDateItems() != null) && (getTodayPreOrderDateGroup(resources).getPreOrderDateItems().size() > 0))
            return getTodayPreOrderDateGroup(resources).getPreOrderDateItems().get(0);
        else
            return null;
    }

    public PreOrderDateGroup getTomorrowPreOrderDateGroup() {
        return tomorrowPreOrderDateGroup;
    }

    public void setTomorrowPreOrderDateGroup(PreOrderDateGroup tomorrowPreOrderDateGroup) {
        this.tomorrowPreOrderDateGroup = tomorrowPreOrderDateGroup;
    }

    public int getCountOfUserImages() {
        return countOfUserImages;
    }

    public void setCountOfUserImages(int countOfUserImages) {
        this.countOfUserImages = countOfUserImages;
    }

    public int getCountFavorites() {
        return countFavorites;
    }

    public void setCountFavorites(int countFavorites) {
        this.countFavorites = countFavorites;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public double getDiscountValueForView() {
        return discountValueForView;
    }

    public void setDiscountValueForView(double discountValueForView) {
        this.discountValueForView = discountValueForView;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVendorTypeTitle() {
        return vendorTypeTitle;
    }

    public void setVendorTypeTitle(String vendorTypeTitle) {
        this.vendorTypeTitle = vendorTypeTitle;
    }

    public int getVendorState() {
        return vendorState;
    }

    public String getVendorStateText() {
        return vendorStateText;
    }

    public void setVendorState(int vendorState) {
        this.vendorState = vendorState;
    }

    public void setVendorStateText(String vendorStateText) {
        this.vendorStateText = vendorStateText;
    }

    public boolean isDailyDeal() {
        return dailyDeal;
    }

    public void setDailyDeal(boolean isDailyDeal) {
        this.dailyDeal = isDailyDeal;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getCountReview() {
        return countReview;
    }

    public void setCountReview(int countReview) {
        this.countReview = countReview;
    }

    /**
     * Reads only `vendorState`: OPEN (1) or PREORDER (2) give true, and CLOSE, NOT_DELIVERING or
     * any other value give false. `isOpen()` may disagree, since it reads other fields.
     */
    public boolean isVendorAvailable() {
        return getVendorState() == VENDOR_STATE_OPEN || getVendorState() == VENDOR_STATE_PREORDER;
    }

    /**
     * `contains(1)` boxes 1 to an Integer and compares by value. Any list holding 1 yields
     * "ONLINE"; every other list yields "CASH", even one without code 3. Unlike
     * `getPaymentTypesInStringForm`, this method needs a non-null list.
     */
    public String getDefaultPaymentMethod() {
        if (getPaymentTypes().contains(1))
            return "ONLINE";
        else
            return "CASH";
    }

    /**
     * Follows `hasDelivery()`, so a null `expeditionType` also yields "DELIVERY"; only "" yields
     * "PICKUP".
     */
    public String defaultExpeditionType() {
        if (hasDelivery())
            return "DELIVERY";
        return "PICKUP";
    }

    /**
     * Linear scan of all categories in menu order, including those with ids of 0 or below, which
     * `getAllUserImages` skips. The first product with a matching id wins, and null means no
     * match.
     */
    public Food getProductById(int productId) {
        for (MenuCategory menuCategory : getMenus())
            for (Food f : menuCategory.getProducts())
                if (f.getId() == productId)
                    return f;
        return null;
    }

    /**
     * Flattens categories into one list in menu order. A product listed under two categories
     * appears twice. An empty menu list gives a new empty list.
     */
    public ArrayList<Food> getAllProducts() {
        if (ValidatorHelper.listSize(getMenus()) == 0)
            return new ArrayList<>();

        ArrayList<Food> allProducts = new ArrayList<>();
        for (MenuCategory menuCategory : getMenus())
            for (Food item : menuCategory.getProducts()) {
                allProducts.add(item);
            }
        return allProducts;
    }

    /**
     * equals matches the ids, or the vendor codes when either id is missing, so a vendor with an id
     * can equal one with only the same vendor code; only a constant hash agrees with every pair.
     */
    @Override
    public int hashCode() {
        // Every Restaurant lands in the same hash bucket, so `HashMap` and `HashSet` lookups scan
        // all entries, each compared through `equals`.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Ids decide whenever both pass the validator, and vendor codes are then ignored: same id
        // with different codes is equal. Codes are compared only when either id fails. Example: A
        // with id "5" and code "x", and B with an empty id and code "x", compare by code and are
        // equal. If neither pair validates, the result is false.
        if (obj != null && obj instanceof Restaurant) {
            Restaurant restaurant = (Restaurant) obj;
            if (ValidatorHelper.isValidString(getId()) && ValidatorHelper.isValidString(restaurant.getId())) {
                return getId().equals(restaurant.getId());
            } else if (ValidatorHelper.isValidString(getVendorCode()) && ValidatorHelper.isValidString(restaurant.getVendorCode())) {
                return getVendorCode().equals(restaurant.getVendorCode());
            } else
                return false;
        }
        return false;
    }

    /**
     * Returns true at the first product, in any category, with a discount above zero. It reads the
     * `menus` field directly.
     */
    public boolean hasDiscount() {
        for (MenuCategory menuCategory : menus)
            for (Food f : menuCategory.getProducts()) {
                if (f.getDiscount() > 0) return true;
            }
        return false;
    }
}
