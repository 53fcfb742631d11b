/*
 * Renders a debug menu screen in Compose that reports every tap to a single listener as a
 * DebugMenuInteractions value and acts on none of them itself. DebugMenuScreen shows a back button
 * above a scrollable column. The column holds tappable rows built by the private ItemView, then
 * the endpoint text passed in as debugTopic and a button that asks to switch the endpoint.
 * DebugMenuScreen itself remembers only the scroll position, so the caller decides what each
 * interaction does.
 */
package com.fenbenix.chevron.feature.home.account.help.debug

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
private fun ItemView(
    title: String,
    onClick: () -> Unit
) {

    // The top padding comes before the background and clickable, so the 16dp gap between rows
    // stays outside the filled, tappable area. The last padding comes after clickable, so the
    // whole padded box reacts to taps.
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .filledContainer(AppTheme.palette.surface)
            .clickable { onClick() }
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = title,
            style = AppTheme.typography.body,
            color = AppTheme.palette.textPrimary
        )
    }


}


@Composable
fun DebugMenuScreen(
    debugTopic: String,
    listener: (DebugMenuInteractions) -> Unit
) {

    WhiteStatusBar()

    Column(modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        ButtonBack(onClick = { listener(DebugMenuInteractions.Back) })

        // weight(1f) gives this column only the height left under the back button, which gives
        // verticalScroll a bounded height to scroll within.
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                "Debug menu", style = AppTheme.typography.title,
                color = AppTheme.palette.textPrimary,
                modifier = Modifier.padding(bottom = 8.dp)
            )


            // Each row only forwards its interaction, so crashing or posting the notification
            // happens in whatever handles the listener.
            ItemView("Crash now") {
                listener(DebugMenuInteractions.Crash)
            }
            ItemView("Show test notification") {
                listener(DebugMenuInteractions.ShowNotification)
            }
            ItemView("Altria offers info") {
                listener(DebugMenuInteractions.OpenAltriaOffersMenu)
            }

            Text("Endpoint: ",
                style = AppTheme.typography.caption,
                color = AppTheme.palette.textSecondary,
                modifier = Modifier.padding(top = 24.dp))
            Text(
                debugTopic, style = AppTheme.typography.caption,
                color = AppTheme.palette.textSecondary
            )

            // The endpoint text above comes only from debugTopic, so it changes only when the
            // caller recomposes with a new value.
            OutlinedButton(
                onClick = { listener(DebugMenuInteractions.SwitchEndpoint) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "Introduce device")
            }
        }
    }



}
