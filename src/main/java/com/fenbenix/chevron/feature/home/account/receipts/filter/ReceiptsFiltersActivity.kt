/*
 * Shows the receipts filter list on top of the shared selector activity and returns a picked
 * custom period to its caller. onCreate registers a result launcher first, then sets the Compose
 * content. Picking a custom period sends this activity's own FilterItem on to
 * FilterSelectPeriodActivity. A successful reply from there becomes this activity's result, and
 * the activity then finishes.
 */
package com.fenbenix.chevron.feature.home.account.receipts.filter

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.common.selector.SelectorViewModel
import com.fenbenix.chevron.feature.filter.FilterSelectPeriodActivity
import com.fenbenix.chevron.feature.home.account.receipts.FilterItem
import com.fenbenix.chevron.feature.common.selector.SelectorActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(SelectorActivity::class)
class ReceiptsFiltersActivity : Hilt_ReceiptsFiltersActivity() {

    /**
     * Hilt supplies this view model, and its items flow feeds the list. Using viewModels() ties it
     * to this activity, so it survives configuration changes.
     */
    override val viewModel: SelectorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launcher is registered during onCreate because AndroidX rejects registration once
        // the activity is started. On any result other than RESULT_OK the callback does nothing,
        // so this screen stays open.
        val getResultOpenPeriod = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The typed getSerializableExtra overload exists only from API 33 on
                val selectedItem = result.data?.let { resultData ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        resultData.getSerializableExtra("SELECTED_ITEM_EXTRA", FilterItem::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        resultData.getSerializableExtra("SELECTED_ITEM_EXTRA") as? FilterItem
                    }
                }
                // selectedItem is null when the reply lacks the extra or holds another type, and
                // that null is put under the same key.
                val data = Intent().apply {
                    putExtra("SELECTED_ITEM_EXTRA", selectedItem)
                }
                setResult(RESULT_OK, data)
                // Finishing right after setResult sends the picked period straight to the caller
                // instead of leaving the filter list open.
                finish()
            }
        }

        enableEdgeToEdge()
        setContent {
            ReceiptsFiltersScreen(
                viewModel.items,
                onClickBack = ::finish,
                onPickCustomPeriod = {
                    val filterItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Passes the FilterItem this activity was started with to the period
                        // screen under the same key, or null when there is none.
                        intent.getSerializableExtra("SELECTED_ITEM_EXTRA", FilterItem::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("SELECTED_ITEM_EXTRA") as? FilterItem
                    }
                    val selectedItem = Bundle().apply { putSerializable("SELECTED_ITEM_EXTRA", filterItem) }
                    launchActivityForResult(getResultOpenPeriod, FilterSelectPeriodActivity::class, selectedItem)
                },
            )
        }
    }
}
