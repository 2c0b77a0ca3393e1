/*
 * Holds a user's profile, credit, VIP discount plans and token, read through getters and set only
 * through the nested Builder. The Builder wraps one User instance and its setters write straight
 * into it. build returns that same instance, so setter calls made on the builder after build also
 * change the built user. newBuilder and the User(Builder) constructor copy fields one by one, and
 * they share the address and plan lists rather than copying them.
 */
package com.syvarex.android.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class User {
    public static final int USER_ID_DEFAULT = -1;
    private int id = USER_ID_DEFAULT;
    private String username = "";
    private String firstname;
    private String lastname;
    private String cellphone = "";
    private String email = "";
    private ArrayList<Address> addresses = new ArrayList<>();
    private String credit = "0";
    private ArrayList<VipDiscountPlan> vipDiscountPlans = new ArrayList<>();
    private String birthday;
    private String nestedJWT = "";
    private String vip_badge;
    /**
     * The user's company discount in percent; 0 when the user has none.
     */
    private int companyDiscount;

    /**
     * Prefixes the stored token with "Bearer "; if setNestedJWT stored null, String.concat throws
     * NullPointerException.
     */
    public String getBearerToken(){
        return "Bearer ".concat(nestedJWT);
    }

    /**
     * Credit is kept as text: "12" gives 12, while null or anything Integer.parseInt rejects, such
     * as "12.5", gives 0.
     */
    public int getIntegerCredit() {
        if (credit == null) {
            return 0;
        } else {
            try {
                return Integer.parseInt(credit);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public String getCellphone() {
        // Removes only literal spaces, so "12 34" becomes "1234"; a null number reads as an empty
        // string.
        if (cellphone != null)
            return cellphone.replaceAll(" ", "");
        else
            return "";
    }

    public int getUserId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public String getCredit() {
        return credit;
    }

    public ArrayList<VipDiscountPlan> getVipDiscountPlans() {
        return vipDiscountPlans;
    }

    public void setVip_badge(String vip_badge) {
        this.vip_badge = vip_badge;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNestedJWT() {
        return nestedJWT;
    }

    /**
     * Only the Builder calls this; firstname, lastname and birthday stay null here, unlike the
     * empty strings that Builder() sets for them.
     */
    private User() {
    }

    public User(@NonNull final Builder _Builder) {
        id = _Builder.user.id;
        username = _Builder.user.username;
        firstname = _Builder.user.firstname;
        lastname = _Builder.user.lastname;
        cellphone = _Builder.user.cellphone;
        email = _Builder.user.email;
        addresses = _Builder.user.addresses;
        credit = _Builder.user.credit;
        vipDiscountPlans = _Builder.user.vipDiscountPlans;
        birthday = _Builder.user.birthday;
        nestedJWT = _Builder.user.nestedJWT;
        vip_badge = _Builder.user.vip_badge;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public int getCompanyDiscount() {
        return companyDiscount;
    }

    /**
     * True for any non-empty plan list; the plans' active flags and expiry times are not checked.
     */
    public boolean isVip() {
        return vipDiscountPlans != null && vipDiscountPlans.size() > 0;
    }

    public static final class Builder {
        User user;

        /**
         * Starts from a fresh User with empty strings, empty lists, credit "0" and the default id;
         * vip_badge stays null and companyDiscount stays 0.
         */
        public Builder() {
            user = new User();
            user.id = USER_ID_DEFAULT;
            user.username = "";
            user.firstname = "";
            user.lastname = "";
            user.cellphone = "";
            user.email = "";
            user.addresses = new ArrayList<Address>();
            user.credit = "0";
            user.vipDiscountPlans = new ArrayList<VipDiscountPlan>();
            user.birthday = "";
            user.nestedJWT = "";
        }

        public Builder(@NonNull final User _Order) {
            user = new User();
            user.id = _Order.id;
            user.username = _Order.username;
            user.firstname = _Order.firstname;
            user.lastname = _Order.lastname;
            user.cellphone = _Order.cellphone;
            user.email = _Order.email;
            user.addresses = _Order.addresses;
            user.credit = _Order.credit;
            user.birthday = _Order.birthday;
            user.vipDiscountPlans = _Order.vipDiscountPlans;
            user.nestedJWT = _Order.nestedJWT;
            user.vip_badge = _Order.vip_badge;
            user.companyDiscount = _Order.companyDiscount;
        }

        /**
         * Overwrites only the id, names, contact details, addresses, credit and birthday; the
         * plans, token, badge and company discount already on the builder are kept.
         */
        public Builder setUser(@NonNull final User user) {
            this.user.id = user.id;
            this.user.username = user.username;
            this.user.firstname = user.firstname;
            this.user.lastname = user.lastname;
            this.user.cellphone = user.cellphone;
            this.user.email = user.email;
            this.user.addresses = user.addresses;
            this.user.credit = user.credit;
            this.user.birthday = user.birthday;
            return this;
        }

        public Builder setCredit(String credit) {
            user.credit = credit;
            return this;
        }
        public Builder setVipDiscountPlans(ArrayList<VipDiscountPlan> plans) {
            user.vipDiscountPlans = plans;
            return this;
        }
        public Builder setNestedJWT(String nestedJWT){
            user.nestedJWT = nestedJWT;
            return this;
        }

        public User build() {
            return user;
        }
    }
}
