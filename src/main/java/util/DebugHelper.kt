package util

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.NetworkClientProvider
import com.fenbenix.chevron.feature.home.account.help.debug.altria.DebugAltriaActivity
import com.fenbenix.chevron.model.agerestricted.AltriaOfferInteraction
import com.fenbenix.chevron.utils.ChevronNotificationChannel
import com.fenbenix.chevron.utils.NotificationsChannelHelper
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.utils.NonFatalLogger
import javax.inject.Inject

/**
 * The debug menu's actions: the backend endpoint switch, a test notification, a reported test
 * crash and the restricted offers' tracked and failed interactions.
 */
class DebugHelper @Inject constructor(
    private val context: Context,
    private val preferencesHelper: PreferencesHelper,
    private val networkClientProvider: NetworkClientProvider,
    private val notifications: NotificationsChannelHelper,
) {
    /** The backend endpoint the app uses. */
    val debugTopic: String get() = networkClientProvider.serverUrl

    val entries: List<AltriaOfferInteraction> get() = preferencesHelper.trackedAltriaOfferInteractions

    val flags: Set<AltriaOfferInteraction> get() = preferencesHelper.failedAltriaOfferInteractions

    /**
     * Moves the endpoint setting to the next backend: the run's endpoint, then the alternate one a
     * run names (`backend.endpoint.alternate`). The app's clients read it when they are next made.
     */
    fun switchBackendEndpoints() {
        val endpoints = listOfNotNull(
            System.getProperty(NetworkClientProvider.BACKEND_ENDPOINT_PROPERTY) ?: NetworkClientProvider.DEFAULT_BACKEND_ENDPOINT,
            System.getProperty(ALTERNATE_ENDPOINT_PROPERTY),
        ).distinct()
        val next = endpoints[(endpoints.indexOf(debugTopic) + 1) % endpoints.size]
        preferencesHelper.preferences.edit { putString(NetworkClientProvider.BACKEND_ENDPOINT_KEY, next) }
    }

    fun showNotification() {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(notifications.createChannel(ChevronNotificationChannel.GENERAL))
        manager.notify(
            TEST_NOTIFICATION_ID,
            NotificationCompat.Builder(context, notifications.getChannelId(ChevronNotificationChannel.GENERAL))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(TEST_NOTIFICATION_TEXT)
                .build()
        )
    }

    fun openAltriaOfferMenu() {
        context.startActivity(Intent(context, DebugAltriaActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Reports a test crash to the crash reporter without ending the app. */
    fun generateAndReportCrash() {
        NonFatalLogger.report(RuntimeException("Test crash from the debug menu"))
    }

    companion object {
        const val ALTERNATE_ENDPOINT_PROPERTY = "backend.endpoint.alternate"
        const val TEST_NOTIFICATION_ID = 900
        const val TEST_NOTIFICATION_TEXT = "Test notification"
    }
}
