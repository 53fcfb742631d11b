/*
 * Draws the store locator filter screen as a column: a top row with close and reset buttons, a
 * title, a scrolling body of up to three category sections, and a full-width apply button. The
 * screen holds no state of its own; every user action becomes a StoreLocatorFiltersInteraction
 * passed to the single interact callback. StoreLocatorFiltersView connects that callback to a
 * dialog and its view model. Close dismisses the dialog, reset clears all selections, and apply
 * hands the selections on before dismissing. Tapping a feature flips that item's selected flow
 * directly.
 */
package com.fenbenix.chevron.feature.storelocator.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.update
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.ButtonClose
import com.fenbenix.chevron.utils.compose.buttonBase
import com.fenbenix.chevron.utils.compose.primaryButtonResource

@Composable
fun StoreLocatorFiltersScreen(
    paymentsAndRewards: List<FilterItem>,
    products: List<FilterItem>,
    amenities: List<FilterItem>,
    interact: (StoreLocatorFiltersInteraction) -> Unit
) {
    Column(
        modifier = Modifier.systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            ButtonClose(onClick = { interact(StoreLocatorFiltersInteraction.CloseSelected) })
            // The weighted spacer takes all the free width in the row, so the close button stays
            // at the start and the reset button sits at the end.
            Spacer(modifier = Modifier.weight(1f))
            // The label is resolved here because stringResource only works in composable scope,
            // not inside the onClick lambda; the resolved text then travels with the ResetSelected
            // interaction.
            val resetText = stringResource(R.string.reset)
            buttonBase(
                modifier = Modifier.padding(8.dp),
                text = resetText,
                colors = ChevronButtonDefaults.colorsText(
                    contentColor = AppTheme.palette.brandPrimary
                ),
                onClick = { interact(StoreLocatorFiltersInteraction.ResetSelected(resetText)) }
            )
        }
        Text(
            text = stringResource(R.string.filter),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 12.dp),
            style = AppTheme.typography.title,
            color = AppTheme.palette.textPrimary
        )
        // Weight 1f gives this column all the height left between the title and the apply button,
        // so only the category list scrolls and apply stays on screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // An empty category is left out entirely, title included, for example when every
            // feature in it is disabled in the user's preferences.
            if (paymentsAndRewards.isNotEmpty()) {
                StoreLocatorFiltersCategoryView(
                    modifier = Modifier,
                    titleRes = R.string.payment_and_rewards,
                    items = paymentsAndRewards,
                    interact = interact
                )
            }
            if (products.isNotEmpty()) {
                StoreLocatorFiltersCategoryView(
                    modifier = Modifier,
                    titleRes = R.string.products,
                    items = products,
                    interact = interact
                )
            }
            if (amenities.isNotEmpty()) {
                StoreLocatorFiltersCategoryView(
                    modifier = Modifier,
                    titleRes = R.string.amenities,
                    items = amenities,
                    interact = interact
                )
            }
        }
        // Resolved outside the lambda for the same reason as the reset label; the text is carried
        // by ApplySelected.
        val applyText = stringResource(R.string.apply)
        primaryButtonResource(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            textRes = R.string.apply,
            onClick = { interact(StoreLocatorFiltersInteraction.ApplySelected(applyText)) }

        )
    }
}

/** The dialog's content: the filter lists of its view model, each action applied to them or to the dialog. */
@Composable
fun StoreLocatorFiltersView(dialog: StoreLocatorFiltersDialog) {
    val viewModel = dialog.viewModel
    StoreLocatorFiltersScreen(
        paymentsAndRewards = viewModel.paymentsAndRewardsItems,
        products = viewModel.productItems,
        amenities = viewModel.amenityItems,
    ) { interaction ->
        when (interaction) {
            // Closing does not emit on filterEvents, but any toggles already made stay set on the
            // view model's items.
            StoreLocatorFiltersInteraction.CloseSelected -> dialog.dismiss()
            is StoreLocatorFiltersInteraction.ResetSelected -> viewModel.reset()
            is StoreLocatorFiltersInteraction.ApplySelected -> {
                // The items are emitted first, while the view model is still in use, and only then
                // is the dialog dismissed.
                viewModel.apply()
                dialog.dismiss()
            }
            is StoreLocatorFiltersInteraction.FeatureFilterSelected -> interaction.filter.mutableSelected.update { !it }
        }
    }
}
