package com.syvarex.android;

import android.app.Application;
import android.content.Context;

import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.di.DaggerAppComponent;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import javax.inject.Provider;
import standin.ApiStandIn;

/**
 * Points the app at the stand-in server the way a developer would: the dev settings' API URL and
 * the stored upload URL, then the app's graph built anew, as on the next launch.
 */
public class StandIns {

    public static ApiStandIn startServer() throws Exception {
        ApiStandIn server = new ApiStandIn();
        Application application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.HEADER_URL_DEBUG, server.url())
                .putString("KEY_UPLOAD_IMAGE_URL", server.url())
                .commit();
        DaggerAppComponent.builder().application(application).build().inject((MyApplication) application);
        return server;
    }

    /**
     * An older screen, which no component wires, joined to the app's graph as a component that
     * wired it would join it: BaseActivity's members from the graph, then the screen's own.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends BaseActivity> void joinScreenToGraph(DaggerAppComponent.AppComponentImpl graph, Class<T> screenClass, Consumer<T> ownMembers) {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        Map factories = new HashMap(graph.getMapOfClassOfAndProviderOfFactoryOf());
        factories.put(screenClass, (Provider) () -> (AndroidInjector.Factory) instance -> screen -> {
            BaseActivity_MembersInjector.injectInboxHelper((BaseActivity) screen, (InboxHelper) graph.inboxHelper.get());
            BaseActivity_MembersInjector.injectAnalyticsHelper((BaseActivity) screen, (AnalyticsHelper) graph.provideAnalyticsHelperProvider.get());
            ownMembers.accept((T) screen);
        });
        MyApplication_MembersInjector.injectDispatchingAndroidInjector(application,
                DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap()));
    }
}
