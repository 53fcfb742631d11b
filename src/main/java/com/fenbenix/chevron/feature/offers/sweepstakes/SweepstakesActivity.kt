package com.fenbenix.chevron.feature.offers.sweepstakes

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update

@AndroidEntryPoint(BaseChevronActivity::class)
class SweepstakesActivity : Hilt_SweepstakesActivity<SweepstakesViewModel>() {

  override val viewModel: SweepstakesViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The typed overload only runs on UPSIDE_DOWN_CAKE and newer. Older versions use a safe cast,
    // so a wrong type gives null instead of a crash.
    val sweepstake = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      intent.getParcelableExtra(KEY_SWEEPSTAKE, Sweepstake::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<Parcelable>(KEY_SWEEPSTAKE) as? Sweepstake
    }
    // Without a sweepstake there is nothing to show. The screen logs a non-fatal error, which is
    // skipped if no logger is set, then closes. The return stops state setup and setContent from
    // running.
    if (sweepstake == null) {
      NonFatalLogger.logger?.invoke(IllegalStateException("Sweepstake is null"), emptyMap())
      finish()
      return
    }
    with(viewModel) {
      mutableState.update {
        val userPoints = localUserHelper.rewardsState.value.points
        val userPreferences = localUserHelper.preferencesHelper.preferences
        withPoints(
          it.copy(
            sweepstake = sweepstake,
            purchasedEntries = it.purchasedEntries.takeIf { purchasedEntries ->
              purchasedEntries != 0
            } ?: sweepstake.purchasedEntries,
            maxAllowedItemsPerOfferPurchase = userPreferences.getInt("MAX_ALLOWED_ITEMS_PER_OFFER_PURCHASE", 1)
          ), userPoints
        )
      }
    }
    enableEdgeToEdge()
    setContent { SweepstakePage() }
  }

  companion object {
    const val KEY_SWEEPSTAKE = "KEY_SWEEPSTAKE"
  }

}
