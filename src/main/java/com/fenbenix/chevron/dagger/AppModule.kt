package com.fenbenix.chevron.dagger

import android.app.Application
import android.app.KeyguardManager
import android.content.ClipboardManager
import android.content.Context
import androidx.biometric.BiometricManager
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.car.anal.CarAnalyticsHelper
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.service.SfmcSupportChat
import com.fenbenix.chevron.utils.AchHelper
import com.fenbenix.chevron.utils.AltriaInteractions
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.SmartLinkProcessor
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.BiometricController
import com.fenbenix.core.utils.CoreAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Named("AddPay")
    fun provideAchHelperAddPay(context: Context, localUserHelper: LocalUserHelper, backend: Backend): AchHelper =
        AchHelper(context, localUserHelper, backend.payMethodsApi)

    @Provides
    @Named("BasePay")
    fun provideAchHelperBasePay(context: Context, localUserHelper: LocalUserHelper, backend: Backend): AchHelper =
        AchHelper(context, localUserHelper, backend.payMethodsApi)

    @Provides
    @Singleton
    fun provideAltriaInteractions(
        appScope: CoroutineScope,
        preferencesHelper: PreferencesHelper,
        rewardsApi: RewardsApi,
        remoteConfig: RemoteConfig,
    ): AltriaInteractions = AltriaInteractions(appScope, preferencesHelper, rewardsApi, remoteConfig)

    @Provides
    fun provideBiometricController(context: Context): BiometricController =
        BiometricController(context.getSystemService(KeyguardManager::class.java), BiometricManager.from(context))

    @Provides
    @Singleton
    fun provideCarAnalHelper(application: Application): CarAnalyticsHelper =
        CarAnalyticsHelper(application, CoreAnalytics.Scope.CAR)

    @Provides
    fun provideClip(context: Context): ClipboardManager? = context.getSystemService(ClipboardManager::class.java)

    @Provides
    @Singleton
    fun provideConsentManager(
        appScope: CoroutineScope,
        context: Context,
        preferencesHelper: PreferencesHelper,
        wearHelper: WearHelper,
    ): ConsentManager = ConsentManager(appScope, context, preferencesHelper, wearHelper)

    @Provides
    @Singleton
    fun provideSfmcSupportChat(
        context: Context,
        remoteConfig: RemoteConfig,
        localUserHelper: LocalUserHelper,
        consentManager: ConsentManager,
    ): SfmcSupportChat = SfmcSupportChat(context, remoteConfig, localUserHelper, consentManager)

    @Provides
    @Singleton
    fun provideSmartLinkProcessor(localUserHelper: LocalUserHelper, analyticsHelper: AnalyticsHelper): SmartLinkProcessor =
        SmartLinkProcessor(localUserHelper, analyticsHelper)
}
