/*
 * Stand-in for an internal AppMetrica billing model that no served module carries (the vendored
 * converter b.kt needs it): the stored billing infos and whether the first in-app check happened.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.billinginterface.internal.BillingInfo;

import java.util.List;

public class a_2 {
    public final List<BillingInfo> a;
    public final boolean b;

    public a_2(List<BillingInfo> a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
