package com.fenbenix.chevron.feature.offers.restricted

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class RestrictedOffersEnrollmentActivity : Hilt_RestrictedOffersEnrollmentActivity<RestrictedOffersEnrollmentViewModel>() {

  override val viewModel: RestrictedOffersEnrollmentViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContent { RestrictedOffersContent() }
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
