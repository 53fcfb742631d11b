/*
 * Draws one tappable navigation entry, an icon above a label, inside a circle-clipped clickable
 * column. Selection switches the icon and tints both through the provided content color. It also
 * disables clicks, so a selected item never fires onClick again. The callback receives the
 * resolved label text.
 */
package com.fenbenix.chevron.feature.home.main.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
public fun HomeNavigationItemView(
    modifier: Modifier = Modifier,
    selection: Boolean,
    labelResource: Int,
    icon: Int,
    iconSelected: Int,
    onClick: (String) -> Unit
) {
    // The label is resolved once per composition and reused both as the visible text and as the
    // onClick argument.
    val resources = stringResource(labelResource)
    // Remembered so the interaction state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val color = if (selection) AppTheme.palette.accent else AppTheme.palette.muted
    // Clip comes before clickable so the ripple stays within the circle shape, and padding after
    // clickable keeps the padded area tappable.
    Column(modifier
        .clip(CircleShape)
        .clickable(
      interactionSource,
      indication = ripple(),
      enabled = !selection,
      onClick = { onClick(resources) }
    ).padding(horizontal = 16.dp, vertical = 8.dp),
    Arrangement.spacedBy(2.dp),
    Alignment.CenterHorizontally) {
    CompositionLocalProvider(LocalContentColor.provides(color), content = {
        // Icon and label tinted by the provided content color
        Icon(painter = painterResource(if (selection) iconSelected else icon), contentDescription = null)
        Text(text = resources)
    })
  }

}
