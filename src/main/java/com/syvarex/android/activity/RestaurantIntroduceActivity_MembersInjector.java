/*
 * Fills a RestaurantIntroduceActivity's injectable fields from six Providers held in final fields.
 * injectMembers first passes four values to the BaseActivity injector, then sets the two subclass
 * fields: userManager, read in initializeUiComponent for the login prefill, and viewModelFactory,
 * read in initializeViewModel. Injection must therefore finish before the activity reaches those
 * methods.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RestaurantIntroduceActivity_MembersInjector implements MembersInjector<RestaurantIntroduceActivity> {
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<UserManager> userManagerProvider;

    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * The constructor keeps the Providers without calling them; no dependency is created until
     * injectMembers runs.
     */
    public RestaurantIntroduceActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider, Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.dispatchingInjectorProvider = dispatchingInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<RestaurantIntroduceActivity> create(Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider, Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new RestaurantIntroduceActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, userManagerProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(RestaurantIntroduceActivity instance) {
        // Inherited fields are set first and the subclass's own two fields last, which keeps the
        // same base-to-subclass order as the other activity injectors.
        BaseActivity_MembersInjector.injectInboxHelper(instance, this.inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, this.analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, this.dispatchingInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, this.userRepositoryProvider.get());
        injectUserManager(instance, this.userManagerProvider.get());
        // viewModelFactory is stored unchanged; the activity builds its ViewModelProvider from it
        // later, and a null stored here would surface only at that point.
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    /**
     * Both static setters assign the public fields directly, so they can also be called on an
     * activity instance without creating an injector.
     */
    public static void injectUserManager(RestaurantIntroduceActivity instance, UserManager userManager1) {
        instance.userManager = userManager1;
    }

    public static void injectViewModelFactory(RestaurantIntroduceActivity instance, ViewModelProvider.Factory viewModelFactory1) {
        instance.viewModelFactory = viewModelFactory1;
    }
}
