/*
 * Compose screen for picking a period filter, returned as an activity result. An incoming
 * FilterItem is placed in the view model before the UI is built. The screen observes the view
 * model's period list and active-filter flows. Save sends the view model's chosen filter back
 * under the same extra key, item clicks go to the view model, and Back closes the screen.
 */
package com.fenbenix.chevron.feature.filter

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.receipts.FilterItem
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class FilterSelectPeriodActivity :
    Hilt_FilterSelectPeriodActivity<FilterSelectPeriodViewModel>() {

    companion object {

    }

    override val viewModel: FilterSelectPeriodViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 (TIRAMISU) the typed overload is used. Older versions cast the untyped
        // result, and any other type becomes null.
        val filterItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("SELECTED_ITEM_EXTRA", FilterItem::class.java)
        } else {
            intent.getSerializableExtra("SELECTED_ITEM_EXTRA") as? FilterItem
        }
        // A missing or empty filter leaves the view model's defaults as they are. selectedFilter
        // must be set before updateAdapter() so the list reflects it.
        if (filterItem != null && !filterItem.isEmpty) {
            viewModel.selectedFilter = filterItem
            viewModel.updateAdapter()
        }
        enableEdgeToEdge()
        setContent {
            AppTheme {
                FilterSelectPeriodScreen(
                    periodItemsFlow = viewModel.selectDatePeriodHelper.listItems,
                    isFilterSelectedFlow = viewModel.hasActiveFilter,
                    interact = { interaction ->
                        when (interaction) {
                            is FilterSelectPeriodScreenInteractions.SaveClick -> {
                                // The click is recorded before the result is built and the screen
                                // closes.
                                trackClick(interaction.textId)
                                val returnIntent = Intent()
                                // The extra uses the same key as the input, so the caller reads
                                // its answer the same way it sent it.
                                returnIntent.putExtra(
                                    "SELECTED_ITEM_EXTRA",
                                    viewModel.getSelectedFilterItem()
                                )
                                setResult(RESULT_OK, returnIntent)
                                finish()
                            }
                            is FilterSelectPeriodScreenInteractions.BackClick -> {
                                // No result is set here, so the caller receives the default
                                // RESULT_CANCELED.
                                finish()
                            }
                            is FilterSelectPeriodScreenInteractions.ItemClick ->
                                viewModel.onItemClick(interaction.selectReceiptPeriodItem)
                        }
                    },
                )
            }
        }
    }

}
