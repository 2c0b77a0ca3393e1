/*
 * Exposes the user's favourite restaurants as a LiveData of Resource results taken from
 * UserRepository.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.response.FavoriteRestaurants;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class FavouriteRestaurantsViewModel extends ViewModel {

    public LiveData<Resource<FavoriteRestaurants>> favoriteRestaurants;

    @Inject
    public FavouriteRestaurantsViewModel(UserRepository userRepository) {
        // The repository is asked only once, at construction, so the same LiveData serves every
        // observer for the view model's lifetime; this class offers no way to ask again.
        favoriteRestaurants = userRepository.getFavoriteRestaurants();
    }

    public LiveData<Resource<FavoriteRestaurants>> observableRestaurants() {
        return favoriteRestaurants;
    }
}
