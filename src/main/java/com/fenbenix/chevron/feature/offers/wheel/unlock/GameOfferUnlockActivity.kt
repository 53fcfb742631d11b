/*
 * Hosts the offer-unlock Compose screen: onCreate reads an Offer from the launching intent, hands
 * it to the view model, then renders GameOfferUnlockScreen from the view model's state. A
 * lifecycle-bound collector listens to offerClicked and opens WheelOfferActivity with the emitted
 * offer.
 */
package com.fenbenix.chevron.feature.offers.wheel.unlock

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferActivity
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Activity which will hold the [GameOfferUnlockScreen].
 */
@AndroidEntryPoint(BaseChevronActivity::class)
internal class GameOfferUnlockActivity :
    Hilt_GameOfferUnlockActivity<GameOfferUnlockViewModel>() {

    override val viewModel: GameOfferUnlockViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 34 and above the typed overload is used; older versions use the deprecated
        // untyped call plus a safe cast, so a missing or non-Offer extra yields null.
        @Suppress("DEPRECATION")
        val offer: Offer? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra(OFFER_KEY, Offer::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(OFFER_KEY) as? Offer
        }
        // When no offer arrives, updateOffer is not called.
        if (offer != null) {
            viewModel.updateOffer(offer)
        }

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts on return,
            // so navigation cannot fire while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.offerClicked.collect {
                    navigateToActivity(WheelOfferActivity::class, bundle = Bundle().apply {
                        putParcelable(OFFER_KEY, it)
                        // The price comes from the current state, not from the emitted offer; if
                        // the offer, its redeemData or costInPoints is null, return@apply leaves
                        // OFFER_PRICE out, but navigation still happens.
                        putInt("OFFER_PRICE", viewModel.state.value.offer?.redeemData?.costInPoints ?: return@apply)
                    })
                }
            }
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                GameOfferUnlockScreen(viewModel.state, GameOfferUnlockInteractionHandler(this))
            }
        }
    }

    companion object {
        private const val OFFER_KEY = "OFFER_KEY"
    }
}
