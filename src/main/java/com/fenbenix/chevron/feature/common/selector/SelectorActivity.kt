/*
 * Shows a single-choice list built from intent extras and returns the chosen value to the caller.
 * onCreate sets the Compose content first, then fills the view model's itemsState from the extras,
 * passes any analytics screen data to it, and starts collecting its itemSelected flow. Every row
 * model gets that same flow, so a tap on a row comes back here as a key. The activity then
 * unchecks the other rows, sets RESULT_OK with the value and its title, and finishes. If the items
 * are missing or empty, a non-fatal error is logged and the activity finishes without setting a
 * result.
 */
package com.fenbenix.chevron.feature.common.selector

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.fenbenix.chevron.utils.compose.AppTheme

@AndroidEntryPoint(BaseChevronActivity::class)
open class SelectorActivity : Hilt_SelectorActivity<SelectorViewModel>() {

    override val viewModel by viewModels<SelectorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // A missing TITLE_EXTRA becomes an empty title.
                SelectorScreen(intent.getStringExtra(TITLE_EXTRA).orEmpty(), viewModel.items)
            }
        }
        extractAndApplyItemsFromIntent()
        extractAndApplyScreenDataFromIntent()
        obtainSelectorResultFromViewModel()
    }

    private fun extractAndApplyItemsFromIntent() {
        // The typed getter is used from API 33 and the deprecated untyped one below that. When the
        // extra is absent, selectedItem is null, so any row whose item is also null starts
        // checked.
        val selectedItem: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(SELECTED_ITEM_EXTRA, Serializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(SELECTED_ITEM_EXTRA)
        }
        val selectableItems: ArrayList<SelectorItem>? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intent.getParcelableArrayListExtra(ITEMS_EXTRA, SelectorItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableArrayListExtra(ITEMS_EXTRA)
            }

        // The rows are only built when at least one item was passed, so the later lookups in
        // itemsState can find a match.
        if (selectableItems.isNullOrEmpty()) {
            val exceptionMessage = "Selectable items are not provided to SelectorActivity in intent's extras."
            NonFatalLogger.logger?.invoke(IllegalStateException(exceptionMessage), emptyMap())
            finish()
            return
        }

        // Each row is checked by equals against the preselected value, so more than one row can
        // start checked if their values are equal.
        viewModel.itemsState.value = selectableItems.map { item ->
            SelectorItemViewModel(
                itemValue = item.item,
                title = item.title,
                checked = (item.item == selectedItem),
                iconResId = item.imageRes,
                tintColor = item.imageColor,
                itemSelected = viewModel.itemSelected,
            )
        }
    }

    private fun extractAndApplyScreenDataFromIntent() {
        val screenData: CoreAnalytics.ScreenData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intent.getParcelableExtra(SCREEN_DATA_EXTRA, CoreAnalytics.ScreenData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(SCREEN_DATA_EXTRA) as? CoreAnalytics.ScreenData
            }

        if (screenData != null) {
            viewModel.setScreenParams(screenData.name, screenData.appSection)
        }
    }

    private fun obtainSelectorResultFromViewModel() {
        lifecycleScope.launch {
            // filterNotNull drops null emissions. flowWithLifecycle stops collecting below STARTED
            // and starts again when the activity is next started.
            viewModel.itemSelected.filterNotNull().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { extraItemKey ->
                viewModel.itemsState.value.firstOrNull { it.itemValue == extraItemKey }?.let { selectedItem ->
                    viewModel.itemsState.value.forEach { selectorItemViewModel ->
                        if (selectorItemViewModel.itemValue != extraItemKey) {
                            // Only rows with a different value are unchecked here, and the tapped
                            // row's own state is left as it is.
                            selectorItemViewModel.checkedState.value = false
                        }
                    }
                    // The result carries the selected value under SELECTED_ITEM_EXTRA and its
                    // display title under SELECTED_ITEM_TITLE_EXTRA.
                    setResult(
                        RESULT_OK,
                        Intent()
                            .putExtra(SELECTED_ITEM_EXTRA, extraItemKey)
                            .putExtra(SELECTED_ITEM_TITLE_EXTRA, selectedItem.title),
                    )
                    finish()
                }
            }
        }
    }

    override fun inject() {
        // no-op
    }

    companion object {
        const val ITEMS_EXTRA = "ITEMS_EXTRA"
        const val SELECTED_ITEM_EXTRA = "SELECTED_ITEM_EXTRA"
        const val SELECTED_ITEM_TITLE_EXTRA = "SELECTED_ITEM_TITLE_EXTRA"
        const val SCREEN_DATA_EXTRA = "SCREEN_DATA_EXTRA"
        const val TITLE_EXTRA = "TITLE_EXTRA"
    }
}
