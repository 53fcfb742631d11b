/*
 * Shows a Compose error screen for a promo code error and, only for error code 5112, closes itself
 * once location is usable. The error travels in the fragment's arguments through the dialogData
 * delegate: show() writes it before the dialog is shown, and onAttach copies it into the view
 * model. onResume reads viewModel.error to decide whether to run the location check. The screen's
 * button sends the user to system settings, and coming back to the dialog triggers onResume and
 * the check again. On dismissal the same error is added to the result bundle.
 */
package com.fenbenix.chevron.feature.common.error.promocodeLocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.net.Uri
import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment
import com.fenbenix.chevron.utils.compose.AppTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.jvm.jvmName

/*
   Error dialog for promo codes that need location services.
   For error code 5112 it closes itself once location is available again.
 */
@AndroidEntryPoint(BaseChevronDialogFragment::class)
class ErrorPromoCodeLocationDialog :
    Hilt_ErrorPromoCodeLocationDialog<ErrorPromoCodeLocationDialogViewModel>() {
    override val viewModel by viewModels<ErrorPromoCodeLocationDialogViewModel>()

    /**
     * Backed by the fragment's arguments under the key "dialogData", so it outlives recreation;
     * reading it before show() has set it throws IllegalStateException.
     */
    private var dialogData by ErrorPromoCodeLocationDialogArgumentDelegate()

    /**
     * Puts the shown error into the dismiss result under a fixed key, so whoever receives the
     * result can tell which error was closed.
     */
    override fun onDismissResult(result: Bundle) {
        result.putParcelable("DISMISSED_ERROR_PROMO_CODE_LOCATION_KEY", dialogData.error)
    }

    fun onDialogClosed() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onResume, which reads viewModel.error rather than dialogData.
        viewModel.error = dialogData.error
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the lifecycle of the view tree the
            // ComposeView is attached to.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Opens the settings that can turn location on; onResume closes the dialog
                    // once it is.
                    ErrorPromoCodeLocationScreen(error = dialogData.error, onButtonClick = {
                        val permitted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        startActivity(
                            if (permitted) Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            else Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
                        )
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Location error: close as soon as location is permitted and switched on
        if (viewModel.error.code == 5112) {
            // Local copy of the nullable fragment context; a detached fragment yields null and the
            // whole check becomes false.
            val context = context
            // True only when fine location permission is granted and location is also switched on,
            // not just permitted.
            val locationPermissionGranted = context?.let {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // API 28 and later ask LocationManager directly; a null manager counts as off.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val manager = it.getSystemService(LocationManager::class.java)
                        manager?.isLocationEnabled == true
                    } else {
                        // Older releases read LOCATION_MODE, defaulting to OFF when unset; a null
                        // resolver leaves mode null, which matches neither accepted mode.
                        @Suppress("DEPRECATION") val mode = it.contentResolver?.let { resolver ->
                            Settings.Secure.getInt(
                                resolver,
                                Settings.Secure.LOCATION_MODE,
                                Settings.Secure.LOCATION_MODE_OFF
                            )
                        }
                        // Only high-accuracy and sensors-only modes count, so battery-saving mode
                        // keeps the dialog open.
                        @Suppress("DEPRECATION")
                        mode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY ||
                                mode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY
                    }
                } else {
                    false
                }
            } ?: false
            if (locationPermissionGranted) {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Stores the data in the new instance's arguments before showing it, so onAttach finds it;
         * the tag is the dialog class's JVM name.
         */
        fun show(data: ErrorPromoCodeLocationData, frgManager: FragmentManager) {
            ErrorPromoCodeLocationDialog().apply {
                dialogData = data
                showReplacing(frgManager, ErrorPromoCodeLocationDialog::class.jvmName)
            }
        }
    }
}
