/*
 * Shows an exposed dropdown menu with the app's dropdown background, opening and closing as
 * isExpandedState changes, and gives every StateSet entry the selection callback.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.states

import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.fenbenix.chevron.utils.compose.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.StatesDropDownSelector(
    modifier: Modifier, isExpandedState: State<Boolean>, onSelected: (StateSet) -> Unit, onDismissRequest: () -> Unit
) {
    // The menu only reads the State, so a dismissal just calls onDismissRequest and the caller
    // must update the state.
    ExposedDropdownMenu(
        expanded = isExpandedState.value,
        onDismissRequest = onDismissRequest,
        modifier = modifier.background(AppTheme.palette.dropDownBackground)
    ) {
        // Entries are visited in enum declaration order.
        StateSet.entries.forEach {
            it.onSelected(onSelected)
        }
    }
}
