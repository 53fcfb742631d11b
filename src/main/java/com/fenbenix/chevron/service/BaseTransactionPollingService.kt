/*
 * Runs one pay-at-pump transaction at a time as a foreground Android service. Progress lives in
 * companion-level StateFlows that outlive any single instance. onStartCommand claims the
 * transactionInProgress flag, reads TransactionData from the intent and posts ongoing notification
 * 101 in the foreground. It then launches the subclass's startTransaction on the injected
 * appScope. startPolling holds a partial wake lock and bounds pollTransaction by a 15-minute
 * timeout that ends in handleThresholdReached. State changes go through setPollingState, which
 * also forwards each state to connected Wear nodes. stop clears the flag, refreshes the profile
 * for some pay methods, removes both notifications and stops the service, and onDestroy cancels
 * the tracked jobs.
 */
package com.fenbenix.chevron.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.os.PowerManager
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.chevron.extramile.R
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.TransactionConfig
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.utils.ChevronNotificationChannel
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.NotificationsChannelHelper
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.chevron.utils.braintree.DeviceDataHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.utils.NonFatalLogger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import com.google.android.gms.wearable.Wearable
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.wear.model.TransactionState
import com.fenbenix.core.utils.json
import com.fenbenix.utils.extensions.launchInIoScopeWith
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

abstract class BaseTransactionPollingService : Service() {
    companion object {
         /**
          * Process-wide, so it keeps the last state set through setPollingState after stop and
          * after the service is destroyed, until resetState or a new state replaces it.
          */
         val pollingState = MutableStateFlow<PollingState>(PollingState.Idle)
         val pollingStateFlow = pollingState.asStateFlow()
        /**
         * Set in onStartCommand and cleared by stop, onDestroy and resetState; while it is true, a
         * further onStartCommand is refused.
         */
        internal val transactionInProgress = MutableStateFlow(false)
        val transactionInProgressFlow = transactionInProgress.asStateFlow()

        /**
         * Put back to 45 at every startPolling call; resetState leaves it unchanged.
         */
        val countdownSeconds = MutableStateFlow(45)
        val countdownSecondsFlow = countdownSeconds.asStateFlow()

         /**
          * Bounds one polling run through startPolling's withTimeout. The wake lock gets this plus
          * one poll interval, e.g. 900000 + 500 = 900500 ms with the default interval.
          */
         val wakeLockTimeoutMillis = TimeUnit.MINUTES.toMillis(15)
        /**
         * Time waitForReceipt waits before calling stop.
         */
        val retryDelayMillis = TimeUnit.SECONDS.toMillis(60)
        val pollDelayMillis = TimeUnit.SECONDS.toMillis(60)

        /**
         * Only the two flags are reset here; the countdown and any running service are left alone.
         */
        fun resetState() {
            pollingState.value = PollingState.Idle
            transactionInProgress.value = false
        }

        /**
         * Creates the rewards channel before posting, since notify on a missing channel shows
         * nothing on Android 8+. Uses id 102, which stop cancels, and tapping opens
         * FuelingProcessActivity.
         */
        fun showAtSiteNotification(service: BaseTransactionPollingService) {
            service.notificationManager.apply {
                createNotificationChannel(service.notifications.createChannel(ChevronNotificationChannel.REWARDS))
                val channelId = service.notifications.getChannelId(ChevronNotificationChannel.REWARDS)
                service.notificationManager.notify(
                    102,
                    NotificationCompat.Builder(service, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(ContextCompat.getColor(service, R.color.colorAccent))
                        .setContentTitle(service.getString(R.string.at_site_notification_title))
                        .setContentText(service.getString(R.string.at_site_notification_body_short))
                        .setStyle(
                            NotificationCompat.BigTextStyle()
                                .bigText(service.getString(R.string.at_site_notification_body_full))
                        )
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .setContentIntent(
                            PendingIntent.getActivity(
                                service,
                                0,
                                Intent(service, FuelingProcessActivity::class.java),
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                            )
                        )
                        .build()
                )
            }
        }

        /**
         * Suspends for the whole polling run and returns when pollTransaction finishes or the
         * timeout fires. A timeout is turned into ThresholdReached rather than rethrown, so the
         * caller's coroutine is not cancelled by it.
         */
        suspend fun startPolling(service: BaseTransactionPollingService, pumpNumber: String, transactionConfig: TransactionConfig) {
            // Poll interval in milliseconds, read from preferences with a 500 ms default.
            val pollInterval = service.prefs.preferences.getInt("PAY_OUTSIDE_POLLING_INTERVAL", 500).toLong()
            // Releases a lock from an earlier call before replacing it, so repeated calls do not
            // leave an unreleased lock behind.
            service.wakeLock?.release()
            service.wakeLock = service.getSystemService(PowerManager::class.java)
                ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "emProd::Fueling")
                ?.apply {acquire(wakeLockTimeoutMillis + pollInterval)}

            // Marks the run as active; stop sets it back to true, and @Volatile makes the change
            // visible to coroutines on other threads.
            service.isStopped = false
            countdownSeconds.value = 45

            var pollingTimer: Job? = null
            try {
                // If pollTransaction is still running after 15 minutes, withTimeout cancels it and
                // throws TimeoutCancellationException into the catch below.
                withTimeout(wakeLockTimeoutMillis) {
                    service.pollTransaction(
                        pollInterval = pollInterval,
                        pumpNumber = pumpNumber,
                        pollingTimerJob = pollingTimer,
                        transactionConfig = transactionConfig
                    )
                }
            } catch (e: TimeoutCancellationException) {
                service.handleThresholdReached()
            } finally {
                pollingTimer?.cancel()
            }
        }

        /**
         * Re-posting under id 101 replaces the foreground notification's text in place, and
         * setOnlyAlertOnce keeps the update from sounding again.
         */
        fun updateNotificationText(service: BaseTransactionPollingService, @StringRes textResId: Int) {
            service.notificationManager.notify(
                101,
                service.createOngoingNotificationBuilder()
                    .setContentText(service.getString(textResId))
                    .build()
            )
        }
    }

    /**
     * Every coroutine of the service is launched here rather than in a lifecycle-bound scope,
     * which is why onDestroy cancels each tracked job itself.
     */
    @Inject
    lateinit var appScope: CoroutineScope

    @Inject
    lateinit var pumpApi: PumpApi
    @Inject
    lateinit var rewardsApi: RewardsApi
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper
    @Inject
    lateinit var prefs: PreferencesHelper
    @Inject
    lateinit var deviceDataHelper: DeviceDataHelper
    @Inject
    lateinit var notifications: NotificationsChannelHelper
    @Inject
    lateinit var offersRepository: OffersRepository
    @Inject
    lateinit var localUserHelper: LocalUserHelper
    @Inject
    lateinit var inAuthHelper: InAuthHelper
    @Inject
    lateinit var wearHelper: WearHelper

    /**
     * Null until onStartCommand reads it from the intent; stop and the notification title read it.
     */
    internal var transactionData: TransactionData? = null
        get() = field
        set(value) {
            field = value
        }
    /**
     * Falls back to 0 when no transaction data is set, and is shown in the ongoing notification's
     * title.
     */
    internal val pumpNumber
        get() = transactionData?.pumpNumber ?: 0

    protected var pollingJob: Job? = null
        get() = field
        set(value) {
            field = value
        }

    internal var transactionJob: Job? = null
        get() = field
        set(value) {
            field = value
        }
    protected var onCreateJob: Job? = null
        get() = field
        set(value) {
            field = value
        }

    internal val notificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(this) }
    protected var wakeLock: PowerManager.WakeLock? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * Starts true, is set false by startPolling and back to true by stop.
     */
    @Volatile
    internal var isStopped: Boolean = true
        get() = field
        set(value) {
            field = value
        }

    /**
     * The countdown started when the pump is reserved; fueling start or end cancels it.
     */
    internal var beginFuelingTimerJob: Job? = null

    /**
     * Gives the receipt retryDelayMillis to arrive after fueling ends; without it the run stops
     * with the finished state it already shows.
     */
    internal suspend fun waitForReceipt() {
        delay(retryDelayMillis)
        stop()
    }

    /**
     * Reloads the rewards balance after a purchase; a failure is reported and leaves the old one.
     */
    internal suspend fun refreshRewardsBalance() {
        try {
            rewardsApi.getUserRewardData()
        } catch (e: FenbenixException) {
            NonFatalLogger.report(e)
        }
    }

    /**
     * Reloads the offers the purchase may have used, bypassing the backend cache.
     */
    internal suspend fun refreshTransactions() = offersRepository.refresh(BaseRepository.RefreshType.IgnoreBackendCache)

    /**
     * Updates the shared flow synchronously. The watch message is sent in the background, so this
     * returns before delivery.
     */
    internal fun setPollingState(state: PollingState) {
        pollingState.value = state
        state.sendToWear(wearHelper)
    }

    /**
     * Reached on the polling timeout, on missing data or pay method in onStartCommand, and when
     * TransactionStateCollector sees the in-progress flag turn false.
     */
    fun handleThresholdReached() {
        setPollingState(PollingState.ThresholdReached)
        stop()
    }

    /**
     * Clears the flags first so a new start can be accepted, and settles the pay-method profile.
     * It then removes the notifications and finally asks the system to stop the service.
     */
    internal fun stop() {
        isStopped = true
        transactionInProgress.value = false

        transactionData?.let { transactionData ->
            transactionData.payMethod?.takeIf {
                // && binds tighter than ||. A gift card always passes, and any other method passes
                // only when it was meant to become default and is not yet; e.g. a card that is
                // already default with the flag set does not.
                transactionData.setDefaultPaymentMethod && !it.isDefault || it.isGiftCard
            }?.let {
                    selectedPayMethod ->
                appScope.launch {
                    // The server has made it the default (or changed the gift card's balance), so
                    // the stored user and pay methods are refreshed from it.
                    runCatching { localUserHelper.updateProfile() }
                        .onSuccess {
                            // Sent only when the profile refresh succeeds; the second key is
                            // always an empty string here.
                            analyticsHelper.pushEvent(
                                "default_payment_approved",
                                mapOf("selected_default_pay_method" to selectedPayMethod.identifier, "selected_new_pay_method" to ""),
                            )
                        }
                        .onFailure { analyticsHelper.pushEvent("default_payment_not_approved") }
                }
            }
        }

        // Leaves the foreground state and removes notification 101. The cancels below also clear
        // 102 and cover the case where foreground was never entered.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        notificationManager.cancel(101)
        notificationManager.cancel(102)

        // Stopping the service leads to onDestroy, which cancels the jobs and releases the wake
        // lock.
        stopSelf()
    }

    /**
     * Builds the ongoing notification used for id 101, both at startForeground and by
     * updateNotificationText. Its initial text is the authorizing-payment string, and tapping it
     * opens the launcher entry of StartActivity.
     */
    private fun createOngoingNotificationBuilder(): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            this,
            notifications.getChannelId(ChevronNotificationChannel.GENERAL)
        )
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setContentTitle(getString(R.string.pump_number_format, pumpNumber))
            .setContentText(getString(R.string.authorizing_payment))
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, StartActivity::class.java).apply {
                        action = Intent.ACTION_MAIN
                        addCategory(Intent.CATEGORY_LAUNCHER)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            )
    }

    /**
     * Called only from startPolling in the shown code, inside the wake-lock timeout.
     */
    abstract suspend fun pollTransaction(
        pollInterval: Long,
        pumpNumber: String,
        pollingTimerJob: Job?,
        transactionConfig: TransactionConfig
    )

    /**
     * Launched from onStartCommand as transactionJob, always with transactionCreationAllowed set
     * to true.
     */
    abstract suspend fun startTransaction(
        transactionData: TransactionData,
        payMethod: PayMethod,
        transactionCreationAllowed: Boolean
    )

    /**
     * Runs for the service's lifetime in onCreateJob; the collector ends the run when it receives
     * false.
     */
    abstract suspend fun observeTransactionInProgress(transactionStateCollector :TransactionStateCollector)

    /**
     * Binding is not supported; the service is driven only through start intents.
     */
    final override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The job is kept so onDestroy can cancel the observation, which otherwise would outlive
        // the service in appScope.
        onCreateJob = appScope.launch {
            observeTransactionInProgress(TransactionStateCollector(this@BaseTransactionPollingService))
        }
    }

    final override fun onDestroy() {
        // Cleared here too, so a destruction that did not pass through stop still lets the next
        // start proceed.
        transactionInProgress.value = false

        onCreateJob?.cancel()
        transactionJob?.cancel()
        pollingJob?.cancel()
        wakeLock?.release()

        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    final override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Refuses a second start while a transaction runs; that start is reported, and stopSelf is
        // called only when this instance runs no transaction of its own.
        if(!transactionInProgressFlow.value) {
            // Claimed before the intent is read. If the data turns out to be unusable,
            // handleThresholdReached and stop clear it again.
            transactionInProgress.value = true
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) intent.getParcelableExtra(
                "TRANSACTION_DATA",
                TransactionData::class.java
            ) else intent.getParcelableExtra<Parcelable>(
                "TRANSACTION_DATA"
            ) as? TransactionData)?.run {
                transactionData = this
                notificationManager.createNotificationChannel(
                    notifications.createChannel(
                        ChevronNotificationChannel.GENERAL
                    )
                )
                // On Android 14+ the foreground service type must be passed explicitly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(
                        101,
                        createOngoingNotificationBuilder().build(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                    )
                } else {
                    startForeground(101, createOngoingNotificationBuilder().build())
                }

                // Yields null when there is no pay method, so the fallback below reports it
                payMethod?.let { payMethod ->
                    transactionJob = appScope.launch {
                        startTransaction(this@run, payMethod, true)
                    }
                }
            } ?: run {
                // Also reached when the data is present but has no pay method. In that case the
                // foreground notification just posted is removed again by stop.
                NonFatalLogger.report(IllegalStateException("Can't start transaction: valid transaction data was not provided!"))
                handleThresholdReached()
            }
        } else {
            NonFatalLogger.report(IllegalStateException("Error: PollingService is started while transaction is in progress!"))
            if (transactionJob?.isActive != true && pollingJob?.isActive != true) stopSelf()
        }
        // Not recreated after the process is killed, since a restart would lack the intent's
        // transaction data.
        return START_NOT_STICKY
    }
}

/**
 * Maps the phone's polling state to the watch's state set. Several states share a watch state,
 * e.g. TransactionOpen and StartingTransaction both become StartingTransaction. Sending is
 * fire-and-forget on an IO scope.
 */
fun PollingState.sendToWear(helper: WearHelper) {
    val state = when (this) {
        is PollingState.Idle -> TransactionState.Idle
        is PollingState.RedeemingDiscount -> TransactionState.RedeemingDiscount
        is PollingState.StartingTransaction -> TransactionState.StartingTransaction
        is PollingState.StartTransactionFinished -> TransactionState.StartTransactionFinished(
            duration,
            config,
            error?.let { helper.toWearException(it) }
        )
        is PollingState.TransactionOpen -> TransactionState.StartingTransaction
        is PollingState.ApplyRewards -> TransactionState.ApplyRewards
        is PollingState.PumpReserved -> TransactionState.BeginFueling
        is PollingState.FuelingStarted -> TransactionState.Fueling
        is PollingState.FuelingFinished -> TransactionState.EndFueling
        is PollingState.FuelingCanceled -> TransactionState.Canceled
        is PollingState.ThresholdReached -> TransactionState.Timeout
    }

    // The path comes from the watch state's class name, so renaming a TransactionState class
    // changes the path. For example, FuelingStarted is sent as
    // "/extramilepay/transactionState/Fueling".
    val path = "/transactionState/${state::class.simpleName}"
    // Only StartTransactionFinished carries a payload to the watch
    val data = state as? TransactionState.StartTransactionFinished

    launchInIoScopeWith(EmptyCoroutineContext) {
        try {
            // Looks up currently connected nodes; with none connected the loop sends nothing and
            // no error arises.
            val nodeClient = Wearable.getNodeClient(helper.context)
            val nodes = nodeClient.connectedNodes.await()
            for (node in nodes) {
                val messageClient = Wearable.getMessageClient(helper.context)
                // Null for every state except StartTransactionFinished, so other states are sent
                // with only their path.
                val bytes = data?.let {
                    json.encodeToString(TransactionState.StartTransactionFinished.serializer(), it).toByteArray()
                }
                messageClient.sendMessage(node.id, "/extramilepay$path", bytes)
                    .addOnSuccessListener { }
                    .addOnFailureListener { }
            }
        } catch (e: Exception) {
            // Rethrows cancellation so the launched coroutine stops normally; every other failure,
            // such as no Wear API on the device, is dropped.
            if (e is CancellationException) throw e
        }
    }
}

/**
 * True when at least one error has a positive code and is not hidden; an empty error list gives
 * false.
 */
fun FenbenixException.hasReportableErrors() = this.errors.any { it.code > 0 && !it.hidden }
