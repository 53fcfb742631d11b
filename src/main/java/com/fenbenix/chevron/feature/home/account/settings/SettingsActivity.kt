/*
 * Hosts the account settings screen in Compose and turns one-shot view-model events into platform
 * actions. While the activity is at least STARTED, onCreate collects the view model's events: a
 * biometric request opens an alert that can lead to system security settings, and a push request
 * asks for the notification permission on API 33+ or enables push messages directly. A denied
 * notification permission switches push off in the view model and, when always denied, opens app
 * settings. Each onStart passes the current notification-permission state to the view model.
 */
package com.fenbenix.chevron.feature.home.account.settings

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hilt generates Hilt_SettingsActivity from this annotation as a subclass of BaseChevronActivity,
 * which supplies the permission, alert and settings helpers used below.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class SettingsActivity : Hilt_SettingsActivity<SettingsViewModel>() {

    override val viewModel: SettingsViewModel by viewModels()

    /**
     * Only the notification permission gets extra handling here; other denials get just the
     * superclass behaviour.
     */
    override fun onPermissionDenied(permission: String, alwaysDenied: Boolean) {
        super.onPermissionDenied(permission, alwaysDenied)
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            // Setting the switch back to false keeps the push toggle matching the permission that
            // was refused.
            viewModel.setNotificationPushSwitch(false)
            if (alwaysDenied) {
                openAppSettings()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection pauses below STARTED and resumes on return, so no alert is shown while the
        // activity is in the background; a null event, or a null result from
        // getContentIfNotHandled, does nothing.
        viewModel.event.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                event?.getContentIfNotHandled()?.let { contentEvent ->
                    when (contentEvent) {
                        SettingsEvents.BiometricsRequested -> {
                            createAlert().apply {
                                setTitleRes(R.string.biometric_alert_title)
                                setMessageRes(R.string.biometric_alert_msg)
                                addPositiveButton(R.string.biometric_alert_positive_btn, ::openSecuritySettings)
                                addNegativeButton(R.string.biometric_alert_negative_btn)
                            }.show()
                        }

                        // Below API 33 there is no runtime notification permission to check, so
                        // push is enabled straight away.
                        SettingsEvents.PushEnabled -> {
                            // Request Push Notifications
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                                (ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) != PackageManager.PERMISSION_GRANTED)
                            ) {
                                // A refusal comes back through onPermissionDenied, which is the
                                // only outcome this class handles.
                                requestPermissionsIfNeeded(
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            } else {
                                // Permission already granted: enable push.
                                salesforce.setPushMessagesEnabled(true)
                            }
                        }
                    }
                }
            }.launchIn(lifecycleScope)
        enableEdgeToEdge()
        // The lambda given to SettingsScreenComposable shows its string in an alert with a single
        // positive button.
        setContent {
            SettingsScreenComposable {
                createAlert().apply {
                    setMessage(it)
                    addPositiveButton(R.string.basic_alert_positive_btn)
                }.show()
            }
        }
    }

    /**
     * Runs on every return to the foreground, so permission changes made elsewhere, such as in
     * system settings, reach the view model.
     */
    override fun onStart() {
        super.onStart()
        with (viewModel) {
            var hasBioPermission = true
            // Example: on API 32 the flag stays true; on API 33 without POST_NOTIFICATIONS granted
            // it becomes false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                (ContextCompat.checkSelfPermission(
                    this@SettingsActivity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED)
            ) {
                hasBioPermission = false
            }

            // The same value goes to both biometricEnabled and setCurrentUserInfo.
            biometricEnabled = hasBioPermission
            setCurrentUserInfo(hasBioPermission)
        }
    }

    @Composable
    private fun SettingsScreenComposable(showMessage: (String) -> Unit) {
        // remember keeps one ActivityInteractionHandler across recompositions instead of building
        // a new one each time.
        val interact = remember { ActivityInteractionHandler(this) }
        AppTheme {
            SettingsScreen(viewModel.state, interact)
        }
    }

    /**
     * Opens the system security settings to enroll a biometric; the general settings screen when
     * there is none.
     */
    private fun openSecuritySettings() {
        // startActivity throws ActivityNotFoundException when no activity handles the security
        // action, which triggers the fallback.
        try {
            startActivity(Intent("android.settings.SECURITY_SETTINGS"))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent("android.settings.SETTINGS"))
        }
    }
}
