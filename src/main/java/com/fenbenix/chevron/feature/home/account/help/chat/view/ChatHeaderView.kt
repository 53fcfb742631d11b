/*
 * Draws the top bar of the help chat screen: a full-width row tinted with the primary colour,
 * holding a back button, a centred title and an invisible spacer button. Tapping the back button
 * sends ChatInteraction.Back through the interact callback, so the caller decides how to leave.
 */
package com.fenbenix.chevron.feature.home.account.help.chat.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.help.chat.ChatInteraction
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack

@Composable
fun ChatHeaderView(
    modifier: Modifier = Modifier,
    interact: (ChatInteraction) -> Unit,
) {
    // Modifier order matters here. The shadow comes before the background, so it is drawn outside
    // the coloured area. The background comes before statusBarsPadding, so the primary colour
    // fills the space behind the status bar while the row's content sits below it.
    Row(
        modifier = modifier
            .shadow(2.dp, clip = false)
            .background(AppTheme.palette.primary)
            .fillMaxWidth()
            .statusBarsPadding(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This is the only control that raises an interaction from the header.
        ButtonBack(
            onClick = { interact(ChatInteraction.Back) },
        )
        // weight(1f) gives the title all the width left between the two buttons. Both buttons are
        // the same size, so centring the text in that space puts it at the middle of the whole
        // row.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.chat_title),
            style = AppTheme.typography.title,
            color = AppTheme.palette.titleText,
            textAlign = TextAlign.Center,
        )
        // Invisible copy of the back button keeps the title centered
        ButtonBack(
            modifier = Modifier.alpha(0f),
        ) { }
    }
}
