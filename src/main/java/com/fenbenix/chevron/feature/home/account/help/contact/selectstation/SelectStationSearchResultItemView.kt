/*
 * Draws one location suggestion as a 48.dp tall clickable row showing its first address line,
 * followed by a divider. A click hands the row's Address back to onClick.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import android.location.Address
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun SelectStationSearchResultItemView(
    address: Address,
    onClick: (Address) -> Unit )
{
    // remember is keyed on both onClick and address, so a row reused for a different address gets
    // a new lambda rather than one still bound to the old address.
    Box(
        modifier = Modifier
            .height(
                height = 48.dp )
            .fillMaxWidth()
            .clickable(
                onClick = remember(onClick, address) {
                    { onClick(address) }
                } ),
        contentAlignment = Alignment.CenterStart )
    {
        // getAddressLine(0) returns null when the Address has no lines. The row then shows empty
        // text but stays clickable.
        Text(
            text = address.getAddressLine( 0 ) ?: "",
            color = AppTheme.palette.addressColor,
            style = AppTheme.typography.addressStyle )
    }
    // The divider follows every row, including the last one in the list.
    HorizontalDivider( color = AppTheme.palette.dividerColor )
}   // SearchResultItemView
