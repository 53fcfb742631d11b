/*
 * Renders a period picker with a back-and-title row, a three-column grid of year headers and month
 * cells, and a save button. State comes from two flows, and each of the three actions (back, month
 * click and save) is sent out through the one interact callback as a
 * FilterSelectPeriodScreenInteractions value. Each cell's shape, colour and clickability come only
 * from its selectedMode and disabled fields, and its month label is worked out from its date.
 */
package com.fenbenix.chevron.feature.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.PrimaryButton
import com.fenbenix.chevron.utils.compose.WhiteStatusBar

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FilterSelectPeriodScreen(
    periodItemsFlow: StateFlow<List<SelectReceiptPeriodItem>>,
    isFilterSelectedFlow: MutableStateFlow<Boolean>,
    interact: (FilterSelectPeriodScreenInteractions) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so upstream updates are not drawn
    // while the screen is hidden.
    val periodItems by periodItemsFlow.collectAsStateWithLifecycle()
    // This flag only enables or disables the save button; the screen never writes to the mutable
    // flow itself.
    val isFilterSelected by isFilterSelectedFlow.collectAsStateWithLifecycle()

    WhiteStatusBar()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ButtonBack {
                interact(FilterSelectPeriodScreenInteractions.BackClick())
            }
            // weight(1f) gives the title the rest of the row after the back button, and the 64dp
            // end padding shifts its centred text back toward the middle of the screen.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 64.dp),
                color = AppTheme.palette.textSecondary,
                style = AppTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
                text = stringResource(R.string.pick_period),
            )
        }

        // weight(1f) makes the grid fill the height between the title row and the save button, so
        // the button stays at the bottom and the grid scrolls.
        LazyVerticalGrid(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth()
                .weight(1f),
            columns = GridCells.Fixed(3),
        ) {
            items(
                items = periodItems,
                // Year headers take the whole row.
                span = { item -> GridItemSpan(if (item.isHeader) maxLineSpan else 1) },
            ) { item ->
                when {
                    // Headers get no click handler, so only month cells can send ItemClick.
                    item.isHeader -> ReceiptSelectionPeriodHeader(item)
                    else -> ReceiptSelectionPeriodItem(item) {
                        // it is the same item the cell was built from, handed back by its clicks
                        // lambda.
                        interact(FilterSelectPeriodScreenInteractions.ItemClick(it))
                    }
                }
            }
        }

        // stringResource is composable and cannot be called inside onClick, so the label is
        // resolved here and passed to SaveClick.
        val saveText = stringResource(R.string.save)
        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 8.dp)
                .fillMaxWidth(),
            enabled = isFilterSelected,
            text = saveText,
            onClick = { interact(FilterSelectPeriodScreenInteractions.SaveClick(saveText)) },
        )
    }
}

@Composable
private fun ReceiptSelectionPeriodHeader(item: SelectReceiptPeriodItem) {
    // The header is a full-width column of spacers, year text and a divider, with no interaction
    // of its own.
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier.padding(start = 24.dp),
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.bodyLarge,
            text = item.year,
        )
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(color = AppTheme.palette.dividerColor)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun ReceiptSelectionPeriodItem(
    item: SelectReceiptPeriodItem,
    clicks: (SelectReceiptPeriodItem) -> Unit,
) {
    // disabled is checked first, so a disabled item that also has a selectedMode still gets the
    // disabled text colour, though its background still follows selectedMode.
    val textColor: Color = when {
        item.disabled -> AppTheme.palette.textDisabled
        item.selectedMode == SelectReceiptPeriodItem.Companion.SelectedMode.NONE -> AppTheme.palette.textSecondary
        else -> AppTheme.palette.textSelected
    }

    // LEFT rounds only the start corners and RIGHT only the end corners, so a LEFT cell,
    // FULL_SQUARE cells and a RIGHT cell in one row draw as a single band rounded at its two ends,
    // while CENTER rounds all four corners.
    val backgroundModifier: Modifier = when (item.selectedMode) {
        SelectReceiptPeriodItem.Companion.SelectedMode.FULL_SQUARE -> {
            Modifier.background(
                color = AppTheme.palette.selectedBackground,
                shape = RoundedCornerShape(0.dp),
            )
        }

        SelectReceiptPeriodItem.Companion.SelectedMode.CENTER -> {
            Modifier.background(
                color = AppTheme.palette.selectedBackground,
                shape = RoundedCornerShape(8.dp),
            )
        }

        SelectReceiptPeriodItem.Companion.SelectedMode.LEFT -> {
            Modifier.background(
                color = AppTheme.palette.selectedBackground,
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 8.dp,
                ),
            )
        }

        SelectReceiptPeriodItem.Companion.SelectedMode.RIGHT -> {
            Modifier.background(
                color = AppTheme.palette.selectedBackground,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 8.dp,
                    bottomEnd = 8.dp,
                    bottomStart = 0.dp,
                ),
            )
        }

        SelectReceiptPeriodItem.Companion.SelectedMode.NONE -> {
            Modifier.background(AppTheme.palette.defaultBackground)
        }
    }
    // Modifier order matters: the outer 8dp padding sits outside the background, leaving
    // uncoloured gaps between rows, while the inner 16dp sits inside both the background and the
    // tap area. There is no horizontal padding, so neighbouring cells touch.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .then(backgroundModifier)
            .clickable(
                enabled = !item.disabled,
                onClick = { clicks(item) },
            )
            .padding(vertical = 16.dp),
        color = textColor,
        style = AppTheme.typography.labelLarge,
        textAlign = TextAlign.Center,
        text = remember(item.date) {
            // Keyed on date, so the Calendar lookup runs again only when the item's date changes.
            // Calendar uses the device time zone, so a date near midnight at a month boundary can
            // show either month.
            val cal = Calendar.getInstance().apply {
                time = item.date
            }
            // MONTH is zero-based; for example, a date in March gives 2, which reads "March".
            monthNames[cal.get(Calendar.MONTH)]
        },
    )
}

/**
 * The names are fixed to US English whatever the device locale. Calendar.MONTH yields 0 to 11 for
 * a Gregorian calendar, so only the first twelve entries are ever read.
 */
private val monthNames = DateFormatSymbols(Locale.US).months
