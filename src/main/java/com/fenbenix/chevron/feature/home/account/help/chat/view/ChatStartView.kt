/*
 * Draws a fixed chat header row: an avatar image beside two stacked lines of text. The first line
 * uses the primary text colour and the second the secondary one. It takes no parameters and reads
 * no state, so every call renders the same content, with colours and type styles taken from
 * AppTheme.
 */
package com.fenbenix.chevron.feature.home.account.help.chat.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
internal fun ChatStartView() {
    // Children are packed from the start with 8dp between them. The avatar and the text column are
    // centred vertically against each other.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription makes accessibility services skip the image. The 34dp size
        // matches the avatar in the Connecting branch of ChatStatusView.
        Image(
            painter = painterResource(id = R.drawable.img_support_chat_bot_avatar),
            contentDescription = null,
            modifier = Modifier.size(34.dp),
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.chat_mobi_joined),
                color = AppTheme.palette.primaryText,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyMedium
            )
            // Same typography as the line above; only the secondary colour sets it apart.
            Text(
                text = stringResource(id = R.string.chat_mobi_powered_by_ai),
                color = AppTheme.palette.secondaryText,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyMedium
            )
        }
    }


}
