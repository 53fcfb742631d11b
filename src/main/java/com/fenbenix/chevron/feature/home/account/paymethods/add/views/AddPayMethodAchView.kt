/*
 * Draws a full-width, card-filled, clickable row for the checking/ACH option: a leading icon, the
 * localized label and a trailing icon. The isActive flag sets both the shared tint and which
 * trailing icon appears. Tapping anywhere on the row calls onClick with the label text as the id,
 * whatever the value of isActive.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.paddedContainer

/**
 * ACH payment option view
 */
@Composable
fun AddPayMethodAchView(
    modifier: Modifier = Modifier,
    isActive: Boolean,
    onClick: (id: String) -> Unit,
) {
    // The localized title is also the id handed to onClick, so that id follows the current locale.
    val checkingPay = stringResource(id = R.string.checking_pay)
    // A single color tints both icons and the text: primary when active, surface when not.
    val contentColor = if (isActive) AppTheme.palette.primary else AppTheme.palette.surface

    // The clickable sits after filledContainer and before paddedContainer, so anything
    // paddedContainer adds is inside the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .filledContainer(color = AppTheme.palette.card)
            .clickable { onClick(checkingPay) }
            .paddedContainer(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_ach),
            contentDescription = null,
            tint = contentColor,
            modifier = Modifier.height(22.dp)
        )
        // Weight 1f gives the label all leftover width, which pushes the trailing icon to the
        // row's end.
        Text(
            text = checkingPay,
            color = contentColor,
            style = AppTheme.typography.label,
            modifier = Modifier.weight(1f),
        )
        // The trailing icon is a plus when active and a help icon when inactive.
        Icon(
            painter = painterResource(id = when (isActive) {
                true -> R.drawable.ic_plus
                false -> R.drawable.ic_help
            }),
            contentDescription = null,
            tint = contentColor,
            modifier = Modifier.size(24.dp)
        )
    }
}
