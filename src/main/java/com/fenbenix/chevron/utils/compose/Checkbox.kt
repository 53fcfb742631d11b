/*
 * Draws a 24.dp round checkbox that only shows state and takes no click handler, so toggling is
 * left to the caller. When unchecked it shows an empty outlined circle. When checked it shows a
 * filled check mark or a ringed dot, chosen by CheckboxRoundStyle, with colors from
 * CheckboxColors.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R

@Composable
fun CheckboxRound(
    checked: Boolean,
    style: CheckboxRoundStyle = CheckboxRoundStyle.Checkmark,
    colors: CheckboxColors = CheckboxColors(
        AppTheme.palette.lightDisabled,
        AppTheme.palette.accentPrimary3,
        AppTheme.palette.onAccent
    ),
) {
    // Shared by the unchecked outline and the Dot style's ring so both strokes match.
    val borderWidth = 2.dp
    Box(
        modifier = Modifier
            .size(24.dp)
            .then(
                if (!checked) {
                    // The outline is added only when unchecked, because each checked style draws
                    // its own fill or ring.
                    Modifier.border(
                        borderWidth,
                        colors.uncheckedBorderColor,
                        CircleShape
                    )
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        if (checked) {
            when (style) {
                CheckboxRoundStyle.Checkmark -> {
                    // The icon's background fills the whole 24.dp circle, and the tint colors only
                    // the check mark. A null contentDescription keeps the icon from being
                    // announced on its own.
                    Icon(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .background(colors.checkedBackgroundColor, CircleShape),
                        tint = colors.checkedIconColor,
                    )
                }
                CheckboxRoundStyle.Dot -> {
                    // Modifier order matters here. The ring is drawn at the full 24.dp, then 5.dp
                    // padding shrinks the area, so the fill becomes a 14.dp dot with a 3.dp gap
                    // inside the 2.dp ring.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .border(borderWidth, colors.checkedBackgroundColor, CircleShape)
                            .padding(5.dp)
                            .background(colors.checkedBackgroundColor, CircleShape)
                    )
                }
            }
        }
    }
}

// What a checked round checkbox shows inside: a check mark or a filled dot.
enum class CheckboxRoundStyle { Checkmark, Dot }
