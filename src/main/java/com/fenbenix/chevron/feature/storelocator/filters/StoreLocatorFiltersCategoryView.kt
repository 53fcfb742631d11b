/*
 * Lays out one titled group of filter rows: a heading in the secondary text color from a string
 * resource, then each item as a row followed by a divider. All rows share the same interact
 * callback, so every tap goes to one handler.
 */
package com.fenbenix.chevron.feature.storelocator.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.DividerList

@Composable
fun StoreLocatorFiltersCategoryView(
    modifier: Modifier,
    titleRes: Int,
    items: List<FilterItem>,
    interact: (StoreLocatorFiltersInteraction) -> Unit,
) {
    val palette = AppTheme.palette
    val typography = AppTheme.typography
    Column(
        modifier = modifier,
    ){
        Text(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                )
                .padding(
                    top = 24.dp,
                    bottom = 8.dp,
                ),
            text = stringResource(titleRes),
            style = typography.button,
            color = palette.secondaryText,
        )

        // Keyed by feature, so each row's remembered state, such as its interaction source, stays
        // with its feature if the list changes order.
        items.forEach { item ->
            key(
                item.feature,
            ) {
                StoreLocatorFilterItemView(
                    modifier = Modifier,
                    item = item,
                    interact = interact,
                )
                // A divider follows every row, including the last one.
                DividerList()
            }
        }
    }
}
