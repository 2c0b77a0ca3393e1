/*
 * Supplies VendorMenuSearchFragmentViewModel instances to Dagger. The factory keeps a
 * VendorRepository provider, and on each get() it pulls a repository from that provider and passes
 * it to the view model constructor. create wraps a provider in a new factory, and
 * newVendorMenuSearchFragmentViewModel builds a view model from a repository the caller already
 * has.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VendorMenuSearchFragmentViewModel_Factory implements Factory<VendorMenuSearchFragmentViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public VendorMenuSearchFragmentViewModel_Factory(
      Provider<VendorRepository> vendorRepositoryProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  @Override
  public VendorMenuSearchFragmentViewModel get() {
    // Nothing is cached here, so each call returns a new view model.
    return provideInstance(vendorRepositoryProvider);
  }

  public static VendorMenuSearchFragmentViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new VendorMenuSearchFragmentViewModel_Factory(vendorRepositoryProvider);
  }

  public static VendorMenuSearchFragmentViewModel newVendorMenuSearchFragmentViewModel(
      VendorRepository vendorRepository) {
    return new VendorMenuSearchFragmentViewModel(vendorRepository);
  }

  public static VendorMenuSearchFragmentViewModel provideInstance(
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new VendorMenuSearchFragmentViewModel(vendorRepositoryProvider.get());
  }
}
