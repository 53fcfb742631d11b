package com.fenbenix.chevron.feature.base

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.NetworkClientProvider
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.common.MaintenanceModeActivity
import com.fenbenix.chevron.feature.common.checkmark.CheckMarkDialog
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialog
import com.fenbenix.chevron.feature.common.error.ErrorDialog
import com.fenbenix.chevron.feature.common.location.LocationAlertType
import com.fenbenix.chevron.feature.common.location.LocationDialogFragment
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.fenbenix.chevron.model.UpdateType
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.base.BaseFenbenixPhoneActivity
import com.fenbenix.core.utils.Alert
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.StringFormatter
import javax.inject.Inject
import dialog.NoConnectionDialog
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.jvm.jvmName

abstract class BaseChevronActivity<VM : BaseChevronViewModel> : BaseFenbenixPhoneActivity<VM>() {

    @Inject lateinit var prefs: PreferencesHelper
    @Inject lateinit var inAuthHelper: InAuthHelper
    @Inject lateinit var analyticsHelper: AnalyticsHelper
    @Inject lateinit var networkClientProvider: NetworkClientProvider
    @Inject final override lateinit var locationHelper: LocationHelper
    @Inject lateinit var salesforce: Salesforce
    @Inject lateinit var maintenanceModeManager: MaintenanceModeManager

    private val resumeRefreshEnabled = true

    private var noConnectionDialog: AlertDialog? = null

    // App Update
    private var appUpdateResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * AppUpdateManager is created on first use, not during field initialization, when the
     * activity's context isn't attached yet. No lock is taken, so first access is expected on the
     * main thread.
     */
    private val appUpdateManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        AppUpdateManagerFactory.create(this)
    }

    // Launch and deep link screens skip the pending update check on resume
    private val updateCheckExempt = this::class == StartActivity::class || this::class == DeepLinkActivity::class
    private var updateDialogShown = false
    private var updateAlertShown = false

    private val pushEnabled = true
    private val locationDialogEnabled = true

    // region Utilities
    /**
     * Creates an Alert with analytics configured for the current screen.
     */
    fun createAlert(): Alert = Alert.build(this, lifecycle, analyticsHelper, viewModel.getScreenCategory())

    /**
     * Builds an Alert with analytics configured for the current screen.
     *
     * @param eventName Optional event name for the popup
     */
    fun buildAlert(eventName: String? = null): Alert =
        Alert.build(this, lifecycle, analyticsHelper, viewModel.getScreenCategory(), eventName)

    /**
     * Override in subclasses to enable or disable push notification permission requests.
     */
    open val isPushEnabled: Boolean get() = pushEnabled

    final override fun getCoreAnalyticsHelper(): AnalyticsHelper = analyticsHelper

    override fun handleBackPress() {
        // While the view model is in biometric mode, back presses are consumed and do nothing.
        if (!viewModel.isBiometric()) super.handleBackPress()
    }

    fun showCheckMarkDialog(message: StringFormatter, confetti: Boolean, finishOnDismiss: Boolean, actionId: String?, screenName: String) {
        val dialog = CheckMarkDialog().apply {
            this.message = message
            this.confetti = confetti
            this.finishOnDismiss = finishOnDismiss
            // The back stack is never cleared on dismiss for dialogs shown from here.
            clearStackOnDismiss = false
            this.actionId = actionId
        }
        // The JVM class name is used as the tag, so every check mark dialog shares the same tag.
        dialog.show(supportFragmentManager, CheckMarkDialog::class.jvmName)
        // Track the popup view for the check mark dialog using the caller's screenName
        analyticsHelper.logPopupView("checkmark", screenName)
    }

    /**
     * Shows a success check mark dialog with a formatted message.
     *
     * @param message The formatted message to display.
     * @param finishOnDismiss Whether to finish the activity on dismiss.
     * @param actionId Optional action ID for result handling.
     * @param screenName The screen name for analytics tracking (defaults to the current screen category).
     */
    fun showSuccessCheckMark(message: StringFormatter, finishOnDismiss: Boolean = false, actionId: String? = null, screenName: String = viewModel.getScreenCategory()) {
        // The success variant always shows confetti. The formatted variant below never does.
        showCheckMarkDialog(message, true, finishOnDismiss, actionId, screenName)
    }

    /**
     * Shows a check mark dialog with a message built from a string resource.
     *
     * @param resId The string resource ID for the message.
     * @param messageArgs The format arguments to be substituted in the message.
     * @param finishOnDismiss Whether to finish the activity on dismiss.
     * @param actionId Optional action ID for result handling.
     * @param screenName The screen name for analytics tracking (defaults to the current screen category).
     */
    fun showFormattedCheckMark(resId: Int, vararg messageArgs: String, finishOnDismiss: Boolean = false, actionId: String? = null, screenName: String = viewModel.getScreenCategory()) {
        showCheckMarkDialog(StringFormatter(resId, *messageArgs), false, finishOnDismiss, actionId, screenName)
    }

    /** Tracks a click with the provided [ctaText], using the analytics helper. */
    fun trackClick(ctaText: String, clickType: CoreAnalytics.ClickType = CoreAnalytics.ClickType.BUTTON) {
        analyticsHelper.logClick(clickType, ctaText, viewModel.getScreenCategory())
    }

    /** Tracks a click with the text of the string resource [ctaRes]. */
    fun trackClick(ctaRes: Int, clickType: CoreAnalytics.ClickType = CoreAnalytics.ClickType.BUTTON) {
        analyticsHelper.logClick(clickType, getString(ctaRes), viewModel.getScreenCategory())
    }

    // The same tracking and helper under the names the screens use.
    fun trackButtonClick(ctaText: String) = trackClick(ctaText)

    fun requireAnalyticsHelper(): AnalyticsHelper = analyticsHelper

    fun openContactTopic(cta: String) {
        navigateToActivity(ContactTopicActivity::class)
        // Navigation starts before the click is logged, and both use this screen's category.
        trackClick(cta, CoreAnalytics.ClickType.IN_PAGE)
    }

    // -----------------------------------------
    // region Activity Lifecycle
    /**
     * Redirects home after root is detected by InAuth.
     */
    open fun onRootDetected(state: InAuthHelper.RootDetected) {
        // Marks the root state as consumed before leaving, so it is handled only once.
        state.handled = true
        val intent = Bundle().apply {
            putBoolean("RETURN_TO_HOME_EXTRA", true)
            putBoolean("DEVICE_ROOTED_EXTRA", true)
        }
        navigateToActivity(HomeActivity::class, bundle = intent)
    }

    open fun openHome() {
        navigateToActivity(HomeActivity::class, bundle = HomeActivity.returnToHomeBundle())
    }

    open fun shouldSkipRootRedirect(): Boolean = false

    /** Opens the maintenance screen, which returns to Home when maintenance ends. */
    private fun showMaintenanceMode() {
        navigateToActivity(MaintenanceModeActivity::class, finishCurrent = true)
    }

    final override fun redirectToHome() {
        // Only redirects when this screen is the task root, so leaving it doesn't close the app.
        if (isTaskRoot && !shouldSkipRootRedirect()) navigateToActivity(HomeActivity::class)
    }

    /** Catches dialog dismissal to handle errors as required */
    override fun onDialogResult(dialogClass: Class<*>, result: Bundle) {
        super.onDialogResult(dialogClass, result)
        if (dialogClass == ErrorDialog::class.java) {
            // The typed getParcelable overload is used on API 34 and newer. Older versions cast
            // instead. Anything that isn't a FenbenixError gives null and no navigation happens.
            val dismissedError = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                result.getParcelable("DISMISSED_ERROR_KEY", FenbenixError::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.getParcelable<Parcelable>("DISMISSED_ERROR_KEY") as? FenbenixError
            }
            if (dismissedError != null) {
                // The button flag defaults to false when the dialog leaves no BUTTON_CLICKED_KEY.
                viewModel.handleErrorNavigation(dismissedError, result.getBoolean("BUTTON_CLICKED_KEY", false))
            }
        } else if (dialogClass == CheckMarkDialog::class.java) {
            onCheckMarkAction(result.getString("ACTION_ID_KEY"))
        }
    }

    /**
     * Called when a CheckMarkDialog is dismissed.
     * Override in subclasses to handle specific actions.
     *
     * @param actionId The action ID passed to the dialog, or null if no action was specified.
     */
    open fun onCheckMarkAction(actionId: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { repeatCollectingWhileStarted() }
        lifecycleScope.launch { maintenanceModeManager.maintenanceMode.collect {
            if (it) showMaintenanceMode()
        } }
        lifecycleScope.launch { inAuthHelper.rootDetected.collect { state ->
            if (state != null && !state.handled) onRootDetected(state)
        } }

        // Activity result launchers must be registered before the activity is STARTED, which is
        // why this is done in onCreate and not when the update starts.
        appUpdateResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> Unit
                // Cancelling a flexible update clears the stored type so checkForUpdate can offer
                // it again later. An immediate type is kept so the next onResume can relaunch the
                // flow.
                RESULT_CANCELED -> if (prefs.updateType != UpdateType.IMMEDIATE) prefs.updateType = null
                else -> onUpdateFailed()
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        trackScreenView()
    }

    /**
     * Tracks the screen view analytics event.
     */
    open fun trackScreenView() {
        analyticsHelper.logScreenView(viewModel.createScreenData(), null)
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs on every resume unless a subclass overrides shouldRefreshOnResume.
        if (shouldRefreshOnResume()) lifecycleScope.launch { viewModel.refreshMcfConfig() }
        // prefs.updateType is set for as long as an update flow is pending. A finished download
        // gets the restart dialog. An immediate update that Play reports as still in progress is
        // relaunched, so the user can't leave it half done.
        if (updateCheckExempt.not()) prefs.updateType?.let { type ->
            getAppUpdateManager().appUpdateInfo.addOnSuccessListener { info ->
                when {
                    info.installStatus() == InstallStatus.DOWNLOADED -> showUpdateReadyDialog()
                    type == UpdateType.IMMEDIATE &&
                        info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                        startUpdateFlow(info, type, null)
                }
            }
        }
    }

    /** Whether resume triggers a config refresh. Override in subclasses to disable. */
    open fun shouldRefreshOnResume(): Boolean = resumeRefreshEnabled

    override fun onStart() {
        super.onStart()
        // The SDK callback can run after initialization finishes, so the values are read now,
        // while the activity is started.
        val currentSalesforce = salesforce
        val enabled = isPushEnabled
        SFMCSdk.requestSdk { currentSalesforce.setPushMessagesEnabled(enabled) }
    }
    // endregion
    // -----------------------------------------
    // -----------------------------------------
    // region Update Checking
    fun requestUpdateCheck(error: FenbenixError) {
        // Always asks for an immediate update. If the update info can't be fetched, the fallback
        // alert shows the error's own title and message.
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener {
            startUpdateFlow(it, UpdateType.IMMEDIATE, error)
        }.addOnFailureListener {
            showUpdateFailedAlert(UpdateType.IMMEDIATE, error)
        }
    }

    fun checkForUpdate() {
        // Only offers a flexible update when no update flow is already recorded as pending.
        if (prefs.updateType == null) {
            getAppUpdateManager().appUpdateInfo.addOnSuccessListener {
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    startUpdateFlow(it, UpdateType.FLEXIBLE, null)
                }
            }
        }
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, type: UpdateType, callback: FenbenixError?) {
        // Launching the Play update flow from a stopped screen is skipped. The stored type is
        // written before launching so that onResume and checkForUpdate see an update as pending,
        // and it is cleared again in the catch block.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).not()) return
        prefs.updateType = type
        try {
            val googleType = type.googleType
            // A disallowed type is thrown on purpose so that it takes the same path as a launch
            // failure: clear the stored type, show the fallback alert and log.
            if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(googleType).build())) {
                throw UnsupportedOperationException(
                    "Update type ${type.name} is not allowed; availability: " +
                            "${appUpdateInfo.updateAvailability()}, status: " +
                            "${appUpdateInfo.installStatus()}."
                )
            }
            val launcher = checkNotNull(appUpdateResultLauncher) { "appUpdateResultLauncher is null" }
            getAppUpdateManager().startUpdateFlowForResult(appUpdateInfo, launcher,
                AppUpdateOptions.newBuilder(type.googleType).build())
        } catch (e: Exception) {
            prefs.updateType = null
            showUpdateFailedAlert(type, callback)
            NonFatalLogger.logException(e, emptyMap())
        }
    }

    fun onUpdateFailed() {
        prefs.updateType = null
        showToast(R.string.update_failed)
        openExternalUrl("market://details?id=com.example.rewards")
    }

    /** Checks again for an update once the configuration is refreshed. */
    fun resumeUpdateCheck() = checkForUpdate()

    fun getAppUpdateManager(): AppUpdateManager = appUpdateManagerLazy.value

    private fun showUpdateFailedAlert(type: UpdateType, callback: FenbenixError?) {
        // updateAlertShown keeps repeated failures from stacking alerts. It resets on dismiss.
        // Immediate alerts can't be cancelled, so only the Download button closes them.
        if (updateAlertShown.not()) {
            updateAlertShown = true
            buildAlert(null).apply {
                setTitle(callback?.title?.toString(this@BaseChevronActivity) ?: getString(R.string.update_backup_alert_title))
                setMessage(callback?.msg?.toString(this@BaseChevronActivity) ?: getString(
                    if (type == UpdateType.IMMEDIATE) R.string.update_backup_alert_msg_immediate
                    else R.string.update_backup_alert_msg_flexible
                ))
                // A flexible retry goes through checkForUpdate, which does nothing while
                // prefs.updateType is still set. An immediate update opens the store instead.
                addPositiveButton(R.string.download) {
                    if (type == UpdateType.IMMEDIATE) onUpdateFailed() else checkForUpdate()
                }
                setCancelable(type == UpdateType.FLEXIBLE)
                setOnDismissListener { updateAlertShown = false }
                if (type == UpdateType.FLEXIBLE) setNeutralButton(R.string.update_later)
            }.show()
        }
    }

    private fun showUpdateReadyDialog() {
        // Guards against stacking restart dialogs when onResume runs several times before a
        // dismissal.
        if (updateDialogShown.not()) {
            updateDialogShown = true
            CustomStyledDialog().context(this, viewModel.getScreenCategory())
                .setTitle(R.string.update_is_ready)
                .setMessage(R.string.update_is_downloaded)
                .setPositiveButton(R.string.restart) { getAppUpdateManager().completeUpdate() }
                .onDismiss { updateDialogShown = false }
                .build()
                .showReplacing(supportFragmentManager)
        }
    }
    // endregion
    // -----------------------------------------

    // -----------------------------------------
    // region permission notifications
    final override fun onLocationDisabled() {
        super.onLocationDisabled()
        if (locationDialogEnabled) {
            // The listener is tied to this activity's lifecycle and keyed by the dialog's request
            // key. The result is routed through onDialogResult like any other dialog result.
            supportFragmentManager.setFragmentResultListener("INCORRECT_SETTINGS", this) { _, bundle ->
                onDialogResult(LocationDialogFragment::class.java, bundle)
            }
            LocationDialogFragment().apply {
                alertType = LocationAlertType.INCORRECT_SETTINGS
            }.showReplacing(supportFragmentManager)
        }
        analyticsHelper.logPopupView("locationSettingsFailed", viewModel.getScreenCategory())
    }

    final override fun onLocationPermissionDeclined() {
        super.onLocationPermissionDeclined()
        // Same routing as onLocationDisabled, but under the NO_PERMISSION key and with no enable
        // flag.
        supportFragmentManager.setFragmentResultListener("NO_PERMISSION", this) { _, bundle ->
            onDialogResult(LocationDialogFragment::class.java, bundle)
        }
        LocationDialogFragment().apply {
            alertType = LocationAlertType.NO_PERMISSION
        }.showReplacing(supportFragmentManager)
        analyticsHelper.logPopupView("locationPermissionFailed", viewModel.getScreenCategory())
    }

    override fun onPermissionDenied(permission: String, shouldShowRationale: Boolean) {
        super.onPermissionDenied(permission, shouldShowRationale)
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            // The opt-out tag and the Salesforce push flag are changed together so analytics and
            // messaging agree. A later grant sets the tag back to false.
            analyticsHelper.userProperties.setFlag("os-push-opt-out", true)
            salesforce.setPushMessagesEnabled(false)
        }
    }

    override fun onPermissionGranted(permission: String) {
        super.onPermissionGranted(permission)
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            analyticsHelper.userProperties.setFlag("os-push-opt-out", false)
            // After a grant, the Salesforce identity is set up again, which turns push messages
            // back on.
            lifecycleScope.launch { salesforce.initIdentity() }
        }
    }
    // endregion
    // -----------------------------------------

    fun showNoConnectionAlert(onOkClick: () -> Unit) {
        // Dismisses any earlier no-connection dialog so only one is ever on screen.
        noConnectionDialog?.dismiss()

        noConnectionDialog = null

        val builder = AlertDialog.Builder(this, R.style.DialogTheme_NoConnection)

        val composeView = ComposeView(this)

        composeView.setContent {
            AppTheme {
                NoConnectionDialog(showLottieButton = true) {
                    noConnectionDialog?.dismiss()
                    onOkClick()
                }
            }
        }

        builder.setView(composeView)
            .setOnCancelListener {
                noConnectionDialog = null
            }

        noConnectionDialog = builder.create().dismissOn(this)

        // Places the dialog horizontally centered at the bottom of the screen.
        noConnectionDialog?.window?.attributes?.gravity = Gravity.CENTER or Gravity.BOTTOM

        // Showing a dialog for a finishing activity would fail. A BadTokenException from a window
        // that is already gone is swallowed.
        if (!isFinishing) {
            try {
                noConnectionDialog?.show()
                // Track the no connection alert as a popup view
                analyticsHelper.logPopupView(getString(R.string.no_connection), viewModel.getScreenCategory())
            } catch (badTokenException: WindowManager.BadTokenException) {
                badTokenException.message
            }
        }
    }
}

/** Dismisses the dialog when [owner] is destroyed, so it never outlives its window. */
private fun AlertDialog.dismissOn(owner: LifecycleOwner): AlertDialog = also { dialog ->
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
    })
}
