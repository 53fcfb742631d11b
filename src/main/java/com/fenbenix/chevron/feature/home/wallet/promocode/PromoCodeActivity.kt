/*
 * Hosts the promo code entry flow. It seeds the input from an intent extra, renders
 * PromoCodeScreen with the view model's flows, and turns each PromoCodeInteraction into a view
 * model call, a navigation, a click track or finishing the activity. The view model's promoCode
 * state is written both from the extra in onCreate and from every text change. submitPromoCode is
 * called from the apply button, and again after a location error dialog is dismissed, but only
 * when fine location permission is granted and device location is on.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActivity
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.common.error.promocodeLocation.ErrorPromoCodeLocationDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_PromoCodeActivity superclass, and the annotation argument names
 * BaseChevronActivity as the base it extends.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class PromoCodeActivity : Hilt_PromoCodeActivity<PromoCodeViewModel>() {

    companion object {

    }

    /**
     * Lazily obtained and scoped to this activity, so it outlives configuration changes; it
     * overrides the view model property declared by the base class.
     */
    override val viewModel by viewModels<PromoCodeViewModel>()

    override fun onDialogResult(dialogClass: Class<*>, result: Bundle) {
        // Runs the base handling first; the retry below is extra work for one dialog type only.
        super.onDialogResult(dialogClass, result)

        if (dialogClass == ErrorPromoCodeLocationDialog::class.java) {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // API 34 and later use the typed lookup. Older versions use the deprecated untyped
                // call plus a safe cast, which yields null, and so no retry, if the stored value
                // is not a FenbenixError.
                result.getParcelable(
                    "DISMISSED_ERROR_PROMO_CODE_LOCATION_KEY",
                    FenbenixError::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                result.getParcelable<Parcelable>("DISMISSED_ERROR_PROMO_CODE_LOCATION_KEY") as? FenbenixError
            })?.let {
                // Only error code 5112 triggers the retry; any other code ends the dismissal here
                // with no follow-up.
                if (it.code == 5112) {
                    // If permission has been granted and location is enabled, submit the promo code
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED &&
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // A null LocationManager counts as disabled, because only true passes
                            // the comparison.
                            getSystemService(LocationManager::class.java)?.isLocationEnabled == true
                        } else {
                            contentResolver?.let { cr ->
                                @Suppress("DEPRECATION")
                                val mode =
                                    Settings.Secure.getInt(
                                        cr,
                                        Settings.Secure.LOCATION_MODE,
                                        Settings.Secure.LOCATION_MODE_OFF
                                    )

                                // Below API 28 only the high-accuracy and sensors-only modes count
                                // as enabled, so battery-saving mode, or a null content resolver,
                                // blocks the retry.
                                mode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY ||
                                        mode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY
                            } == true
                        })
                    ) {
                        // Resubmits the code the view model already holds, so the user does not
                        // retype it.
                        viewModel.submitPromoCode()
                    }
                }
            }
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        // The extra is skipped when it is empty or when the activity is recreated from saved state.
        intent.extras?.getString("promo_code")
            ?.takeIf { it.isNotEmpty() && state == null }
            ?.let {
                // Codes longer than 36 characters are dropped: a 36-character extra prefills the
                // field, while a 37-character one leaves the view model's value untouched.
                if (it.length <= 36) {
                    viewModel.promoCode.value = it
                }
            }

        // Because the activity draws edge to edge, the screen and sheets have to add system bar
        // and navigation bar padding themselves.
        enableEdgeToEdge()

        setContent {
            PromoCodeScreen(
                promoCodeFlow = viewModel.promoCodeFlow,
                inProgressFlow = viewModel.isLoading,
                errorDismissedFlow = viewModel.dismissEventFlow,
                redeemResultFlow = viewModel.redeemResultFlow,
                interact = { interaction ->
                    when (interaction) {
                        // Close and ClosePromoCodeRedeemedBottomSheet both just finish; the result
                        // carried by the latter is not read here.
                        PromoCodeInteraction.Close -> finish()
                        is PromoCodeInteraction.PromoCodeChanged -> viewModel.promoCode.value = interaction.value
                        is PromoCodeInteraction.AddPromoCode -> {
                            // Submits first, then records the click with the button label carried
                            // in the interaction.
                            viewModel.submitPromoCode()
                            trackClick(interaction.cta)
                        }
                        is PromoCodeInteraction.OpenMyRewards -> {
                            // Starts the rewards center, tracks the click, then finishes, so back
                            // navigation from rewards does not return to this screen.
                            navigateToActivity(RewardsCenterActivity::class)
                            trackClick(interaction.cta)
                            finish()
                        }
                        is PromoCodeInteraction.ClosePromoCodeRedeemedBottomSheet -> finish()
                    }
                },
            )
        }
    }
}
