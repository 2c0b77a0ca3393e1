/*
 * Registers InvoiceCheckoutFragment with dagger-android. The nested subcomponent is the injector
 * for that fragment, and its builder is bound into the fragment-injector map under the fragment's
 * class for lookup during injection.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.checkout.invoice.InvoiceCheckoutFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CheckoutBuildersModule_ContributeInvoiceCheckoutFragment.InvoiceCheckoutFragmentSubcomponent.class)
public abstract class CheckoutBuildersModule_ContributeInvoiceCheckoutFragment
{
    private CheckoutBuildersModule_ContributeInvoiceCheckoutFragment()
    {

    }

    /**
     * The fragment class keys the entry. Dagger rejects a duplicate key within one map.
     */
    @Binds
    @IntoMap
    @FragmentKey(InvoiceCheckoutFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindInvoiceCheckoutFragmentFactory(InvoiceCheckoutFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface InvoiceCheckoutFragmentSubcomponent extends AndroidInjector<InvoiceCheckoutFragment>
    {
        /**
         * The builder is handed the fragment instance, then builds the subcomponent that injects
         * it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InvoiceCheckoutFragment>
        {

        }
    }
}
