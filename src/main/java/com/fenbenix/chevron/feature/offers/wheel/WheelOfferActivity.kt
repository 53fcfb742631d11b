/*
 * Hosts the wheel offer screen. It reads an Offer from the launching intent, seeds the
 * Hilt-provided view model with it, and then draws edge-to-edge under the app theme. The screen
 * receives the view model's UI state and command flows, plus an interaction handler bound to this
 * activity.
 */
package com.fenbenix.chevron.feature.offers.wheel

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferScreen
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class WheelOfferActivity : Hilt_WheelOfferActivity<WheelOfferViewModel>() {

    public override val viewModel: WheelOfferViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android 14 and later use the typed getParcelableExtra. Older versions use the deprecated
        // form with a safe cast, so a missing or mismatched extra gives null.
        @Suppress("DEPRECATION")
        val offer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra(OFFER_KEY, Offer::class.java)
        } else {
            intent.getParcelableExtra(OFFER_KEY) as? Offer
        }

        // Without an offer, nothing is seeded and OFFER_PRICE is ignored.
        if (offer != null) {
            viewModel.setOfferData(offer)
            // The hasExtra check means the 0 default never overwrites lastSpinOfferId when the
            // extra is absent.
            if (intent.hasExtra(OFFER_PRICE)) {
                viewModel.lastSpinOfferId = intent.getIntExtra(OFFER_PRICE, 0)
            }
        }

        enableEdgeToEdge()

        setContent {
            AppTheme {
                WheelOfferScreen(
                    uiStateFlow = viewModel.uiState,
                    commandFlow = viewModel.commands,
                    interact = WheelOfferInteractionHandler(this),
                )
            }
        }
    }

    companion object {
        const val OFFER_KEY = "OFFER_KEY"
        const val OFFER_PRICE = "OFFER_PRICE"
    }
}
