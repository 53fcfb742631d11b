/*
 * Car App Library session that builds the app's first car screen. It hands a MapScreen a
 * ChevronCarContext, which bundles the session's lifecycle and car context with every collaborator
 * injected through the constructor. The session keeps no state of its own beyond these references,
 * which it passes through unchanged.
 */
package com.fenbenix.chevron.car.service

import android.content.Intent
import androidx.car.app.Screen
import androidx.car.app.Session
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.car.anal.CarAnalyticsHelper
import com.fenbenix.chevron.car.screens.MapScreen
import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.NotificationsChannelHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper
import kotlinx.coroutines.CoroutineScope

class ChevronCarSession(
    private val appScope: CoroutineScope,
    private val localUserHelper: LocalUserHelper,
    private val locationHelper: LocationHelper,
    private val backend: Backend,
    private val inAuthHelper: InAuthHelper,
    private val maintenanceModeManager: MaintenanceModeManager,
    private val carAnalyticsHelper: CarAnalyticsHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val notifications: NotificationsChannelHelper,
    private val remoteConfig: RemoteConfig,
    private val offersRepository: OffersRepository,
) : Session() {
    /**
     * The host calls this when it needs the session's first screen. The intent is never read, so
     * every start produces the same MapScreen.
     */
    override fun onCreateScreen(intent: Intent): Screen {
        // lifecycle and carContext are inherited from Session and are available once the host
        // calls onCreateScreen. appScope becomes the context's coroutine scope in place of a scope
        // tied to this session's lifecycle.
        return MapScreen(
            ChevronCarContext(
                lifecycle = lifecycle,
                coroutineScope = appScope,
                carContext = carContext,
                localUserHelper = localUserHelper,
                locationHelper = locationHelper,
                backend = backend,
                inAuthHelper = inAuthHelper,
                maintenanceModeManager = maintenanceModeManager,
                carAnalyticsHelper = carAnalyticsHelper,
                analyticsHelper = analyticsHelper,
                notificationsChannelHelper = notifications,
                remoteConfig = remoteConfig,
                offersRepository = offersRepository
            )
        )
    }
}
