/*
 * Builds the app's dependency graph for Koin. init creates one DI bound to a Context and starts
 * Koin with three modules: REST, app-level singletons, and database. The app module declares its
 * singletons inline. The REST and database modules are built by closure classes that hold this DI
 * and call back into its internal factory methods. Those methods take their inputs as parameters:
 * a Gson goes into the converter factory, an interceptor into the OkHttp client, and the
 * converter, call adapter and client into a Retrofit, from which each REST interface is created.
 * Database services come from the DaoServiceFactory singleton, and the Room database is built on
 * its own.
 */
package ie.welvitec.welvitec_android

import android.content.Context
import android.provider.Settings

import androidx.room.Room

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.data_base.AppDatabase
import ie.welvitec.welvitec_android.model.data_base.RestaurantDao
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory
import ie.welvitec.welvitec_android.service.db.greendao.CuisineTypeDBService
import ie.welvitec.welvitec_android.service.db.greendao.FavoritesDBService
import ie.welvitec.welvitec_android.service.db.greendao.MenuDBService
import ie.welvitec.welvitec_android.service.db.greendao.RestaurantDBService
import ie.welvitec.welvitec_android.service.db.greendao.RestaurantDetailsDBService
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx
import ie.welvitec.welvitec_android.service.rest.GeoCodingRestServiceRx
import ie.welvitec.welvitec_android.service.rest.GooglePlacesApi
import ie.welvitec.welvitec_android.service.rest.MapRestServiceRx
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx
import ie.welvitec.welvitec_android.service.rest.PaymentRestServiceRx
import ie.welvitec.welvitec_android.service.rest.RestaurantRestServiceRx
import ie.welvitec.welvitec_android.service.rest.SharingRestServiceRx
import ie.welvitec.welvitec_android.util.SharedPreferenceManager

import io.intercom.android.sdk.Intercom

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response

import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The context is kept for this object's whole life. The geocoding interceptor reads a string
 * resource from it on every request, and it is also handed to MainInterceptor and used for the
 * device id lookup.
 */
class DI(val context: Context) {

    /**
     * Koin singles give one shared instance per definition. These three only forward to instances
     * that already exist: AppSettings, SharedPreferenceManager and the Intercom client.
     */
    private val appModule = module {
        single<AppSettings>({ getAppSettings() })
        single<SharedPreferenceManager> {getSharedPreferenceManager()}
        single<Intercom> { provideIntercom() }
    }

    /**
     * The closure keeps a reference to this DI. The database definition classes reach the provide
     * methods below through its di property.
     */
    private val databaseModule = module(definition = DIDatabaseModuleClosure(this))

    /**
     * Receives this DI the same way as the database closure.
     */
    private val restModule = module(definition = DIRestModuleClosure(this))

    companion object {
        // Creates the one DI that the modules capture and starts Koin with them. Nothing can be
        // resolved from Koin before this has run.
        fun init(context: Context) {
            val di = DI(context)
            StandAloneContext.startKoin(
                listOf(
                    di.restModule,
                    di.appModule,
                    di.databaseModule
                )
            )
        }
    }

    /**
     * Each create call returns a proxy for the interface's annotated endpoints, bound to the given
     * Retrofit's base URL, client and factories.
     */
    internal fun createSharingRestService(retrofit: Retrofit): SharingRestServiceRx =
        retrofit.create(SharingRestServiceRx::class.java)

    internal fun createMapRestService(retrofit: Retrofit): MapRestServiceRx =
        retrofit.create(MapRestServiceRx::class.java)

    internal fun createPaymentRestService(retrofit: Retrofit): PaymentRestServiceRx =
        retrofit.create(PaymentRestServiceRx::class.java)

    internal fun createOrderRestService(retrofit: Retrofit): OrderRestServiceRx =
        retrofit.create(OrderRestServiceRx::class.java)

    internal fun provideGooglePlacesApi(retrofit: Retrofit): GooglePlacesApi =
        retrofit.create(GooglePlacesApi::class.java)

    internal fun createRestaurantRestService(retrofit: Retrofit): RestaurantRestServiceRx =
        retrofit.create(RestaurantRestServiceRx::class.java)

    internal fun createAccountRestService(retrofit: Retrofit): AccountRestServiceRx =
        retrofit.create(AccountRestServiceRx::class.java)

    internal fun getAppSettings(): AppSettings =
        AppSettings.getInstance()

    internal fun getSharedPreferenceManager(): SharedPreferenceManager =
        SharedPreferenceManager.getInstance()

    /**
     * Uses its own client and Retrofit, separate from provideRetrofit. It targets the geocoding
     * host and has neither MainInterceptor nor the HTTP/1.1 restriction.
     */
    internal fun provideGeoCodingRestService(converterFactory: Converter.Factory, callAdapterFactory: CallAdapter.Factory): GeoCodingRestServiceRx {
        val okHttpClient = OkHttpClient.Builder()
            .addNetworkInterceptor(StethoInterceptor())
            .addInterceptor(
                object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        // Existing parameters are kept. For example, a request with ?address=X
                        // goes out as ?address=X&key=…&language=en, where Locale.ENGLISH.language
                        // is "en".
                        val url = request.url.newBuilder()
                            .addQueryParameter("key", context.getString(R.string.google_geocode_key))
                            .addQueryParameter("language", Locale.ENGLISH.language)
                            .build()
                        val newRequest = request.newBuilder()
                            .url(url)
                            .build()
                        return chain.proceed(newRequest)
                    }
                })
            .build()
        // The base URL is host-only, so the interface's paths resolve from the host root.
        return Retrofit.Builder()
            .baseUrl("https://maps.googleapis.com")
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .client(okHttpClient)
            .build()
            .create(GeoCodingRestServiceRx::class.java)
    }

    internal fun provideIntercom(): Intercom =
        Intercom.client()

    internal fun provideDeviceId(): String =
        Settings.Secure.getString(context.contentResolver,Settings.Secure.ANDROID_ID)


    /**
     * The base URL is read once, when this Retrofit is built. Changing developer options later
     * does not affect a Retrofit that already exists.
     */
    internal fun provideRetrofit(converterFactory: Converter.Factory, callAdapterFactory: CallAdapter.Factory, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(getBaseUrlFromDb())
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .client(okHttpClient)
            .build()
    }

    internal fun provideOkHttpClient(interceptor: Interceptor): OkHttpClient {
        // Limiting the client to HTTP/1.1 means HTTP/2 is never negotiated with the server.
        val builder = OkHttpClient.Builder().protocols(listOf(Protocol.HTTP_1_1))
        // Network interceptors run in the order they are added, once per network request,
        // including redirects. Stetho therefore sees the request after this interceptor has
        // changed it.
        builder.addNetworkInterceptor(interceptor)
        builder.addNetworkInterceptor(StethoInterceptor())
        return builder.build()
    }


    internal fun provideRequestInterceptor(): Interceptor =
        MainInterceptor(context)

    internal fun provideConverterFactory(gson: Gson): Converter.Factory =
        GsonConverterFactory.create(gson)

    internal fun provideCallAdapterFactory(): CallAdapter.Factory =
        RxJava2CallAdapterFactory.create()

    /**
     * Lenient parsing accepts malformed JSON, such as unquoted names or single-quoted strings,
     * instead of throwing.
     */
    internal fun provideGson(): Gson =
        GsonBuilder()
            .setLenient()
            .create()

    /**
     * Each database service is fetched by class from the DaoServiceFactory singleton. These
     * methods add no caching of their own.
     */
    internal fun provideRestaurantDBService(): RestaurantDBService =
        DaoServiceFactory.getInstance().getService(RestaurantDBService::class.java)

    internal fun provideRestaurantDetailsDBService(): RestaurantDetailsDBService =
        DaoServiceFactory.getInstance().getService(RestaurantDetailsDBService::class.java)

    internal fun provideMenuDbService(): MenuDBService =
        DaoServiceFactory.getInstance().getService(MenuDBService::class.java)

    internal fun provideFavoritesDBService(): FavoritesDBService =
        DaoServiceFactory.getInstance().getService(FavoritesDBService::class.java)

    internal fun provideCuisineTypeDBService(): CuisineTypeDBService =
        DaoServiceFactory.getInstance().getService(CuisineTypeDBService::class.java)

    /**
     * Every call builds a new database instance. allowMainThreadQueries lets DAO calls run on the
     * UI thread. On a schema version change with no migration, fallbackToDestructiveMigration
     * drops and recreates the tables, and the stored rows are lost.
     */
    internal fun provideRoomDatabase(context: Context) : AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "welvitec_room_database")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()

    internal fun provideRestaurantsDao(appDatabase: AppDatabase): RestaurantDao {
        return appDatabase.restaurantDao
    }

    // The custom server of the developer options, else the fixed production endpoint.
    private fun getBaseUrlFromDb(): String {
        val developerOptions = AppSettings.getInstance().developerOptions
        // The flag decides, not the URL. If serverUrl is set but isServerCustomEnable is false, or
        // developerOptions is null, the production URL is returned.
        if (developerOptions != null && developerOptions.isServerCustomEnable) return developerOptions.serverUrl
        return "https://api.welvitec.co/"
    }
}
