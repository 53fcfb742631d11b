package com.fenbenix.chevron.car.service

import androidx.car.app.CarContext
import androidx.lifecycle.Lifecycle
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.car.anal.CarAnalyticsHelper
import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.NotificationsChannelHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper
import kotlinx.coroutines.CoroutineScope

/**
 * What every car screen of one session shares: the session's lifecycle and car context, and the
 * app's helpers that the car service was given.
 */
class ChevronCarContext(
    val lifecycle: Lifecycle,
    val coroutineScope: CoroutineScope,
    val carContext: CarContext,
    val localUserHelper: LocalUserHelper,
    val locationHelper: LocationHelper,
    val backend: Backend,
    val inAuthHelper: InAuthHelper,
    val maintenanceModeManager: MaintenanceModeManager,
    val carAnalyticsHelper: CarAnalyticsHelper,
    val analyticsHelper: AnalyticsHelper,
    val notificationsChannelHelper: NotificationsChannelHelper,
    val remoteConfig: RemoteConfig,
    val offersRepository: OffersRepository,
)
