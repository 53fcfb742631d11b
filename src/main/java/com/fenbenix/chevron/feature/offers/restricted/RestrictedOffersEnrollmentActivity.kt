package com.fenbenix.chevron.feature.offers.restricted

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesActivity
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesMode
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class RestrictedOffersEnrollmentActivity : Hilt_RestrictedOffersEnrollmentActivity<RestrictedOffersEnrollmentViewModel>() {

  override val viewModel: RestrictedOffersEnrollmentViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContent {
      RestrictedOffersEnrollmentScreen(viewModel.ageVerifiedState, viewModel.identityVerified, ::onInteraction)
    }
  }

  private fun onInteraction(interaction: RestrictedOffersEnrollmentInteraction) {
    // The three choices differ only in the product type the preferences screen is opened for.
    val type = when (interaction) {
      RestrictedOffersEnrollmentInteraction.Back -> {
        finish()
        return
      }
      RestrictedOffersEnrollmentInteraction.Alcohol -> ProductPreferencesType.Alcohol
      RestrictedOffersEnrollmentInteraction.Tobacco -> ProductPreferencesType.Tobacco
      RestrictedOffersEnrollmentInteraction.All -> ProductPreferencesType.AlcoholTobacco
    }
    navigateToActivity(
      ProductPreferencesActivity::class,
      bundle = ProductPreferencesActivity.createArguments(ProductPreferencesMode.RestrictedOffersEnrollment, type),
    )
  }

  /**
   * init runs on every start, so flags stored while the screen was hidden are reloaded when it
   * returns.
   */
  override fun onStart() {
    super.onStart()
    viewModel.init()
  }
}
