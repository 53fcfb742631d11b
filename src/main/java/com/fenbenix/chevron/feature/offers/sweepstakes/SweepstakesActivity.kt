/*
 * Shows one sweepstake offer and lets the user choose how many entries to buy with points.
 * onCreate reads the Sweepstake from the launching intent and seeds the view model's state with
 * it, the user's points and a per-purchase limit taken from preferences, then renders
 * SweepstakesScreen. Every user action comes back through onInteraction, which edits the same
 * mutableState or finishes the activity. A missing extra closes the screen before any UI is set.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesInteraction
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesScreen
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update

@AndroidEntryPoint(BaseChevronActivity::class)
class SweepstakesActivity : Hilt_SweepstakesActivity<SweepstakesViewModel>() {

  override val viewModel: SweepstakesViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The typed getParcelableExtra overload is used from API 34 on; older versions use the
    // deprecated untyped call with a safe cast, so an extra of the wrong type yields null there.
    val sweepstake = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      intent.getParcelableExtra(KEY_SWEEPSTAKE, Sweepstake::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<Parcelable>(KEY_SWEEPSTAKE) as? Sweepstake
    }
    if (sweepstake == null) {
      NonFatalLogger.logger?.invoke(IllegalStateException("Sweepstake is null"), emptyMap())
      finish()
      return
    }
    with(viewModel) {
      mutableState.update {
        val userPoints = localUserHelper.rewardsState.value.points
        val userPreferences = localUserHelper.preferencesHelper.preferences
        // A non-zero purchasedEntries already held in state wins over the sweepstake's own count,
        // and the limit falls back to 1 when the preference is unset.
        it.copy(
          sweepstake = sweepstake,
          purchasedEntries = it.purchasedEntries.takeIf { purchasedEntries ->
            purchasedEntries != 0
          } ?: sweepstake.purchasedEntries,
          maxAllowedItemsPerOfferPurchase = userPreferences.getInt("MAX_ALLOWED_ITEMS_PER_OFFER_PURCHASE", 1)
        ).withPoints(userPoints)
      }
    }
    enableEdgeToEdge()
    setContent { SweepstakesScreen(viewModel.state, ::onInteraction) }
  }

  private fun onInteraction(interaction: SweepstakesInteraction?) {
    when (interaction) {
      SweepstakesInteraction.Back -> finish()
      is SweepstakesInteraction.Terms -> trackClick(interaction.label)
      SweepstakesInteraction.IncreaseEntries -> viewModel.mutableState.update { state ->
        // One more entry only while the points left cover it and the purchase limit allows it.
        val remainingPoints = state.userPoints - state.entryPointCost
        // Example: with 1000 points, 300 per entry and 2 entries, the cost is 600 and 400 remain,
        // so entries becomes 3; at 3 entries only 100 remain and the count stays.
        if (remainingPoints >= (state.sweepstake?.pointsPerEntry ?: 0) &&
          state.entries < state.maxAllowedItemsPerOfferPurchase
        ) state.copy(entries = state.entries + 1) else state
      }
      // Entries never drop below 1.
      SweepstakesInteraction.DecreaseEntries -> viewModel.mutableState.update { state ->
        if (state.entries > 1) state.copy(entries = state.entries - 1) else state
      }
      is SweepstakesInteraction.ConfirmPendingPurchase -> {
        viewModel.confirmPurchase()
        trackClick(interaction.label)
      }
      is SweepstakesInteraction.DismissPurchaseNotification -> {
        viewModel.mutableState.update { it.copy(purchaseNotification = null) }
        interaction.label?.let { trackClick(it) }
        finish()
      }
      // The purchase sheet was dismissed without its button.
      null -> viewModel.mutableState.update { it.copy(purchaseNotification = null) }
    }
  }

  companion object {
    const val KEY_SWEEPSTAKE = "KEY_SWEEPSTAKE"
  }

}
