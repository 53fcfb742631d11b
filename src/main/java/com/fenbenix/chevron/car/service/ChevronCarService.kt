/*
 * Entry point of the car app: Hilt fills the injected fields, and each session the host asks for
 * is built from those shared instances. The host validator accepts every host in debuggable builds
 * and only listed hosts otherwise. On creation the service records a launch, flags a stored user
 * as a car user on the backend, then refreshes signature files and sends their logs.
 */
package com.fenbenix.chevron.car.service

import android.content.pm.ApplicationInfo
import androidx.car.app.CarAppService
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.car.anal.CarAnalyticsHelper
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.NotificationsChannelHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.utils.extensions.tryOn
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint(CarAppService::class)
class ChevronCarService : Hilt_ChevronCarService() {
    /**
     * A new session is made on every call, but all sessions share the same injected objects,
     * including appScope.
     */
    override fun onCreateSession(): Session {
        return ChevronCarSession(
            appScope, localUserHelper, locationHelper, backend, inAuthHelper,
            maintenanceModeManager, carAnalyticsHelper, analyticsHelper, notifications,
            remoteConfig, offersRepository
        )
    }

    override fun createHostValidator(): HostValidator {
        // The debuggable flag is a bit in applicationInfo.flags, so a non-zero AND means a
        // debuggable build.
        return if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            // Release builds accept only hosts from the allowlist array resource of the car app
            // library.
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build()
        }
    }

    override fun onCreate() {
        // Hilt fills the @Inject fields inside super.onCreate(), so every field use must come
        // after this call.
        super.onCreate()
        analyticsHelper.trackCarAppLaunch()
        tryOn {
            val user = localUserHelper.getDecryptedCurrentUser()
            // A null user skips the backend call, as does a user already flagged as a car user.
            if (user != null && !user.isCarUser) {
                backend.authApi.setCarUser()
            }
        }
        tryOn {
            // Only FenbenixException is swallowed here; other exceptions leave this block, yet
            // finally still sends the logs in either case.
            try {
                inAuthHelper.updateSigFiles()
            } catch (e: FenbenixException) {
                // Backend errors are not reported here
            } finally {
                inAuthHelper.sendLogs()
            }
        }
    }

    /**
     * Reading any lateinit field before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var appScope: CoroutineScope

    @Inject
    lateinit var localUserHelper: LocalUserHelper

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var backend: Backend

    @Inject
    lateinit var inAuthHelper: InAuthHelper

    @Inject
    lateinit var maintenanceModeManager: MaintenanceModeManager

    @Inject
    lateinit var carAnalyticsHelper: CarAnalyticsHelper

    @Inject
    lateinit var notifications: NotificationsChannelHelper

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var offersRepository: OffersRepository
}
