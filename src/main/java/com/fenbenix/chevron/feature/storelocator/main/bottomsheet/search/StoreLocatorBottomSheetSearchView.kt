/*
 * Renders the search row of the store locator bottom sheet: a single-line query field with a clear
 * button, and a filter button that shows a badge while filters are applied. State comes in through
 * a StateFlow, and every user event goes out through the interact callback as a
 * StoreLocatorBottomSheetSearchInteractions value. Edits take a one-way path: they leave as
 * QueryChanged and come back only through state.query, so the field shows whatever the state
 * holder keeps. Commands from actionsFlow drive the sheet and the keyboard focus, and focus is
 * also cleared whenever the sheet becomes hidden or partially expanded.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search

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
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.StoreLocatorBottomSheetActions
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.textFieldColors
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun StoreLocatorBottomSheetSearchView(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    stateFlow: StateFlow<StoreLocatorBottomSheetSearchState>,
    actionsFlow: SharedFlow<StoreLocatorBottomSheetActions>,
    interact: (StoreLocatorBottomSheetSearchInteractions) -> Unit
) {

    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the row.
    val state by stateFlow.collectAsStateWithLifecycle()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // The source is remembered so the same instance survives recomposition. Handing it to the
        // text field lets the effect below observe its presses, and keying the effect on it means
        // the collector is not restarted on recomposition.
        val interactionSource = remember { MutableInteractionSource() }

        // Detect click interaction
        LaunchedEffect(interactionSource) {
            // Only Release counts, so a tap is reported once the press finishes, while a cancelled
            // press reports nothing. TextFieldClicked is sent on each completed tap even if the
            // field is already focused, separately from FocusChanged.
            interactionSource.interactions.collect { interaction ->
                if (interaction is PressInteraction.Release) {
                    interact(StoreLocatorBottomSheetSearchInteractions.TextFieldClicked)
                }
            }
        }

        OutlinedTextField(
            modifier = Modifier
                .weight(1f)
                .onFocusChanged {
                    // The field's focus state is forwarded so the state holder can react to it.
                    interact(StoreLocatorBottomSheetSearchInteractions.FocusChanged(it.isFocused))
                },
            value = state.query,
            shape = RoundedCornerShape(8.dp),
            onValueChange = {
                interact(
                    StoreLocatorBottomSheetSearchInteractions.QueryChanged(
                        searchQuery = it
                    )
                )
            },
            singleLine = true,
            interactionSource = interactionSource,
            colors = textFieldColors(),
            leadingIcon = {
                Icon(
                    modifier = Modifier.size(24.dp),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_search),
                    contentDescription = "",
                    tint = AppTheme.colors.iconTint,
                )
            },
            trailingIcon = {
                if (state.query.isNotEmpty()) IconButton(onClick = {
                    interact(
                        StoreLocatorBottomSheetSearchInteractions.QueryChanged("")
                    )
                }) {
                    // The clear button exists only while the query is non-empty. It clears by
                    // sending QueryChanged("") rather than editing locally, so it disappears once
                    // the state reports an empty query.
                    Icon(
                        modifier = Modifier.size(24.dp),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                        contentDescription = "",
                        tint = AppTheme.colors.iconTint,
                    )
                }
            }
        )

        // stringResource is composable and cannot be called inside the clickable lambda, so the
        // label is resolved here. The same text is displayed and sent as cta.
        val label = stringResource(R.string.filter)
        // The modifier order matters here. sizeIn keeps a 48dp minimum touch target, clip before
        // clickable rounds the ripple, and padding after clickable keeps the padded area tappable.
        Column(
            modifier = Modifier
                .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    interact(
                        StoreLocatorBottomSheetSearchInteractions.FiltersClicked(
                            cta = label
                        )
                    )
                }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            Box(contentAlignment = Alignment.Center) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(R.drawable.ic_filter),
                    contentDescription = null,
                    tint = AppTheme.colors.iconTint
                )
                // The badge is a 12dp circle shifted 10dp right and 10dp up from the centred icon.
                // Its 2dp padding leaves a badgeBackground ring around an 8dp badgeIndicator dot
                // (12 − 2 × 2).
                if (state.isFilterApplied)
                    Box(
                        modifier = Modifier
                            .offset(x = 10.dp, y = (-10).dp)
                            .size(12.dp)
                            .background(AppTheme.colors.badgeBackground, CircleShape)
                            .padding(2.dp)
                            .background(
                                AppTheme.colors.badgeIndicator, CircleShape
                            )
                    )

            }



            Text(
                text = label,
                style = AppTheme.typography.labelStyle,
                color = AppTheme.colors.textColor
            )

        }


    }

    // The focus manager is read during composition so the coroutines below can use it.
    val focusManager = LocalFocusManager.current

    // Keyed on Unit, this collector lives as long as the composable and is not restarted if
    // actionsFlow or sheetState change. expand and partialExpand suspend while the sheet animates,
    // so the next action is handled only after that call returns.
    LaunchedEffect(Unit) {
        actionsFlow.collect { action ->
            when (action) {
                StoreLocatorBottomSheetActions.ExpandBottomSheet -> sheetState.expand()
                StoreLocatorBottomSheetActions.CollapseBottomSheet -> sheetState.partialExpand()
                StoreLocatorBottomSheetActions.ClearSearchFocus -> focusManager.clearFocus()
            }
        }
    }

    // Clear focus when bottom sheet collapses or hides
    LaunchedEffect(sheetState.currentValue) {
        // Reruns whenever currentValue changes. Expanded falls into the else branch and leaves
        // focus as it is, so the keyboard stays only while the sheet is expanded.
        when (sheetState.currentValue) {
            SheetValue.Hidden,
            SheetValue.PartiallyExpanded -> focusManager.clearFocus()

            else -> Unit
        }
    }

}
