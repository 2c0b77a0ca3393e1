/*
 * Injects an InvoiceCheckoutFragment by setting the single analytics helper declared on its base
 * dialog fragment. The fragment has no injectable fields of its own, so injectMembers only calls
 * the base injector's static setter with a fresh value from the provider on each call.
 */
package com.syvarex.android.checkout.invoice;

import com.syvarex.android.fragment.BaseDialogFragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceCheckoutFragment_MembersInjector implements MembersInjector<InvoiceCheckoutFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public InvoiceCheckoutFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<InvoiceCheckoutFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new InvoiceCheckoutFragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(InvoiceCheckoutFragment instance) {
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
