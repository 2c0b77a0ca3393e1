/*
 * Stand-in for an internal AppMetrica billing converter that no served module carries (the
 * vendored converter b.kt needs it): one billing info to and from its message c.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.billinginterface.internal.BillingInfo;
import io.appmetrica.analytics.billinginterface.internal.ProductType;

public class i {

    // product types in declaration order are stored as 1, 2, 3 (c's accepted values)
    public c a(BillingInfo value) {
        c message = new c();
        message.a = value.type.ordinal() + 1;
        message.b = value.productId;
        message.c = value.purchaseToken;
        message.d = value.purchaseTime;
        message.e = value.sendTime;
        return message;
    }

    public BillingInfo a(c value) {
        return new BillingInfo(ProductType.values()[value.a - 1], value.b, value.c, value.d, value.e);
    }
}
