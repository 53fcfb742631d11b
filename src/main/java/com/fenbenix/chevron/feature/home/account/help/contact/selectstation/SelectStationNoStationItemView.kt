package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

/**
 * The "no station" row; a tap hands its shown text to [onClick].
 */
@Composable
fun SelectStationNoStationItemView(onClick: (String) -> Unit) {
    val title = stringResource(R.string.no_station)
    Box(
        modifier = Modifier.height(48.dp).fillMaxWidth().clickable { onClick(title) },
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = title,
            color = AppTheme.palette.textColor,
            style = AppTheme.typography.bodyLarge
        )
    }
    HorizontalDivider(color = AppTheme.palette.dividerColor)
}
