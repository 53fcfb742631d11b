package com.fenbenix.chevron.feature.home.account.receipts

import android.os.Build
import androidx.core.text.util.ZE48jQDaUjYaQqvBY7EhsyZBnvfy8

/**
 * Applies the filter returned by the filter selection screen and logs the choice.
 */
class FilterResultCallback(private val activity: ReceiptsActivity) : androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {

  override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
    // A cancelled or other result code leaves the current filter and list unchanged.
    if (result.resultCode != android.app.Activity.RESULT_OK) return

    result.data ?: return

    // The extra is read one way on API 33 and above and another way below. If it is missing or not
    // a FilterItem, nothing changes.
    val selectedItem = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      ZE48jQDaUjYaQqvBY7EhsyZBnvfy8.Gft5au1PLPw7S9r(result.data!!) as FilterItem?
    }else result.data!!.getSerializableExtra("SELECTED_ITEM_EXTRA") as? FilterItem)
        ?: return

    val viewModel = activity.viewModel as ReceiptsViewModel
    // update current underlying filter and load data
    viewModel.selectedFilter.value = selectedItem
    // The analytics event below reports "Custom" when the title extra is absent.
    viewModel.launchRequest(RequestReceiptsTask(selectedItem, viewModel, null))

    // log analytics that user has applied history filter
    activity.analyticsHelper.logEvent("apply_history_filter",
        mapOf("filter_name" to (result.data?.getStringExtra("SELECTED_ITEM_TITLE_EXTRA")
            ?: "Custom"), "filter_applied" to 1))
  }
}
