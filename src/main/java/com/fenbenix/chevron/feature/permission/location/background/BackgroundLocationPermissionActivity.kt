/*
 * Shows the background-location explanation screen and, when the user proceeds, asks the system
 * for ACCESS_BACKGROUND_LOCATION through requestPermission, inherited from the Hilt-generated base
 * built on BasePermissionsActivity. Back and every permission result close the activity. When that
 * permission is granted, the user's Salesforce geofence consent is read from the injected
 * ConsentManager and passed to the Salesforce SDK through SFMCSdk.requestSdk before the activity
 * finishes.
 */
package com.fenbenix.chevron.feature.permission.location.background

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.utils.SalesforceReadyAction
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The requested permission exists only from Android 10 (API 29, Q), so the activity is limited to
 * that level.
 */
@RequiresApi(Build.VERSION_CODES.Q)
@AndroidEntryPoint(BasePermissionsActivity::class)
class BackgroundLocationPermissionActivity :
    Hilt_BackgroundLocationPermissionActivity<BackgroundLocationPermissionViewModel>() {

    override val viewModel: BackgroundLocationPermissionViewModel by viewModels()
    @Inject
    lateinit var consentManager: ConsentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                BackgroundLocationPermissionScreen { interaction ->
                    when (interaction) {
                        BackgroundLocationPermissionInteraction.Back -> finish()
                        is BackgroundLocationPermissionInteraction.Proceed ->
                            requestPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                }
            }
        }
    }

    /**
     * Closes the screen once any permission result arrives, granted or not, after the base class
     * has handled it.
     */
    override fun onPermissionResult(permission: String, isGranted: Boolean) {
        super.onPermissionResult(permission, isGranted)
        finish()
    }

    override fun onPermissionGranted(permission: String) {
        super.onPermissionGranted(permission)
        if (permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
            // Hand the user's geofence consent over to the Salesforce SDK
            val salesforce = this.salesforce
            val geofenceEnabled = consentManager.isEnabled(ConsentManager.SDK.SalesforceGeofence)
            SFMCSdk.requestSdk(SalesforceReadyAction(salesforce, geofenceEnabled, 2))
        }
        finish()
    }
}
