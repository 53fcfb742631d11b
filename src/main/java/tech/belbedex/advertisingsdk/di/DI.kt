/*
 * Assembles the SDK's shared dependencies when constructed. It gathers device and app facts into
 * one PlatformProperties, builds an OkHttp client and a Gson instance with enum adapters, and
 * combines them into a Retrofit instance that creates four API services. Five repositories are
 * created lazily, and each receives this DI, so they can reach sdkConfig, the services and the
 * properties. Properties initialise top to bottom, so AdvertisingSDKContextProvider must already
 * hold the application when DI is constructed.
 */
package tech.belbedex.advertisingsdk.di

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import com.chevron.extramile.R
import com.google.gson.GsonBuilder

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Locale

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import tech.belbedex.advertisingsdk.AdvertisingSDKContextProvider
import tech.belbedex.advertisingsdk.common.data.PlatformProperties
import tech.belbedex.advertisingsdk.common.data.SDKConfig
import tech.belbedex.advertisingsdk.common.data.dto.EnumIntAdapter
import tech.belbedex.advertisingsdk.common.data.dto.EnumStringAdapter
import tech.belbedex.advertisingsdk.common.data.service.PrettyHttpLogger
import tech.belbedex.advertisingsdk.common.domain.model.DeviceType
import tech.belbedex.advertisingsdk.common.domain.model.MarkupType
import tech.belbedex.advertisingsdk.common.utils.Android
import tech.belbedex.advertisingsdk.common.utils.Constants
import tech.belbedex.advertisingsdk.common.utils.HashType
import tech.belbedex.advertisingsdk.common.utils.Secure
import tech.belbedex.advertisingsdk.config.data.repository.ConfigRepository
import tech.belbedex.advertisingsdk.creative.domain.model.Size
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBAdPositionOnScreen
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBAuctionType
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBBlockedBannerAdType
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBBoolean
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBCompanionType
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBConnectionType
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBExpandableDirection
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBFinalImpressionSaleDecision
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBGender
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBIpLocationService
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBLinearityMode
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBLocationSourceType
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBNegativePositiveZero
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBPlaybackCessationMode
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBPlaybackMethod
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBProtocol
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBServerSideAdInsertion
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBSlotPositionInPod
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBTestFlag
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBUserAgentSource
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBVideoPlacementType
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBVolumeNormalizationMode
import tech.belbedex.advertisingsdk.openrtb.data.repository.RTBCreativeRepository
import tech.belbedex.advertisingsdk.openrtb.data.service.RTBCreativeApiService
import tech.belbedex.advertisingsdk.openrtb.domain.model.RTBContext
import tech.belbedex.advertisingsdk.openrtb.domain.model.RTBMediaRating
import tech.belbedex.advertisingsdk.openrtb.domain.model.RTBProductionQuality
import tech.belbedex.advertisingsdk.product.data.repository.SSPProductCreativeRepository
import tech.belbedex.advertisingsdk.product.data.service.SSPProductCreativeApiService
import tech.belbedex.advertisingsdk.ssp.data.repository.SSPCreativeRepository
import tech.belbedex.advertisingsdk.ssp.data.service.SSPCreativeApiService
import tech.belbedex.advertisingsdk.tracker.data.repository.TrackingEventRepository
import tech.belbedex.advertisingsdk.tracker.data.service.TrackingEventApiService

/**
 * Everything except the lazy repositories is built eagerly in the constructor, so constructing a
 * DI queries system services, network interfaces and the Android id at once.
 */
class DI(
    val sdkConfig: SDKConfig,
) {
    /**
     * This must stay above platformProperties, because Kotlin runs property initialisers in
     * declaration order and the properties block reads this value.
     */
    val application: Application = AdvertisingSDKContextProvider.application

    val platformProperties: PlatformProperties = run {

        // Any exception while detecting the device type is logged, and the result becomes null
        // instead of failing construction.
        val generatedDeviceType: DeviceType? = runCatching {
            application?.let { context: Context ->
                with(context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?) {
                    // The mode type is looked up in Constants.deviceTypesById; an unmapped mode,
                    // or a missing UiModeManager (key null), leaves deviceType null.
                    var deviceType: DeviceType? = Constants.deviceTypesById[this?.currentModeType]

                    // A missing resource throws here, and the surrounding runCatching turns that
                    // into a null device type.
                    val isTablet = context.resources.getBoolean(R.bool.isTablet)
                    // Example: a mode type of UI_MODE_TYPE_NORMAL with isTablet true yields
                    // TABLET, overriding the map; the same mode with isTablet false keeps whatever
                    // the map returned.
                    if (this?.currentModeType == Configuration.UI_MODE_TYPE_NORMAL && isTablet) {
                        deviceType = DeviceType.TABLET
                    }
                    deviceType
                }
            }
        }.onFailure { throwable: Throwable ->
            SKLogger.logErrorWithCause("Unable to get device type", throwable)
        }.getOrNull()


        // The values are read once per DI instance, so later changes such as a new IP address or
        // locale are not reflected, except for ifa.
        PlatformProperties(
            application = application,
            bundleId = application?.packageName,
            deviceType = generatedDeviceType,
            pixelRatio = application?.resources?.displayMetrics?.density,
            screenSize = runCatching {
                // Dimensions come from the system Resources rather than the application's own
                // Resources; a failure is logged and leaves screenSize null.
                Size(
                    Resources.getSystem().displayMetrics.widthPixels,
                    Resources.getSystem().displayMetrics.heightPixels
                )
            }.onFailure { throwable: Throwable ->
                SKLogger.logErrorWithCause("Unable to get real screen size", throwable)
            }.getOrNull(),
            applicationName = application?.let { context: Context ->
                runCatching {
                    // Label lookup failures are logged and give a null applicationName; with no
                    // application the lookup is skipped entirely.
                    context.packageManager.getApplicationLabel(context.applicationInfo).toString()
                }.onFailure { throwable: Throwable ->
                    SKLogger.logErrorWithCause("Unable to get application name", throwable)
                }.getOrNull()
            },

            // Obtain user IFAs
            dpidsha1 = Android.getAndroidId()
                ?.let {
                    // The Android id is fetched separately for each hash; if it is null, both
                    // dpidsha1 and dpidmd5 stay null.
                    Secure.hash(
                        message = it,
                        hashType = HashType.SHA_1,
                    )
                },
            dpidmd5 = Android.getAndroidId()
                ?.let {
                    // This is the same id as above but hashed with MD5, so the two fields always
                    // describe one source value whenever both succeed.
                    Secure.hash(
                        message = it,
                        hashType = HashType.MD5,
                    )
                },
            ifa = { Android.getGoogleAdvertisementId() },

            // Locale
            language = Locale.getDefault().language.toString(),
            // Network
            ip = runCatching {
                NetworkInterface.getNetworkInterfaces()?.toList()?.firstNotNullOfOrNull { interfaces: NetworkInterface ->
                    interfaces.inetAddresses?.toList()
                        ?.firstOrNull { address: InetAddress ->
                            !address.isLoopbackAddress && address is Inet4Address
                        }?.hostAddress
                }
            }.onFailure { throwable: Throwable ->
                SKLogger.logErrorWithCause("Unable to get IP address", throwable)
            }.getOrNull(),
            userAgent = Android.buildUserAgent(null)
        )
    }

    val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor(PrettyHttpLogger()).apply {
            // At level NONE the interceptor passes requests through without handing anything to
            // PrettyHttpLogger.
            level = HttpLoggingInterceptor.Level.NONE
        })
        .build()

    /**
     * For a given Java type, a later registration replaces an earlier one, so each enum type
     * appears exactly once in this chain.
     */
    private val gson = GsonBuilder()
        .registerEnumAdapter<DeviceType>()
        .registerEnumAdapter<MarkupType>()
        .registerEnumAdapter<RTBContext>()
        .registerEnumAdapter<RTBMediaRating>()
        .registerEnumAdapter<RTBProductionQuality>()
        .registerEnumAdapter<RTBAdPositionOnScreen>()
        .registerEnumAdapter<RTBAuctionType>()
        .registerEnumAdapter<RTBBlockedBannerAdType>()
        .registerEnumAdapter<RTBBoolean>()
        .registerEnumAdapter<RTBCompanionType>()
        .registerEnumAdapter<RTBConnectionType>()
        .registerEnumAdapter<RTBExpandableDirection>()
        .registerEnumAdapter<RTBFinalImpressionSaleDecision>()
        .registerTypeAdapter(RTBGender::class.java, EnumStringAdapter<RTBGender>())
        .registerEnumAdapter<RTBIpLocationService>()
        .registerEnumAdapter<RTBLinearityMode>()
        .registerEnumAdapter<RTBLocationSourceType>()
        .registerEnumAdapter<RTBNegativePositiveZero>()
        .registerEnumAdapter<RTBPlaybackCessationMode>()
        .registerEnumAdapter<RTBPlaybackMethod>()
        .registerTypeHierarchyAdapter(RTBProtocol::class.java, EnumIntAdapter(RTBProtocol::class.java))
        .registerEnumAdapter<RTBServerSideAdInsertion>()
        .registerEnumAdapter<RTBSlotPositionInPod>()
        .registerEnumAdapter<RTBTestFlag>()
        .registerEnumAdapter<RTBUserAgentSource>()
        .registerEnumAdapter<RTBVideoPlacementType>()
        .registerTypeAdapter(RTBVolumeNormalizationMode::class.java, EnumIntAdapter(RTBVolumeNormalizationMode::class.java))
        .create()

    /**
     * Retrofit.Builder throws if no base URL is set. All services created below share this
     * instance, its Gson converter and okHttpClient.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://NO_PROVIDED_CONFIG")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()

    // Data sources
    val sspCreativeApiService: SSPCreativeApiService = retrofit.create(SSPCreativeApiService::class.java)
    /**
     * retrofit.create returns a proxy for the interface; the services are created eagerly, so an
     * invalid interface definition fails during DI construction.
     */
    val rtbCreativeApiService: RTBCreativeApiService = retrofit.create(RTBCreativeApiService::class.java)
    val sspProductCreativeApiService: SSPProductCreativeApiService = retrofit.create(SSPProductCreativeApiService::class.java)
    val trackingEventApiService: TrackingEventApiService = retrofit.create(TrackingEventApiService::class.java)

    /**
     * lazy defers each shared(this) call until first access, after construction has finished.
     * Kotlin's default lazy is synchronized, so concurrent first accesses run the initialiser once
     * per DI.
     */
    val sspCreativeRepository by lazy { SSPCreativeRepository.shared(this) }
    val rtbCreativeRepository by lazy { RTBCreativeRepository.shared(this) }
    val sspProductCreativeRepository by lazy { SSPProductCreativeRepository.shared(this) }
    val trackingEventRepository by lazy { TrackingEventRepository.shared(this) }
    val configRepository by lazy { ConfigRepository.shared(this) }

    /**
     * An empty companion gives DI a Companion object on which Kotlin allows extension members to
     * be declared.
     */
    companion object
}
