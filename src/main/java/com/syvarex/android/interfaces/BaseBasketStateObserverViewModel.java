package com.syvarex.android.interfaces;

import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableOrderManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Exposes the order manager, disposables and live data; each implementer defines
 * observeBasketState().
 */
public interface BaseBasketStateObserverViewModel {
  ObservableOrderManager getOrderManager();

  CompositeDisposable getDisposable();

  MutableLiveData<Resource<BasketState>> getBasketStateLiveData();

  void observeBasketState();
}
