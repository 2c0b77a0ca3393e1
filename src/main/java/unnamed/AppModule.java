/*
 * Builds the app's shared objects for Dagger. One singleton CookieManager over the persistent
 * cookie store goes into every client made by clientBuilder, so the OAuth, main and media clients
 * share cookies; the two social clients are built without it. The two retrofit helpers read the
 * base URL from preferences through ApiConstants and convert with the shared Gson. Rx services get
 * an adapter that subscribes on the AppExecutors network pool, while LiveData services add
 * LiveDataCallAdapterFactory instead. All four DAOs come from one Room database, and the singleton
 * subjects and LiveData let separate screens exchange values.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.NetworkHelper;
import com.syvarex.android.api.OAuthTelvoTecService;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.RxJavaTelvoTecMediaService;
import com.syvarex.android.api.RxjavaTelvoTecConfigService;
import com.syvarex.android.api.RxJavaSocialMediaService;
import com.syvarex.android.api.RxJavaSocialTelvoTecService;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.TelvoTecMediaService;
import com.syvarex.android.api.TelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.db.ActiveOrderDao;
import com.syvarex.android.db.AddressDao;
import com.syvarex.android.db.BasketItemDao;
import com.syvarex.android.db.InboxMessageDao;
import com.syvarex.android.db.TelvotecDatabase;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.FlavorHelper;
import com.syvarex.android.helper.RestaurantFilterManager;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.model.PushNotificationData;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.model.VendorFilter;
import com.syvarex.android.util.BaseUrlInterceptor;
import com.syvarex.android.util.OkHttpHostHeaderInterceptor;
import com.syvarex.android.util.OkHttpLogInterceptor;
import com.syvarex.android.util.OkHttpSecurityInterceptor;

import dagger.Module;
import dagger.Provides;

import io.objectbox.BoxStore;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app-wide bindings: preferences, cookies, the HTTP clients and the API services built on
 * them, the database, and the subjects that carry pushes and SMS codes to the web shell.
 */
@Module
public class AppModule {

    /**
     * Unscoped, so each injection point gets a new AnalyticsHelper.
     */
    @Provides
    public AnalyticsHelper analyticsHelper() {
        return new AnalyticsHelper();
    }

    /**
     * One Gson for the graph: the main, OAuth and social Retrofit builders convert with it.
     */
    @Singleton
    @Provides
    public Gson gson() {
        return new Gson();
    }

    @Singleton
    @Provides
    public SharedPreferences provideSharedPreferences(Application applicationContext) {
        // Package name plus "_preferences" in private mode is the same file Android's default
        // shared preferences use, so code reading the defaults sees these values.
        return applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Singleton
    @Provides
    public PersistentCookieStore providesPersistentCookieStore(Application applicationContext) {
        return new PersistentCookieStore(applicationContext);
    }

    @Singleton
    @Provides
    public CookieManager cookieManager(PersistentCookieStore persistentCookieStore) {
        // ACCEPT_ALL stores every cookie a response sets. Because this manager is a singleton, all
        // clients wrapping it share one cookie set.
        return new CookieManager(persistentCookieStore, CookiePolicy.ACCEPT_ALL);
    }

    @Singleton
    @Provides
    public OkHttpLogInterceptor provideOkHttpLogInterceptor(SharedPreferences sharedPreferences, AnalyticsHelper analyticsHelper) {
        return new OkHttpLogInterceptor();
    }

    /**
     * Without the security interceptor: it asks this service for its tokens.
     */
    @Singleton
    @Provides
    public OAuthTelvoTecService oAuthTelvoTecService(SharedPreferences sharedPreferences, CookieManager cookieManager,
                                                     OkHttpHostHeaderInterceptor okHttpHostHeaderInterceptor, Gson gson,
                                                     OkHttpLogInterceptor okHttpLogInterceptor) {
        // Built on clientBuilder, so it has the shared cookie jar and 30-second timeouts. The host
        // header interceptor is added before the log interceptor, so the log sees the request as
        // that interceptor left it.
        OkHttpClient client = clientBuilder(cookieManager)
                .addInterceptor(okHttpHostHeaderInterceptor)
                .addInterceptor(okHttpLogInterceptor)
                .build();
        // The three-argument helper adds no call adapter, so this service gets only Retrofit's
        // built-in call adapters.
        return retrofit(sharedPreferences, client, gson).build().create(OAuthTelvoTecService.class);
    }

    @Singleton
    @Provides
    public OkHttpClient okHttpClient(CookieManager cookieManager, OkHttpSecurityInterceptor okHttpSecurityInterceptor,
                                     OkHttpHostHeaderInterceptor okHttpHostHeaderInterceptor, OkHttpLogInterceptor okHttpLogInterceptor) {
        // Interceptors run in the order added: host header, then security, then log. The log
        // therefore sees the request after both earlier interceptors have changed it.
        return clientBuilder(cookieManager)
                .addInterceptor(okHttpHostHeaderInterceptor)
                .addInterceptor(okHttpSecurityInterceptor)
                .addInterceptor(okHttpLogInterceptor)
                .build();
    }

    /**
     * Uploads take longer, so this client waits longer for the server.
     */
    @Singleton
    @Provides
    @Named("media")
    public OkHttpClient mediaOkHttpClient(CookieManager cookieManager, OkHttpSecurityInterceptor okHttpSecurityInterceptor,
                                          OkHttpHostHeaderInterceptor okHttpHostHeaderInterceptor, AnalyticsHelper analyticsHelper) {
        // These timeout calls replace the 30-second read timeout set in clientBuilder, because a
        // later builder call overrides the earlier value; the connect timeout stays 30 seconds. It
        // carries no log interceptor.
        return clientBuilder(cookieManager)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(okHttpHostHeaderInterceptor)
                .addInterceptor(okHttpSecurityInterceptor)
                .build();
    }

    @Singleton
    @Provides
    public RxjavaTelvoTecService provideRxjavaTelvoTecService(SharedPreferences sharedPreferences, OkHttpClient okHttpClient,
                                                              AppExecutors appExecutors, Gson gson) {
        // Uses the singleton client, so its calls pass through the security interceptor and carry
        // the shared cookies. Each call of the helper builds a new Retrofit instance.
        return retrofit(sharedPreferences, okHttpClient, appExecutors, gson).create(RxjavaTelvoTecService.class);
    }

    @Singleton
    @Provides
    public RxjavaTelvoTecConfigService provideRxjavaTelvoTecConfigService(SharedPreferences sharedPreferences, OkHttpClient okHttpClient,
                                                                          AppExecutors appExecutors, Gson gson) {
        return retrofit(sharedPreferences, okHttpClient, appExecutors, gson).create(RxjavaTelvoTecConfigService.class);
    }

    @Singleton
    @Provides
    public RxJavaTelvoTecMediaService provideRxjavaTelvoTecMediaService(SharedPreferences sharedPreferences, @Named("media") OkHttpClient okHttpClient,
                                                                        AppExecutors appExecutors, Gson gson) {
        // Gets the media client through @Named("media"), so its calls inherit the two-minute read
        // and write timeouts.
        return retrofit(sharedPreferences, okHttpClient, appExecutors, gson).create(RxJavaTelvoTecMediaService.class);
    }

    @Singleton
    @Provides
    public TelvotecDatabase provideTelvotecDb(Application applicationContext) {
        // When the schema version changes without a migration, fallbackToDestructiveMigration
        // drops and recreates every table, so all stored rows are lost on that upgrade.
        return Room.databaseBuilder(applicationContext, TelvotecDatabase.class, "telvotec.db")
                .fallbackToDestructiveMigration()
                .build();
    }

    @Singleton
    @Provides
    public BasketItemDao provideBasketItemDao(TelvotecDatabase db) {
        // Each DAO comes from the one singleton database, so all of them share its connection and
        // file.
        return db.basketItemDao();
    }

    @Singleton
    @Provides
    public AddressDao provideAddressDao(TelvotecDatabase db) {
        return db.addressDao();
    }

    @Singleton
    @Provides
    public ActiveOrderDao provideActiveDao(TelvotecDatabase db) {
        return db.activeOrderDao();
    }

    @Singleton
    @Provides
    public InboxMessageDao inboxMessageDao(TelvotecDatabase db) {
        return db.inboxMessageDao();
    }

    @Singleton
    @Provides
    public PublishSubject<PushNotificationData> notificationSubject() {
        // A PublishSubject delivers only to subscribers present at onNext. A push emitted before
        // anyone subscribes is dropped.
        return PublishSubject.create();
    }

    @Singleton
    @Provides
    public PublishSubject<IncomingSMS> provideSMSObservable() {
        // Same rule as the push subject: an SMS emitted with no subscriber is lost.
        return PublishSubject.create();
    }

    @Singleton
    @Provides
    public NetworkHelper networkHelper() {
        return new NetworkHelper();
    }

    /**
     * The store flavor this build was made for; it is none of the named ones, so it counts as a
     * release.
     */
    @Provides
    public FlavorHelper provideFlavorHelper() {
        // Unscoped, so each injection gets a new FlavorHelper built with the same flavor string.
        return new FlavorHelper("WebSite");
    }

    /**
     * The vendor-list filters chosen on the filter page, by filter group; unset until one is chosen.
     */
    @Singleton
    @Provides
    public MutableLiveData<HashMap<String, ArrayList<VendorFilter>>> provideSelectedFilters() {
        // Singleton, so every screen that injects it reads and writes one holder.
        return new MutableLiveData<>();
    }

    /**
     * The open basket's coupons; it starts with an empty list, so its value is never null.
     */
    @Singleton
    @Provides
    public BehaviorSubject<Resource<ArrayList<Coupon>>> providesCouponManager() {
        // A BehaviorSubject replays its latest value to each new subscriber, so one subscribing
        // late still gets the current coupon list.
        return BehaviorSubject.createDefault(Resource.success(new ArrayList<>()));
    }

    @Singleton
    @Provides
    public PublishSubject<Resource<BasketAction>> providesProductManager() {
        // Basket actions are one-off events: a subscriber joining later sees none of the earlier
        // ones.
        return PublishSubject.create();
    }

    @Singleton
    @Provides
    public BehaviorSubject<ArrayList<StockItem>> providesStockContainer() {
        // BehaviorSubject.create has no initial value. A subscriber gets nothing until the first
        // list is emitted, then gets the latest list whenever it subscribes.
        return BehaviorSubject.create();
    }

    @Singleton
    @Provides
    public RestaurantFilterManager provideRestaurantFilterManager(Application application) {
        return new RestaurantFilterManager(application);
    }

    @Singleton
    @Provides
    public BaseUrlInterceptor createUploadUrlInterceptor(UserManager userManager) {
        return new BaseUrlInterceptor(userManager);
    }

    /**
     * The social API takes its token in each call, so its client carries no cookies or security
     * headers.
     */
    @Singleton
    @Provides
    @Named("social")
    public OkHttpClient provideSocialOkHttpClient(OkHttpLogInterceptor okHttpLogInterceptor) {
        // Built from a fresh builder rather than clientBuilder. The 30-second connect and read
        // timeouts match the other clients, but it has no cookie jar.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(okHttpLogInterceptor)
                .build();
    }

    /**
     * Social uploads take longer, so this client waits longer for the server.
     */
    @Singleton
    @Provides
    @Named("socialMedia")
    public OkHttpClient provideSocialMediaOkHttpClient(AnalyticsHelper analyticsHelper) {
        // No interceptors are added, so requests go out exactly as Retrofit builds them and are
        // not logged.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .build();
    }

    /**
     * Its calls answer with LiveData, and it reads replies with a plain Gson.
     */
    @Singleton
    @Provides
    public TelvoTecMediaService provideTelvotecMediaService(SharedPreferences sharedPreferences, @Named("media") OkHttpClient okHttpClient,
                                                            AnalyticsHelper analyticsHelper) {
        // Built directly rather than through the helpers. Its base URL still comes from
        // preferences, but GsonConverterFactory.create() makes its own Gson instead of using the
        // shared one.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getMobileURL(sharedPreferences))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(TelvoTecMediaService.class);
    }

    /**
     * The older version's API: its calls answer with LiveData.
     */
    @Singleton
    @Provides
    public TelvoTecService provideTelvoTecService(SharedPreferences sharedPreferences, OkHttpClient okHttpClient, Gson gson,
                                                  AnalyticsHelper analyticsHelper) {
        // Takes the unbuilt builder and adds the LiveData adapter before build(). A method
        // returning LiveData must wrap ApiResponse<T>, or the factory throws
        // IllegalArgumentException.
        return retrofit(sharedPreferences, okHttpClient, gson)
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(TelvoTecService.class);
    }

    @Singleton
    @Provides
    public RxJavaSocialMediaService provideRxJavaSocialMediaService(@Named("socialMedia") OkHttpClient okHttpClient, AppExecutors appExecutors, Gson gson) {
        // Uses the socialMedia client, so uploads get two-minute read and write timeouts. Its base
        // URL comes from socialRetrofit and does not follow preferences.
        return socialRetrofit(okHttpClient, appExecutors, gson).create(RxJavaSocialMediaService.class);
    }

    @Singleton
    @Provides
    public RxJavaSocialTelvoTecService provideRxjavaSocialTelvoTecService(@Named("social") OkHttpClient okHttpClient, Gson gson, AppExecutors appExecutors) {
        return socialRetrofit(okHttpClient, appExecutors, gson).create(RxJavaSocialTelvoTecService.class);
    }

    /**
     * The older version's store: baskets, their items and foods, and grocery searches.
     */
    @Singleton
    @Provides
    public BoxStore provideBoxStore(Application application) {
        // Built on the application context so the store outlives any single screen.
        return com.syvarex.android.MyObjectBox.builder().androidContext(application.getApplicationContext()).build();
    }

    /**
     * Each call returns a new builder, so interceptors or timeouts added for one client never
     * reach another. Every client built from it wraps the same CookieManager through
     * JavaNetCookieJar.
     */
    private static OkHttpClient.Builder clientBuilder(CookieManager cookieManager) {
        return new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * The base URL is the one the dev settings choose.
     */
    private static Retrofit.Builder retrofit(SharedPreferences sharedPreferences, OkHttpClient client, Gson gson) {
        // Returns the builder unbuilt, so callers can add a call adapter before build().
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getMobileURL(sharedPreferences))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    /**
     * Rx calls run on the network pool.
     */
    private static Retrofit retrofit(SharedPreferences sharedPreferences, OkHttpClient client, AppExecutors appExecutors, Gson gson) {
        // Schedulers.from wraps the networkIO executor, and createWithScheduler subscribes every
        // Rx call on it, so call sites need no subscribeOn for the request itself.
        return retrofit(sharedPreferences, client, gson)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.from(appExecutors.networkIO())))
                .build();
    }

    /**
     * The social API has its paths from the API host's root; Rx calls run on the network pool.
     */
    private static Retrofit socialRetrofit(OkHttpClient client, AppExecutors appExecutors, Gson gson) {
        // Uses the constant ApiConstants.BUILD_HOST and reads no preferences, so changing the base
        // URL in preferences does not move the social services.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.BUILD_HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.from(appExecutors.networkIO())))
                .build();
    }
}
