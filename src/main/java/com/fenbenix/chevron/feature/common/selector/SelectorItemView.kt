/*
 * Renders one selectable row: an optional icon, a one-line title, a check mark and a divider
 * below. Tapping the row writes the item's itemValue into its itemSelected flow. It does not touch
 * checkedState, so the check mark only moves when other code updates that flag. The view reads the
 * flag back through checkedReadOnly.
 */
package com.fenbenix.chevron.feature.common.selector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.DividerList

@Composable
fun SelectorItemView(modifier: Modifier, item: SelectorItemViewModel) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember keeps one interaction source across recompositions, so the ripple keeps its
        // pressed state while the row redraws.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = { item.itemSelected.value = item.itemValue }
                )
                .padding(
                    horizontal = 24.dp,
                    vertical = 14.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // An iconResId of 0 means the row has no icon. painterResource is only called for a
            // nonzero id, and the title then starts at the row's padding.
            if (item.iconResId != 0) {
                Icon(
                    painter = painterResource(id = item.iconResId),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp),
                    // A tint of -1 leaves the icon untinted
                    tint = if (item.tintColor == -1) Color.Unspecified else Color(item.tintColor)
                )
            }
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                color = AppTheme.palette.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )
            // The row recomposes whenever checkedReadOnly emits. Collection pauses while the
            // lifecycle is below STARTED.
            val checked by item.checkedReadOnly.collectAsStateWithLifecycle()
            // The check is always laid out and only hidden with alpha 0. Because of this, the
            // title's width is the same whether or not the row is checked.
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .alpha(alpha = if (checked) 1f else 0f),
                tint = AppTheme.palette.checkTint
            )
        }
        DividerList()
    }
}
