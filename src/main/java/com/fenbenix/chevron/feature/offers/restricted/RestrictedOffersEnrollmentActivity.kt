/*
 * Hosts the restricted offers enrollment screen. onCreate turns on edge-to-edge drawing and sets
 * Compose content that reads the view model's age and identity verification flows. onStart calls
 * init, so the flags reload each time the activity becomes visible. The dispatcher is wrapped in
 * remember, so recomposition reuses one instance.
 */
package com.fenbenix.chevron.feature.offers.restricted

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class RestrictedOffersEnrollmentActivity : Hilt_RestrictedOffersEnrollmentActivity<RestrictedOffersEnrollmentViewModel>() {

  override val viewModel: RestrictedOffersEnrollmentViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContent {
      RestrictedOffersEnrollmentScreen(viewModel.ageVerifiedState, viewModel.identityVerified, remember { InteractionDispatcher(this, 10) })
    }
  }

  override fun onStart() {
    super.onStart()
    viewModel.init()
  }
}
