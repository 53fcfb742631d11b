/*
 * Turns the navigation events of a VM view model into activity actions such as finishing, back
 * presses, vibration and location requests, and gives every screen shared helpers for permissions,
 * screen navigation, toasts, the clipboard and settings pages. A location request checks the
 * lifecycle and a decline record kept on BaseFenbenixViewModel, asks for fine location through a
 * permission launcher, and then starts LocationHelper updates. Results come back through flows
 * that observeLocation collects while the screen is RESUMED. Private flags carry an unanswered
 * request across pauses and permission prompts. requestLocationOnResume and wasPaused are saved
 * with the instance state, so a recreated screen can resume a pending request in onResume.
 */
package com.fenbenix.core.base

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.chevron.extramile.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.fenbenix.chevron.anal.AnalyticsHelper
import androidx.fragment.app.DialogFragment
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.LocationResult
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.readCallOrigin
import java.util.Locale
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Subclasses supply viewModel, the analytics helper and locationHelper. viewModel must be usable
 * by the time onCreate runs, because onCreate starts collecting its navigationFlow there.
 */
abstract class BaseFenbenixActivity<VM : BaseFenbenixViewModel> : AppCompatActivity() {

    abstract val viewModel: VM

    abstract fun getCoreAnalyticsHelper(): AnalyticsHelper
    
    abstract val locationHelper: LocationHelper

    /**
     * Registered as a property initializer, so it exists before the activity is STARTED, as
     * registerForActivityResult requires. Its answers go to onPermissionsResult as a map from
     * permission to granted.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onPermissionsResult
    )

    /**
     * Set when requestLocation has to prompt for the permission, and cleared when a location later
     * arrives in observeLocation.
     */
    private var pendingLocationRequest = false

    /**
     * Copied from observeLocation's enabled argument. onPause checks it together with
     * locationRequestDeferred.
     */
    private var locationObservingEnabled = false

    /**
     * Read by requestLocation. While it is false, a recorded decline with the permission still
     * missing ends the request with onLocationPermissionDeclined.
     */
    private var awaitingPermissionResult = false

    /**
     * Set in onPause and restored in onCreate, so subclasses can tell whether this screen, or the
     * instance it was recreated from, has been paused.
     */
    protected var wasPaused = false

    /**
     * True from the moment updates start until observeLocation receives either a location result
     * or a settings resolution. It marks a request that has had no answer yet.
     */
    private var locationRequestDeferred = false

    /**
     * Consumed by onResume, which then calls requestLocation. It is set when a request arrives
     * before STARTED, when the permission is granted, or when the screen pauses with a request
     * unanswered. A permission denial clears it.
     */
    private var requestLocationOnResume = false

    protected open fun onBeforeFinish() = Unit

    protected open fun redirectToHome() = Unit

    /**
     * Called by handleDialogResult with the dialog class read from a dismissed dialog's result
     * bundle. The default does nothing.
     */
    protected open fun onDialogResult(
        dialogClass: Class<*>,
        result: Bundle
    ) {
    }

    /**
     * Runs when the settings resolution returns RESULT_OK. By default it simply tries the request
     * again now that location should be on.
     */
    protected open fun onLocationSettingsResolved() {
        requestLocation()
    }

    /**
     * Runs when the settings resolution is cancelled or fails. By default it reports
     * PROVIDER_FAILED through locationHelper.
     */
    protected open fun onLocationProviderFailed() {
        locationHelper.publishFailure(LocationFailedReason.PROVIDER_FAILED)
    }

    protected open fun onLocationPermissionDeclined() {
        locationHelper.publishFailure(LocationFailedReason.PERMISSION_DECLINED)
    }

    protected open fun onLocationDisabled() {
        locationHelper.publishFailure(LocationFailedReason.LOCATION_DISABLED)
    }

    /**
     * A request made before STARTED is parked for onResume. A recorded decline without the
     * permission is reported as declined. Otherwise the record is cleared, the permission is asked
     * for if missing, and updates are started. After a grant, onPermissionGranted sets
     * requestLocationOnResume, so the next onResume runs this method again with the permission in
     * place.
     */
    open fun requestLocation() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            requestLocationOnResume = true
            return
        }
        // The declined state lives on BaseFenbenixViewModel, so it is shared by every activity. It is
        // only acted on while the permission is still not granted.
        if (BaseFenbenixViewModel.lastLocationPermissionDeclined != null &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!awaitingPermissionResult) {
                onLocationPermissionDeclined()
                return
            }
            awaitingPermissionResult = false
            // If the rationale could already be shown before the declined prompt (a repeated
            // decline), the user is sent to app settings instead of being prompted again.
            if (BaseFenbenixViewModel.lastLocationPermissionDeclined?.shouldShowRationale == true) {
                openAppSettings()
                return
            }
        } else {
            // Reached when there is no decline record or the permission is now granted, for
            // example from app settings. Forgetting the old decline stops later requests from
            // being treated as declined.
            BaseFenbenixViewModel.lastLocationPermissionDeclined = null
        }
        if (requestPermissionsIfNeeded(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // A true result means updates started and an answer is awaited. False is reported as
            // location being turned off.
            if (locationHelper.startUpdates()) {
                locationRequestDeferred = true
            }
            else {
                onLocationDisabled()
            }
        }
        else {
            pendingLocationRequest = true
        }
    }

    /**
     * The quiet variant, used when a LocationRequested event asks to suppress errors. It calls
     * none of the failure hooks, and a call made before STARTED is dropped instead of being parked
     * for onResume. With a decline on record it either opens app settings or prompts again.
     */
    fun requestLocationIfPermitted() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        if (BaseFenbenixViewModel.lastLocationPermissionDeclined != null &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            if (BaseFenbenixViewModel.lastLocationPermissionDeclined?.shouldShowRationale == true) {
                openAppSettings()
                return
            }
            if (requestPermissionsIfNeeded(Manifest.permission.ACCESS_FINE_LOCATION) &&
                !locationHelper.startUpdates()
            ) {
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
                // stack and recents once the user leaves it. If the device has no location
                // settings page, the general settings page opens instead.
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
                try {
                    startActivity(intent)
                }
                catch (_: ActivityNotFoundException) {
                    startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }
            return
        }
        else {
            BaseFenbenixViewModel.lastLocationPermissionDeclined = null
        }
        if (requestPermissionsIfNeeded(Manifest.permission.ACCESS_FINE_LOCATION) &&
            !locationHelper.startUpdates()
        ) {
            // This is the same settings hop as above, taken when the permission is held but
            // locationHelper cannot start updates.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            try {
                startActivity(intent)
            }
            catch (_: ActivityNotFoundException) {
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
    }

    /**
     * Each call launches its own collectors, which live as long as the activity.
     * repeatOnLifecycle(RESUMED) cancels them on pause and restarts them on resume. An event whose
     * getContentIfNotHandled returns null is skipped.
     */
    fun observeLocation(
        onTaken: (Location) -> Unit,
        onFailed: (LocationFailedReason) -> Unit,
        enabled: Boolean
    ) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    locationHelper.locationResultsFlow.collect {
                        val event = it?.getContentIfNotHandled() ?: return@collect
                        // Any answer ends the wait, so onPause no longer reschedules the request.
                        locationRequestDeferred = false
                        when (event) {
                            is LocationResult.LocationTaken -> {
                                onTaken(event.location)
                                if (pendingLocationRequest) {
                                    pendingLocationRequest = false
                                }
                            }
                            is LocationResult.LocationFailed -> onFailed(event.reason)
                        }
                    }
                }
                launch {
                    locationHelper.resultFlow.collect {
                        val event = it?.getContentIfNotHandled() ?: return@collect
                        locationRequestDeferred = false
                        try {
                            // Shows the system prompt to change location settings. Its outcome
                            // comes back to onActivityResult under REQUEST_CHECK_SETTINGS. Failing
                            // to show the prompt is only reported as non-fatal.
                            event.startResolutionForResult(this@BaseFenbenixActivity, REQUEST_CHECK_SETTINGS)
                        }
                        catch (ex: Exception) {
                            coroutineContext.readCallOrigin()
                            NonFatalLogger.reporter?.invoke(ex, emptyMap())
                        }
                    }
                }
            }
        }
        // Failures published by locationHelper go straight to onFailed. Unlike the collectors
        // above, this one leaves locationRequestDeferred untouched.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                locationHelper.failureStateFlow.collect {
                    val event = it?.getContentIfNotHandled() ?: return@collect
                    onFailed(event.reason)
                }
            }
        }
        locationObservingEnabled = enabled
    }

    /**
     * Returns true only when every permission is already granted. Otherwise it records, for each
     * missing permission, whether a rationale could be shown before this prompt, then launches the
     * prompt and returns false. For example, a second request after one earlier denial usually
     * stores true, and a denial then reaches onPermissionDenied with shouldShowRationale true.
     */
    fun requestPermissionsIfNeeded(vararg permissions: String): Boolean {
        val denied = ArrayList<String>()
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission)
            }
        }
        if (denied.isNotEmpty()) {
            denied.forEach { viewModel.stateMap[it] = ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
            permissionLauncher.launch(denied.toTypedArray())
            return false
        }
        return true
    }

    /**
     * A fine-location denial drops any request parked for onResume and records the decline on
     * BaseFenbenixViewModel, where every activity reads it. It also publishes PERMISSION_DECLINED
     * and logs the denial to analytics. Other permissions are ignored unless a subclass overrides
     * this.
     */
    open fun onPermissionDenied(permission: String, shouldShowRationale: Boolean) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                requestLocationOnResume = false
                BaseFenbenixViewModel.lastLocationPermissionDeclined =
                    BaseFenbenixViewModel.LocationPermissionDeclined(shouldShowRationale)
                locationHelper.publishFailure(LocationFailedReason.PERMISSION_DECLINED)
                getCoreAnalyticsHelper().logClick(
                    CoreAnalytics.ClickType.BUTTON,
                    "DenyLocationPermission",
                    viewModel.screenCategory
                )
                getCoreAnalyticsHelper().setLocationServicesAvailable(false)
            }
        }
    }

    open fun onPermissionGranted(permission: String) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                // The prompt has paused the screen, so the retry is left to onResume rather than
                // done here.
                requestLocationOnResume = true
                getCoreAnalyticsHelper().logClick(
                    CoreAnalytics.ClickType.BUTTON,
                    "AcceptLocationPermission",
                    viewModel.screenCategory
                )
                getCoreAnalyticsHelper().setLocationServicesAvailable(true)
            }
        }
    }

    /**
     * The rationale flag passed on is the value stored before the prompt. A permission with no
     * stored value counts as false.
     */
    private fun onPermissionsResult(permissionsResult: Map<String, Boolean>) {
        permissionsResult.forEach {
            when {
                it.value -> onPermissionGranted(it.key)
                else -> onPermissionDenied(it.key, viewModel.stateMap[it.key] == true)
            }
        }
    }

    /**
     * Final, so the settings-resolution result cannot be intercepted by subclasses. Other request
     * codes go to super, and any exception from super is reported non-fatally instead of crashing.
     */
    final override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                onLocationSettingsResolved()
            }
            else {
                onLocationProviderFailed()
            }
        } else {
            try {
                super.onActivityResult(requestCode, resultCode, data)
            }
            catch (ex: Exception) {
                NonFatalLogger.reporter?.invoke(ex, emptyMap())
            }
        }
    }

    open fun handleBackPress() {
        val fragmentManager = supportFragmentManager 
        // popBackStackImmediate throws once the FragmentManager has saved its state, so in that
        // case the activity finishes instead. A successful pop consumes the back press.
        if (!fragmentManager.isStateSaved && fragmentManager.popBackStackImmediate()) { // make sure FragmentManager has not saved its state
            return
        }
        onBeforeFinish()
        finishAfterTransition()
    }

    /**
     * Uses VibratorManager on API 31 and above and the older Vibrator service below that. A device
     * with no vibrator does nothing. The duration is in milliseconds.
     */
    fun vibrate(duration: Long) {
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(Vibrator::class.java)

        }
        vibrator?.let {
            if (it.hasVibrator()) {
                try {
                    it.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
                }
                catch (ex: NullPointerException) {
                    NonFatalLogger.reporter?.invoke(ex, emptyMap())
                }
            }
        }
    }

    /**
     * Opens this app's own details page in settings. If that page cannot be opened, the general
     * settings page is shown.
     */
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = "package:$packageName".toUri()
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        try {
            startActivity(intent)
        }
        catch (_: ActivityNotFoundException) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flags are restored before the navigation collector starts, so a request parked
        // before recreation still runs in the first onResume.
        if (savedInstanceState != null) {
            wasPaused = savedInstanceState.getBoolean(WAS_PAUSED_KEY, false)
            requestLocationOnResume = savedInstanceState.getBoolean(REQUEST_LOCATION_ON_RESUME, false)
        }
        // The callback has no lifecycle owner, so every system back press goes through
        // handleBackPress.
        onBackPressedDispatcher.addCallback { handleBackPress() }
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED.
            viewModel.navigationFlow
                .flowWithLifecycle(lifecycle)
                .collect {
                    val event = it?.getContentIfNotHandled() ?: return@collect
                    when (event) {
                        is BaseFenbenixEvent.LocationRequested -> {
                            if (event.suppressErrors) {
                                requestLocationIfPermitted()
                            }
                            else {
                                requestLocation()
                            }
                        }

                        is BaseFenbenixEvent.FinishFlowRequested -> finishAffinity()

                        is BaseFenbenixEvent.FinishRequested -> finish()

                        is BaseFenbenixEvent.BackPressed -> {
                            handleBackPress()
                            // Only back events sent by the view model are logged here. A system
                            // back press reaches handleBackPress through the dispatcher callback
                            // and is not logged.
                            getCoreAnalyticsHelper().logBackClick(viewModel.screenCategory)
                        }

                        is BaseFenbenixEvent.VibrationRequested -> vibrate(DEFAULT_VIBRATION_DURATION)

                        is BaseFenbenixEvent.PopBackStackRequested -> supportFragmentManager.popBackStack()

                        is BaseFenbenixEvent.ToastRequested -> TODO()
                        is BaseFenbenixEvent.CopyToClipboardRequested -> TODO()
                        is BaseFenbenixEvent.PermissionRequested -> TODO()
                    }
                }
        }
        // Dialogs report dismissal under DIALOG_DISMISSED_KEY, and their class must sit under
        // "DIALOG_CLASS_KEY" in the result bundle. Results are delivered only while this activity
        // is at least STARTED.
        supportFragmentManager.setFragmentResultListener(
            DIALOG_DISMISSED_KEY, this
        ) { _, bundle ->
            handleDialogResult(DIALOG_DISMISSED_KEY, bundle)
        }
        
    }

    /**
     * On API 33 and above the typed getSerializable is used; on older versions the value is cast.
     * A missing key, or a value that is not a Class, calls nothing.
     */
    protected fun handleDialogResult(key: String, bundle: Bundle) {
        val dialogClass: Class<*>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("DIALOG_CLASS_KEY", Class::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("DIALOG_CLASS_KEY") as? Class<*>
        }
        if (dialogClass != null) {
            @Suppress("UNCHECKED_CAST")
            onDialogResult(dialogClass as Class<out DialogFragment>, bundle)
        }
    }

    override fun onPause() {
        // Set before super, so the flag is already true when onSaveInstanceState runs.
        wasPaused = true
        super.onPause()
        // Only the running work stops: onResume starts the screen's background work again.
        viewModel.backgroundJob.cancelChildren()
        // The collectors stop on pause, so an answer arriving while paused could be missed.
        // Scheduling a fresh request for onResume covers that gap.
        if (locationObservingEnabled && locationRequestDeferred) {
            requestLocationOnResume = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (requestLocationOnResume) {
            // Cleared before requestLocation runs, so each scheduled request runs once. A new
            // deferral made inside the call is then not wiped.
            requestLocationOnResume = false
            requestLocation()
        }
    }

    /**
     * Final, so these two flags are always saved for onCreate to restore.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(WAS_PAUSED_KEY, wasPaused)
        outState.putBoolean(REQUEST_LOCATION_ON_RESUME, requestLocationOnResume)
        super.onSaveInstanceState(outState)
    }

    protected fun checkPlayServices() {
        val instance = GoogleApiAvailability.getInstance()
        val status = instance.isGooglePlayServicesAvailable(this)
        // Does nothing while the activity is already finishing.
        if (status != ConnectionResult.SUCCESS && !isFinishing) {
            if (instance.isUserResolvableError(status)) {
                try {
                    // Cancelling the dialog finishes the activity. Dismissing it in onDestroy
                    // keeps the dialog from outliving its window.
                    val errorDialog = instance.getErrorDialog(this, status, 0) { finish() }
                    if (errorDialog != null) {
                        lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                errorDialog.dismiss()
                            }
                        })
                        errorDialog.show()
                    }
                }
                catch (ex: Exception) {
                    NonFatalLogger.reporter?.invoke(ex, emptyMap())
                }
            }
            else {
                // An error the user cannot fix shows the library's error text and closes the
                // screen.
                showToast(message = instance.getErrorString(status))
                finish()
            }
        }
    }

    /**
     * A non-zero resource wins over the text. showToast(R.string.x, "y") shows only the resource,
     * and showToast(message = " ") shows nothing.
     */
    fun showToast(messageRes: Int = 0, message: String? = null) {
        if (messageRes != 0) {
            Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
            return
        }
        if (!message.isNullOrBlank()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Puts [text] on the clipboard; like [showToast], absent or blank text does nothing. */
    fun copyToClipboard(text: CharSequence? = null) {
        if (text.isNullOrBlank()) return
        // The text serves as both the clip label and its content. If there is no clipboard
        // service, nothing is copied.
        getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    @Suppress("LongParameterList")
    fun navigateToActivity(
            activityClass: KClass<*>,
            transitionAnimation: TransitionAnimation = TransitionAnimation.LEFT_IN_LEFT_OUT,
            bundle: Bundle? = null,
            checkTaskAffinity: Boolean = false,
            flags: Int? = null,
            finishCurrent: Boolean = false
    ) {
        val intent = Intent(this, activityClass.java)
        bundle?.let {
            intent.putExtras(it)
        }
        flags?.let {
            // This replaces every flag on the intent; the affinity flags below are added on top of
            // it.
            intent.flags = it
        }
        var calculatedCheckTaskAffinity = checkTaskAffinity
        if (checkTaskAffinity) {
            val firstApp = packageManager.getActivityInfo(componentName, 0)
            val secondApp = packageManager.getActivityInfo(ComponentName(this, activityClass.java), 0)
            // With the same task affinity, NEW_TASK plus CLEAR_TASK clears the task, so no
            // finishAffinity is needed. With a different affinity, the flag stays true and
            // finishAffinity closes this task after the launch.
            if (firstApp.taskAffinity == secondApp.taskAffinity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                calculatedCheckTaskAffinity = false
            }
            else {
                calculatedCheckTaskAffinity = checkTaskAffinity
            }
        }
        startActivity(intent, transitionAnimation.toBundle(this))
        // finishCurrent takes precedence over the affinity check. Neither finishes anything when
        // the target class is this activity's own class.
        if (finishCurrent && this::class != activityClass) {
            finish()
        }
        else if (calculatedCheckTaskAffinity && this::class != activityClass) {
            finishAffinity()
        }
    }

    /**
     * The result goes to the caller's launcher callback. The animation travels as launch options.
     */
    fun launchActivityForResult(
            launcher: ActivityResultLauncher<Intent>,
            activityClass: KClass<*>,
            bundle: Bundle? = null,
            transitionAnimation: TransitionAnimation = TransitionAnimation.LEFT_IN_LEFT_OUT
    ) {
        val intent = Intent(this, activityClass.java)
        bundle?.let {
            intent.putExtras(it)
        }
        launcher.launch(intent, transitionAnimation.toOptions(this))
    }

    /**
     * Both FinishFlowRequested and navigateToActivity go through here. An IllegalStateException
     * from super is reported non-fatally instead of crashing.
     */
    final override fun finishAffinity() {
        try {
            super.finishAffinity()
        }
        catch (ex: IllegalStateException) {
            NonFatalLogger.reporter?.invoke(ex, emptyMap())
        }
    }

    /**
     * A null destination does nothing.
     */
    fun openNavigation(to: LatLng?) {
        val latLng = to
        if (latLng != null) {
            // Locale.US keeps a dot as the decimal separator. For example, 48.85 and 2.35 give
            // "google.navigation:q=48.850000,2.350000", because %f prints six decimals.
            val intent = try {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(String.format(Locale.US, "google.navigation:q=%f,%f", latLng.latitude, latLng.longitude))
                )
            }
            catch (ex: Exception) {
                NonFatalLogger.reporter?.invoke(ex, emptyMap())
                null
            }
            @Suppress("MoveVariableDeclarationIntoWhen")
            if (intent != null) {
                // The chooser lets the user pick which navigation app handles the intent.
                startActivity(Intent.createChooser(intent, getString(R.string.navigate_with)))
            }
        }
    }

    companion object {

        /**
         * Passed to startResolutionForResult and matched in onActivityResult.
         */
        private const val REQUEST_CHECK_SETTINGS = 9112

        private const val DIALOG_DISMISSED_KEY = "DIALOG_DISMISSED_KEY"

        /**
         * In milliseconds; used for VibrationRequested events.
         */
        private const val DEFAULT_VIBRATION_DURATION = 200L

        /**
         * Bundle keys under which onSaveInstanceState saves wasPaused and requestLocationOnResume
         * for onCreate to read back.
         */
        private const val WAS_PAUSED_KEY = "WAS_PAUSED_KEY"

        private const val REQUEST_LOCATION_ON_RESUME = "REQUEST_LOCATION_ON_RESUME"
    }
}
