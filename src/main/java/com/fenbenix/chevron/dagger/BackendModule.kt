/*
 * Declares how the shared services are built. The Application is bound as the Context and as the
 * source of the app coroutine scope. Storage comes from one ObjectBox store and a private
 * SharedPreferences file. Backend is assembled from the network client, LocalUserHelper,
 * LocationHelper and MaintenanceModeManager. Methods marked @Singleton yield one instance per
 * component, while unmarked ones run on every injection; several of these only return a property
 * of Backend or RuntimeRepository.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.data.api.request.FileUploaderApi
import com.fenbenix.chevron.data.api.request.VerificationApi
import com.fenbenix.chevron.data.repository.ActiveVouchersRepository
import com.fenbenix.chevron.data.repository.SweepstakesRepository
import com.fenbenix.chevron.utils.ImageCompressor
import android.app.Application
import android.content.Context
import com.fenbenix.chevron.BaseChevronApplication
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.data.HeaderController
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.api.NetworkClientProvider
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.data.api.request.PinApi
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.api.request.StoreApi
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.data.repository.RuntimeRepository
import com.fenbenix.chevron.MyObjectBox
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.NotificationsChannelHelper
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.chevron.utils.user.ObjectBoxWrapper
import com.fenbenix.chevron.utils.user.Tokens
import com.fenbenix.chevron.utils.user.TokensHolder
import com.fenbenix.core.utils.GPayHelper
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.objectbox.Box
import io.objectbox.BoxStore
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@JvmField
val sanFranciscoLatLng = LatLng(37.772266, -122.418714)

@Module
@InstallIn(SingletonComponent::class)
object BackendModule {

    // Unscoped, so each injection casts the Application again and returns its appScope. The bound
    // Application must be a BaseChevronApplication, or injection fails with a ClassCastException.
    @Provides
    fun provideAppScope(application: Application): CoroutineScope =
        (application as BaseChevronApplication).appScope

    // Binds the Application itself as the Context, so any Context injected from this module is the
    // Application and not an Activity.
    @Provides
    fun provideContext(application: Application): Context = application

    // Opens a private SharedPreferences file named after the package plus "_prefs"; for example,
    // package com.example.app gives com.example.app_prefs.
    @Provides
    @Singleton
    fun providePreferencesHelper(context: Context): PreferencesHelper =
        PreferencesHelper(context.getSharedPreferences(context.packageName + "_prefs", Context.MODE_PRIVATE))

    // Starts with an empty HashMap. As a singleton, the same controller is handed to both
    // NetworkClientProvider and LocalUserHelper.
    @Provides
    @Singleton
    fun provideHeaderController(): HeaderController = HeaderController(HashMap())

    @Provides
    @Singleton
    fun provideNetworkClientProvider(
        context: Context,
        headerController: HeaderController,
        preferencesHelper: PreferencesHelper,
    ): NetworkClientProvider = NetworkClientProvider(context, headerController, preferencesHelper)

    // One ObjectBox store per component; the user, pay-method, rewards and tokens boxes below are
    // all opened from it.
    @Provides
    @Singleton
    fun provideBoxStore(context: Context): BoxStore =
        MyObjectBox.builder().androidContext(context).build()

    // Unscoped box lookups, so each injection calls boxFor again on the singleton store.
    @Provides
    fun provideUserBox(boxStore: BoxStore): Box<User> = boxStore.boxFor(User::class.java)

    @Provides
    fun providePayMethodsBox(boxStore: BoxStore): Box<PayMethod> = boxStore.boxFor(PayMethod::class.java)

    @Provides
    fun provideRewardsBox(boxStore: BoxStore): Box<RewardsAccount> =
        boxStore.boxFor(RewardsAccount::class.java)

    // Groups the user, pay-method and rewards boxes into one singleton, which LocalUserHelper
    // receives.
    @Provides
    @Singleton
    fun provideObjectBoxWrapper(
        userBox: Box<User>,
        payMethodsBox: Box<PayMethod>,
        rewardsBox: Box<RewardsAccount>,
    ): ObjectBoxWrapper = ObjectBoxWrapper(userBox, payMethodsBox, rewardsBox)

    // Opens the Tokens box straight from the store rather than through a box provider.
    @Provides
    @Singleton
    fun provideTokensHolder(boxStore: BoxStore): TokensHolder =
        TokensHolder(boxStore.boxFor(Tokens::class.java))

    // A singleton with ten dependencies, so its first injection builds Salesforce,
    // AnalyticsHelper, GPayHelper, WearHelper and the ObjectBox chain. Backend, RuntimeRepository
    // and InAuthHelper all depend on it, so any API or repository request goes through this
    // construction.
    @Provides
    @Singleton
    fun provideLocalUserHelper(
        application: Application,
        objectBoxWrapper: ObjectBoxWrapper,
        tokensHolder: TokensHolder,
        headerController: HeaderController,
        salesforce: Salesforce,
        analyticsHelper: AnalyticsHelper,
        preferencesHelper: PreferencesHelper,
        appScope: CoroutineScope,
        gPayHelper: GPayHelper,
        wearHelper: WearHelper,
    ): LocalUserHelper = LocalUserHelper(
        application,
        objectBoxWrapper,
        tokensHolder,
        headerController,
        salesforce,
        analyticsHelper,
        preferencesHelper,
        appScope,
        gPayHelper,
        wearHelper,
    )

    // The check-in radius is read from preferences once, when this singleton is first created, and
    // passed in with the fixed coordinate.
    @Provides
    @Singleton
    fun provideLocationHelper(context: Context, preferencesHelper: PreferencesHelper): LocationHelper =
        LocationHelper(context, sanFranciscoLatLng, preferencesHelper.getCheckInRadius())

    @Provides
    @Singleton
    fun provideRemoteConfig(): RemoteConfig = RemoteConfig()

    @Provides
    @Singleton
    fun provideMobileMaintenanceManager(wearHelper: WearHelper): MaintenanceModeManager =
        MaintenanceModeManager(wearHelper)

    // Singleton that owns every API object exposed below. Because it depends on LocalUserHelper,
    // the user and analytics chain exists before any API is injected.
    @Provides
    @Singleton
    fun provideBackend(
        context: Context,
        networkClientProvider: NetworkClientProvider,
        localUserHelper: LocalUserHelper,
        locationHelper: LocationHelper,
        maintenanceModeManager: MaintenanceModeManager,
    ): Backend = Backend(context, networkClientProvider, localUserHelper, locationHelper, maintenanceModeManager)

    // These API providers are unscoped, but each one only reads a property of the singleton
    // Backend.
    @Provides
    fun provideAuthApi(backend: Backend): AuthApi = backend.authApi

    @Provides
    fun provideStoreApi(backend: Backend): StoreApi = backend.storesApi

    @Provides
    fun providePayMethodsApi(backend: Backend): PayMethodsApi = backend.payMethodsApi

    @Provides
    fun providePumpApi(backend: Backend): PumpApi = backend.pumpApi

    @Provides
    fun providePinApi(backend: Backend): PinApi = backend.pinApi

    @Provides
    fun provideRewardsApi(backend: Backend): RewardsApi = backend.rewardsApi

    // Singleton; the offers, sweepstakes and active-vouchers repositories below are properties
    // read from this one RuntimeRepository.
    @Provides
    @Singleton
    fun provideRuntimeRepository(
        backend: Backend,
        locationHelper: LocationHelper,
        localUserHelper: LocalUserHelper,
    ): RuntimeRepository = RuntimeRepository(backend, locationHelper, localUserHelper)

    @Provides
    fun provideOffersRepository(runtimeRepository: RuntimeRepository): OffersRepository =
        runtimeRepository.offersRepository

    @Provides
    fun provideSweepstakesRepository(runtimeRepository: RuntimeRepository): SweepstakesRepository =
        runtimeRepository.sweepstakesRepository

    @Provides
    fun provideActiveVouchersRepository(runtimeRepository: RuntimeRepository): ActiveVouchersRepository =
        runtimeRepository.activeVouchersRepository

    @Provides
    fun provideVerificationApi(backend: Backend): VerificationApi = backend.verificationApi

    @Provides
    fun provideFileUploaderApi(backend: Backend): FileUploaderApi = backend.fileUploaderApi

    @Provides
    fun provideImageCompressor(context: Context): ImageCompressor = ImageCompressor(context)

    // Takes Backend's inAuthApi property directly, because this module has no separate provider
    // for that API.
    @Provides
    @Singleton
    fun provideInAuthHelper(
        backend: Backend,
        localUserHelper: LocalUserHelper,
        analyticsHelper: AnalyticsHelper,
        preferencesHelper: PreferencesHelper,
        application: Application,
    ): InAuthHelper = InAuthHelper(backend.inAuthApi, localUserHelper, analyticsHelper, preferencesHelper, application)

    // NotificationsChannelHelper is unscoped, so this singleton gets its own instance when it is
    // first built.
    @Provides
    @Singleton
    fun provideSFMCHelper(
        appScope: CoroutineScope,
        context: Context,
        notificationsChannelHelper: NotificationsChannelHelper,
        consentManager: ConsentManager,
        preferencesHelper: PreferencesHelper,
    ): Salesforce = Salesforce(appScope, context, notificationsChannelHelper, consentManager, preferencesHelper)

    // Depends on Salesforce, so Salesforce is built first; LocalUserHelper then needs both of
    // them.
    @Provides
    @Singleton
    fun provideAnalHelper(
        salesforce: Salesforce,
        consentManager: ConsentManager,
        appScope: CoroutineScope,
        application: Application,
    ): AnalyticsHelper = AnalyticsHelper(salesforce, consentManager, appScope, application)

    @Provides
    fun provideNotificationsHelper(context: Context): NotificationsChannelHelper =
        NotificationsChannelHelper(context)

    // One WearHelper is shared by LocalUserHelper and MaintenanceModeManager.
    @Provides
    @Singleton
    fun provideWearHelper(context: Context): WearHelper = WearHelper(context)

    // The merchant ID is read once, when the singleton is first built. A missing key gives the
    // empty default, and orEmpty turns a stored null into an empty string as well.
    @Provides
    @Singleton
    fun provideGPayHelper(context: Context, preferencesHelper: PreferencesHelper): GPayHelper =
        GPayHelper(context, preferencesHelper.preferences.getString("GPAY_GATEWAY_MERCHANT_ID", "").orEmpty())
}
