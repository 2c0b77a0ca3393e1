/*
 * Registers CommentPickerFragment with dagger-android. A subcomponent injects that fragment, and
 * its builder is bound into the fragment-injector map under the fragment's class so the framework
 * can find it.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.CommentPickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BasketListBuildersModule_ContributeCommentPickerFragment.CommentPickerFragmentSubcomponent.class)
public abstract class BasketListBuildersModule_ContributeCommentPickerFragment
{
    private BasketListBuildersModule_ContributeCommentPickerFragment()
    {

    }

    /**
     * The map key is CommentPickerFragment's class. Dagger reports an error for duplicate keys
     * within one map.
     */
    @Binds
    @IntoMap
    @FragmentKey(CommentPickerFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindCommentPickerFragmentFactory(CommentPickerFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface CommentPickerFragmentSubcomponent extends AndroidInjector<CommentPickerFragment>
    {
        /**
         * The fragment instance is passed to this builder before the subcomponent is built and
         * injects it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CommentPickerFragment>
        {

        }
    }
}
