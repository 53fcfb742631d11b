package com.fenbenix.chevron.feature.pay

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.FlowCollector

/** Minimal collector that handles one-off event emissions (need for activity return result) */
class ActivityLaunchCollector(
  private val activity: BasePayActivity<*>,
  private val launcher: ActivityResultLauncher<Intent>,
) : FlowCollector<Event<Unit>?> {

  /**
   * A null value, or an event whose getContentIfNotHandled returns null, launches nothing, so an
   * event already handled does not open the screen again.
   */
  override suspend fun emit(value: Event<Unit>?) {

    value?.getContentIfNotHandled()?.let {

      // launch the add pay method activity for result
      activity.apply {

        // launch the "Add Pay Method" activity for a result
        launchActivityForResult(
          launcher,
          AddPayMethodActivity::class,
          AddPayMethodActivity.modeBundle(AddPayMethodMode.Select)
        )
      }
    }
  }
}
