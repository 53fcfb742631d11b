package com.fenbenix.chevron.feature.pay

import androidx.lifecycle.viewModelScope
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.security.pin.create.CreatePinActivity

class LinkAchRequestHandler(
  private val activity: BasePayActivity<*>,
  private val launcher: ActivityResultLauncher<Intent>
) {

  /**
   * ACH linking starts only when a PIN exists. Otherwise CreatePinActivity is launched through
   * launcher, and linking is not started here.
   */
  suspend fun run() {

    activity.apply {

      // determine if PIN has been created
      val extras = viewModel.localUserHelper.hasPin()

      // if a PIN has been created then proceed with linking ACH otherwise
      // launch the activity to create a pin
      if (extras) {
        // start an ACH link session
        achHelper.linkAch(viewModel.screenName, viewModel.viewModelScope.coroutineContext)
      } else {
        // launch the create pin activity with a return result
        launchActivityForResult(launcher, CreatePinActivity::class)
      }
    }
  }
}
