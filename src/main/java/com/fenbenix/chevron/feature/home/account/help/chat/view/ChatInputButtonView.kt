/*
 * Draws a rounded, filled, clickable box with centred text; both the hero card buttons and the
 * suggestion chips use it. The shape comes from ChevronButtonDefaults, and colours and text style
 * are passed in by the caller.
 */
package com.fenbenix.chevron.feature.home.account.help.chat.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults

@Composable
fun ChatInputButtonView(
    modifier: Modifier,
    enabled: Boolean,
    color: Color,
    text: String,
    textStyle: TextStyle,
    textColor: Color,
    onClick: () -> Unit
) {
    // The background is painted with the shape and then the box is clipped, so the click ripple
    // stays inside the rounded outline. clickable comes before padding, so the 10dp inner padding
    // is part of the touch area. When enabled is false, taps are ignored, but nothing here changes
    // the look.
    Box(
        modifier = modifier
            .background(
                color = color,
                shape = ChevronButtonDefaults.shape
            )
            .clip(ChevronButtonDefaults.shape)
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
            .padding(10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = textColor,
            style = textStyle
        )
    }
}
