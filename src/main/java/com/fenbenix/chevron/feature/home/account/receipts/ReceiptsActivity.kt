/*
 * Shows the user's receipt history in a Compose screen backed by ReceiptsViewModel, and sends
 * filter choices through a separate filter activity. In onCreate it sets the view model's labels,
 * registers a result launcher and collects filterOptionsFlow while the activity is started. Each
 * unhandled event opens the filter screen with the offered items and the current filter. The
 * chosen FilterItem comes back through handleFilterResult, which requests receipts for it and logs
 * an analytics event. The companion holds US-locale date formats and picks a display title for a
 * receipt.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFiltersActivity
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.fenbenix.chevron.model.receipt.ReceiptType
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * This activity allows the user to view their old receipts
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class ReceiptsActivity: Hilt_ReceiptsActivity<ReceiptsViewModel>() {
    override val viewModel: ReceiptsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The labels are set before setContent, so the first composition of the screen already
        // reads them.
        viewModel.filterLabel = getString(R.string.no_filter)
        viewModel.monthLabel = getString(R.string.this_month)

        // Registering in onCreate meets the rule that result launchers be registered before the
        // activity is started.
        val startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result ->
                handleFilterResult(result)
            }

        // filter button observer
        viewModel.filterOptionsFlow.flowWithLifecycle(
            this.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            // Only content returned by getContentIfNotHandled opens the filter screen; a null
            // event or null content is skipped.
            event ->
            event?.getContentIfNotHandled()?.let { items ->
                val filters = viewModel.filterFlow.value

                launchActivityForResult(
                    startForResult,
                    ReceiptsFiltersActivity::class,
                    Bundle().apply {
                        putParcelableArrayList(
                            "ITEMS_EXTRA",
                            ArrayList(items)
                        )
                        // The current filter goes under the same key that handleFilterResult reads
                        // the chosen filter back from.
                        putSerializable("SELECTED_ITEM_EXTRA", filters)
                        putParcelable(
                            "SCREEN_DATA_EXTRA",
                            CoreAnalytics.ScreenData("receiptsFilter", "receipts")
                        )
                    }
                )
                trackClick(R.string.filters)
            }
        }.launchIn(lifecycleScope)

        enableEdgeToEdge()

        setContent {
            AppTheme {
                ReceiptsScreen(viewModel, remember { ReceiptsInteractionHandler(this) })
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on resume only when no request is running and the default, empty filter is in
        // effect, so a filter the user applied is not replaced by an unfiltered fetch.
        if (!viewModel.isLoading.value && viewModel.isDefaultFilter && viewModel.filterFlow.value.isEmpty) {
            viewModel.requestReceipts()
        }
    }

    private fun handleFilterResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // typed lookup is only available from API 33 on
            val nextFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra("SELECTED_ITEM_EXTRA", FilterItem::class.java)
            } else {
                data.getSerializableExtra("SELECTED_ITEM_EXTRA") as? FilterItem
            }
            // A cancelled result, missing data or a null filter leads to no request and no
            // analytics event.
            if (nextFilter != null) {
                viewModel.requestReceipts(nextFilter)

                requireAnalyticsHelper().trackEvent(
                    "apply_history_filter",
                    mapOf(
                        "filter_name" to (result.data?.getStringExtra("SELECTED_ITEM_TITLE_EXTRA") ?: "Custom"),
                        "filter_applied" to 1
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Locale.US keeps English month names on any device; the first pattern gives the full
         * month name and day, and the second adds a four-digit year.
         */
        val monthDayFormat = SimpleDateFormat("MMMM d", Locale.US)
        val monthDayYearFormat = SimpleDateFormat("MMMM d, yyyy", Locale.US)

        /*
         * Get the best possible title for a receipt. Title > Description > Type ('Reward, Purchase')
         */
        fun toFormatter(receiptSummary: ReceiptSummary): StringFormatter {
            // Checks run in order, so a receipt with an empty title but description "Car wash"
            // shows "Car wash"; with both empty, Purchase gets the purchase string and every other
            // type gets the reward string.
            return when {
                receiptSummary.title.isNotEmpty() -> StringFormatter(receiptSummary.title)
                receiptSummary.description.isNotEmpty() -> StringFormatter(receiptSummary.description)
                receiptSummary.type == ReceiptType.Purchase -> StringFormatter(R.string.purchase)
                receiptSummary.type == ReceiptType.Reward -> StringFormatter(R.string.reward)
                else -> StringFormatter(R.string.reward)
            }
        }
    }
}
