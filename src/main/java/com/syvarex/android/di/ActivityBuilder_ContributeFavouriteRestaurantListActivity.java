/*
 * Registers FavouriteRestaurantsActivity with dagger-android. A module-less subcomponent is
 * declared for it, and its builder is bound as the injector factory under that activity's class in
 * the map multibinding.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.FavouriteRestaurantsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeFavouriteRestaurantListActivity.FavouriteRestaurantsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeFavouriteRestaurantListActivity {
    private ActivityBuilder_ContributeFavouriteRestaurantListActivity() {
    }

    /**
     * The key is FavouriteRestaurantsActivity, and the factory is the subcomponent builder
     * declared below.
     */
    @Binds
    @IntoMap
    @ActivityKey(FavouriteRestaurantsActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindFavouriteRestaurantsActivityInjectorFactory(
            FavouriteRestaurantsActivitySubcomponent.Builder builder);

    /**
     * With no modules listed, the activity receives only bindings inherited from the parent
     * component.
     */
    @Subcomponent
    public interface FavouriteRestaurantsActivitySubcomponent extends AndroidInjector<FavouriteRestaurantsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FavouriteRestaurantsActivity> {
        }
    }
}
