/*
 * Shows one offer's details. onCreate reads the Offer from the intent, passes it to the view
 * model, logs an offer_view event, and then draws OfferDetailsScreen from the view model's state,
 * with an interaction handler built from this activity. A coroutine watches activation successes
 * and vibrates the device. trackScreenView reads the offer back from view-model state, so it logs
 * nothing until init has set one.
 */
package com.fenbenix.chevron.feature.offers.details

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsScreen
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.HapticVibrator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class OfferDetailsActivity : Hilt_OfferDetailsActivity<OfferDetailsViewModel>() {

    public override val viewModel: OfferDetailsViewModel by viewModels()

    override fun openHome() {
        // Nothing to do for this screen.
    }

    override fun trackScreenView() {
        val localUserHelper = viewModel.localUserHelper
        // When state holds no offer yet, no screen view is logged.
        viewModel.state.value.offer?.let { offer ->
            localUserHelper.analyticsHelper.logScreenView(
                screenData = viewModel.createScreenData(),
                additionalParams = mutableMapOf<String, Any>(
                    "offer_type" to offer.category.rawValue,
                    "offer_title" to offer.title,
                    "offer_view" to 1
                ).apply {
                    // offer_label is added only when the retailer name is non-null. The event in
                    // onCreate instead falls back to "unknown".
                    offer.retailer?.name?.let { merchantName ->
                        put("offer_label", merchantName)
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 34 and above use the typed overload. Older versions use the untyped call with a safe
        // cast, so an extra of another type becomes null.
        val offer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra(
                "OFFER_DATA_EXTRA_KEY",
                Offer::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("OFFER_DATA_EXTRA_KEY") as? Offer
        }

        if (offer != null) {
            viewModel.init(offer)

            // A null or empty retailer name is reported as "unknown".
            requireAnalyticsHelper().trackEvent(
                "offer_view",
                params = mutableMapOf(
                    "offer_title" to offer.title,
                    "offer_type" to offer.category.rawValue,
                    "offer_label" to if(offer.retailer?.name.isNullOrEmpty()) "unknown" else offer.retailer?.name,
                ).apply {
                    // offer_locked is sent only for purchasable offers. It is "No" when redeemData
                    // is available and "Yes" otherwise.
                    if (offer.isPurchasableOffer) {
                        put("offer_locked", if (offer.redeemData.isAvailable) "No" else "Yes")
                    }
                }
            )
        } else {
            // Without an offer the screen cannot be shown, so the activity closes.
            finish()
        }

        // Vibrate whenever an activation succeeds.
        lifecycleScope.launch {
            // Collection pauses below STARTED and resumes when the activity returns. A null event,
            // or a null from getContentIfNotHandled, skips the vibration.
            viewModel.activationSuccess
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let {
                        HapticVibrator.vibrate(context = this@OfferDetailsActivity)
                    }
                }
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                OfferDetailsScreen(
                    isLoading = viewModel.isLoading,
                    state = viewModel.state,
                    redeemState = viewModel.redeemState,
                    purchaseSuccess = viewModel.purchaseSuccess,
                    activationSheet = viewModel.activationSheet,
                    interact = OfferDetailsInteractionHandler(this),
                )
            }
        }
    }

    companion object
}
