/*
 * Starts the period selection screen for a result, forwarding the filter item this screen's own
 * intent carried; the answer returns through periodLauncher.
 */
package com.fenbenix.chevron.feature.home.account.receipts.filter

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.text.util.ZE48jQDaUjYaQqvBY7EhsyZBnvfy8
import com.fenbenix.chevron.feature.filter.FilterSelectPeriodActivity
import com.fenbenix.chevron.feature.home.account.receipts.FilterItem

/**
 * Opens [FilterSelectPeriodActivity], passing on the filter this screen was started with.
 */
class SelectPeriodAction(
  private val activity: ReceiptsFiltersActivity,
  private val periodLauncher: ActivityResultLauncher<Intent>
) : () -> Unit {

  override fun invoke() {
    // From API 33 the item is read through a helper; earlier versions read the serializable extra,
    // where a missing or mistyped extra gives null.
    val selectedItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      ZE48jQDaUjYaQqvBY7EhsyZBnvfy8.Gft5au1PLPw7S9r(activity.intent) as FilterItem?
    } else activity.intent.getSerializableExtra("SELECTED_ITEM_EXTRA") as? FilterItem

    activity.launchActivityForResult(periodLauncher,
        activityClass = FilterSelectPeriodActivity::class,
        extras = Bundle().apply {
          // A null item is still stored under the key.
          putSerializable("SELECTED_ITEM_EXTRA", selectedItem)
        })
  }
}
