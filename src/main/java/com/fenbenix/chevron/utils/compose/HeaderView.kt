/*
 * Draws a full-width header: a round close button at the top left, with the title and subtitle
 * stacked below it, all left-aligned on the theme background. The column is at least 250dp tall,
 * and the trailing weighted spacer takes any extra height, so the button and texts stay packed at
 * the top. The close button only passes taps to onClose, and the header keeps no state of its own.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun HeaderView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClose: () -> Unit
) {
    // Modifier order matters here. Background comes before padding and statusBarsPadding, so the
    // colour also fills the padded edges and the area behind the status bar. The caller's modifier
    // is applied last, inside those paddings.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 250.dp)
            .height(IntrinsicSize.Min)
            .background(AppTheme.palette.background)
            .padding(start = 24.dp, end = 24.dp, bottom = 12.dp)
            .statusBarsPadding()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before background, so the circle is drawn 12dp below the top edge and does
        // not fill that gap.
        IconButton(
            modifier = Modifier
                .padding(top = 12.dp)
                .background(AppTheme.palette.buttonBackground, CircleShape)
                .size(32.dp),
            onClick = onClose
        ) {
            Icon(
                Icons.Default.Close,
                tint = AppTheme.palette.iconTint,
                modifier = Modifier.size(18.dp),
                contentDescription = "close"
            )
        }
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = title,
            style = AppTheme.typography.title,
            color = AppTheme.palette.textColor
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = subtitle,
            style = AppTheme.typography.subtitle,
            color = AppTheme.palette.textColor
        )
        // Without this spacer the column would end after the subtitle, and the extra height from
        // the 250dp minimum would have no place to go.
        Spacer(Modifier.weight(1f))
    }
}
