/*
 * Draws one numbered instruction row: a circular badge holding the step number, then the styled
 * instruction text beside it. A single composable takes a modifier, the number and an
 * AnnotatedString, and reads every color and text style from AppTheme.
 */
package com.fenbenix.chevron.feature.pay.inside.qr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme

/**
 * The caller's modifier reaches only the outer Row, because the badge and the text each start from
 * a fresh Modifier. A two-digit number such as 12 still has to fit the fixed 32dp circle.
 */
@Composable
fun PayQRInstructionRowView(
    modifier: Modifier,
    number: Int,
    text: AnnotatedString,
) {
    // The Row fills the width and centers its children vertically, so multi-line instruction text
    // stays level with the badge's middle.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Step number shown inside a round badge
        Text(
            text = number.toString(),
            modifier = Modifier
                .size(size = 32.dp)
                .background(
                    color = AppTheme.palette.badgeBackground,
                    shape = CircleShape
                )
                .wrapContentHeight(),
            color = AppTheme.palette.badgeText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.badgeStyle,
        )
        // The 12dp start padding is the only gap between badge and text. The text wraps within the
        // width left after the badge.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 12.dp),
            color = AppTheme.palette.instructionText,
            style = AppTheme.typography.instructionStyle,
        )
    }
}
