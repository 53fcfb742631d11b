package com.fenbenix.chevron.feature.storelocator.main.content.search.locations

import android.location.Address
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

/** One found or recent place in the search list: its first address line. */
@Composable
fun StoreLocatorSearchLocationItemView(modifier: Modifier, address: Address) {
    Row(
        modifier = modifier
            .heightIn(min = 48.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.palette.secondaryText,
        )
        Text(
            text = address.getAddressLine(0).orEmpty(),
            color = AppTheme.palette.primaryText,
            style = AppTheme.typography.body
        )
    }
}
