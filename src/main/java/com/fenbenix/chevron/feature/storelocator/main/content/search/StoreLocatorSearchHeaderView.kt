/*
 * Draws a search header with a query field and a filter button, and reports user events to the
 * caller. Text, clear-icon visibility and the filter badge all come from StoreLocatorSearchState,
 * which is collected from stateFlow. Each tap, edit, focus change or filter click becomes a
 * StoreLocatorSearchInteraction passed to interact. One-shot actions from actionsFlow move the
 * bottom sheet or drop focus. When the sheet settles hidden or partially expanded, focus is also
 * cleared.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenbenix.chevron.feature.storelocator.main.content.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.textFieldColors

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The field is fully controlled: typed text only appears once the handler behind interact updates
 * stateFlow with a new query.
 */
@Composable
fun StoreLocatorSearchHeaderView(
    modifier: Modifier,
    sheetState: SheetState,
    stateFlow: StateFlow<StoreLocatorSearchState>,
    actionsFlow: SharedFlow<StoreLocatorSearchAction>,
    interact: (StoreLocatorSearchInteraction) -> Unit
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the header.
    val state by stateFlow.collectAsStateWithLifecycle()
    // Holds the focus flag only while this composable stays in composition; it drives the label
    // colour alone.
    val focused = remember { mutableStateOf(false) }

    // --- Row: Search TF + Filter ---
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val colors = textFieldColors()
        val shape = RoundedCornerShape(8.dp)
        // The source is remembered so the same instance is kept across recompositions; a new one
        // would restart the LaunchedEffect keyed on it.
        val source = remember { MutableInteractionSource() }

        // onFocusChanged fires only when focus changes, so a tap on an already focused field is
        // caught here through the press Release. A first tap can therefore send
        // SearchFieldSelected twice, once from the focus gain and once from the release.
        LaunchedEffect(source) {
            source.interactions
                .collect {
                    if (it is PressInteraction.Release) {
                        interact(StoreLocatorSearchInteraction.SearchFieldSelected) }
                }
        }

        OutlinedTextField(
            value = state.query,
            onValueChange = { interact(StoreLocatorSearchInteraction.SearchQueryChanged(it)) },
            modifier =
                Modifier
                    .weight(1f)
                    .onFocusChanged { focusState ->
                        focused.value = focusState.isFocused
                        // Sent for both gaining and losing focus. Focus loss caused by the
                        // clearFocus calls below comes back through here as false.
                        interact(StoreLocatorSearchInteraction.SearchFieldFocusChanged(focusState.isFocused))
                        if (focusState.isFocused) {
                            interact(StoreLocatorSearchInteraction.SearchFieldSelected)
                        }
                    },
            label = {
                Text(
                    text = stringResource(R.string.search),
                    color = if (focused.value) AppTheme.palette.textColor else AppTheme.palette.iconTint,
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                )
            },
            trailingIcon = {
                if (state.query.isNotEmpty()) {
                    // Shown only for a non-empty query. Clearing sends an empty SearchQueryChanged,
                    // which hides the icon again.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.clickable { interact(StoreLocatorSearchInteraction.SearchQueryChanged("")) },
                    )
                }
            },
            shape = shape,
            colors = colors,
            singleLine = true,
            interactionSource = source,
        )

        // Resolved during composition because stringResource cannot be called inside the click
        // lambda; the same text is shown under the icon and sent with OpenFilters.
        val filterText = stringResource(R.string.filter)
        // sizeIn keeps at least a 48dp touch target. Clip comes before clickable so the ripple
        // stays inside the rounded shape, and padding comes after so the padded area is clickable
        // too.
        Column(
            modifier =
                Modifier
                    .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { interact(StoreLocatorSearchInteraction.OpenFilters(filterText)) }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.ic_filter),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.palette.iconTint,
                )
                // Badge
                if (state.isFilterApplied) {
                    // The outer 12dp circle is badgeColor, and after 2dp padding an 8dp
                    // badgeBorderColor circle is drawn inside it. The offset shifts the dot 10dp
                    // right and 10dp up toward the icon's corner without changing the Box's
                    // measured size.
                    Box(
                        modifier =
                            Modifier
                                .offset(x = 10.dp, y = (-10).dp)
                                .size(12.dp)
                                .background(color = AppTheme.palette.badgeColor, shape = CircleShape)
                                .padding(2.dp)
                                .background(
                                    color = AppTheme.palette.badgeBorderColor,
                                    shape = CircleShape,
                                ),
                    )
                }
            }
            Text(
                text = filterText,
                color = AppTheme.palette.textColor,
                style = AppTheme.typography.bodyStyle,
            )
        }
    }

    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so one collector lives as long as the composition. Actions emitted before it
    // starts arrive only if the flow replays them. expand and partialExpand suspend until their
    // animation ends, so the next action waits.
    LaunchedEffect(Unit) {
        actionsFlow.collect { action ->
            when (action) {
                StoreLocatorSearchAction.ExpandBottomSheet ->
                    sheetState.expand()
                StoreLocatorSearchAction.CollapseBottomSheet ->
                    sheetState.partialExpand()
                StoreLocatorSearchAction.ClearSearchFieldFocus ->
                    focusManager.clearFocus()
            }
        }
    }

    // Re-runs each time the settled sheet value changes, including the first composition. Leaving
    // the field unfocused when the sheet shrinks also sends SearchFieldFocusChanged(false) through
    // the field's focus listener. An expanded sheet keeps focus as it is.
    LaunchedEffect(sheetState.currentValue) {
        when (sheetState.currentValue) {
            SheetValue.Hidden,
            SheetValue.PartiallyExpanded ->
                focusManager.clearFocus()
            else -> Unit
        }
    }
}
