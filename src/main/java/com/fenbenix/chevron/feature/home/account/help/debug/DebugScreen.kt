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

    // Modifier order matters: the top padding comes before the fill and click handler, so the gap
    // between items is neither filled nor clickable, and the inner padding comes after, so the
    // whole filled area responds to taps.
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .filledContainer(AppTheme.getPalette().surface)
            .clickable { onClick() }
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = title,
            style = AppTheme.getTypography().body,
            color = AppTheme.getPalette().textPrimary
        )
    }


}


@Composable
fun DebugScreen(
    endPoint: String,
    interact: (Int) -> Unit
) {

    WhiteStatusBar()

    // systemBarsPadding keeps content out from under the status and navigation bars.
    Column(modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // Back is reported with a FEATURE_HUB_IE code, not a DEBUG_SCREEN_IE one, so the handler
        // of interact must accept codes from both.
        ButtonBack(onClick = { interact(FEATURE_HUB_IE.DEBUG_BACK_BUTTON) })

        // weight(1f) gives this column only the height left below the back button, so the list
        // scrolls while the back button stays fixed and visible.
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                "Debug menu", style = AppTheme.getTypography().title,
                color = AppTheme.getPalette().textPrimary,
                modifier = Modifier.padding(bottom = 8.dp)
            )


            ItemView("Crash now") {
                interact(DEBUG_SCREEN_IE.CRASH)
            }
            ItemView("Show test notification") {
                interact(DEBUG_SCREEN_IE.SHOW_TEST_NOTIFICATION)
            }
            ItemView("Altria offers info") {
                interact(DEBUG_SCREEN_IE.ALTRIA_OFFERS_INFO)
            }

            Text("Endpoint: ",
                style = AppTheme.getTypography().caption,
                color = AppTheme.getPalette().textSecondary,
                modifier = Modifier.padding(top = 24.dp))
            Text(
                endPoint, style = AppTheme.getTypography().caption,
                color = AppTheme.getPalette().textSecondary
            )

            OutlinedButton(
                onClick = { interact(DEBUG_SCREEN_IE.INTRODUCE_DEVICE) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "Introduce device")
            }
        }
    }



}
