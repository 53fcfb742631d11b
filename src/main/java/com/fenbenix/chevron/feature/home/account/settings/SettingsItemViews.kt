package com.fenbenix.chevron.feature.home.account.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.switchColors

/**
 * A settings row with a switch. The switch shows checked only; a tap is reported through onToggle.
 */
@Composable
internal fun SettingsToggleItemView(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    onToggle: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = AppTheme.palette.primary,
            style = AppTheme.typography.body
        )
        Switch(checked = checked, onCheckedChange = { onToggle() }, colors = switchColors())
    }
}

/**
 * A settings row that opens another screen, with an optional subtitle before the arrow.
 */
@Composable
internal fun SettingsArrowItemView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().heightIn(min = 48.dp).clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = AppTheme.palette.primary,
            style = AppTheme.typography.body
        )
        subtitle?.let {
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = it,
                color = AppTheme.palette.secondary,
                style = AppTheme.typography.body
            )
        }
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = AppTheme.palette.secondary
        )
    }
}
