/*
 * Draws one offer condition as a single row: a 16 dp icon from the given drawable resource,
 * followed by one line of text, both in the palette's secondary colour.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.medium

@Composable
 fun HomeOfferConditionView(text: String, iconRes: Int) {
    // The 6 dp top padding sits above each row, separating it from whatever comes before it.
    Row(modifier = Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, ) {
        Icon( painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(16.dp), tint = AppTheme.palette.secondary )
        // fillMaxWidth with maxLines 1 and ellipsis overflow cuts long conditions off within the
        // row width and keeps 16 dp clear at the end.
        Text( text = text , modifier = Modifier .padding(start = 4.dp , end = 16.dp) .fillMaxWidth() , color = AppTheme.palette.secondary , overflow = TextOverflow.Ellipsis , maxLines = 1 , style = AppTheme.typography.body .medium() , )
    }
}
