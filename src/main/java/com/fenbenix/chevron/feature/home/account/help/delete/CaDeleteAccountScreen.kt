/*
 * Draws a full-screen page with a back button, a heading, body text read from a StateFlow of
 * StringFormatter, and a bottom text button. The screen keeps no state of its own: it reads
 * contentFlow and reports clicks through backClick and deleteClick. A preview wrapper feeds it a
 * fixed flow with bundled text, and a top-level lambda holds that preview as composable content.
 */
package com.fenbenix.chevron.feature.home.account.help.delete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.labelledButtonText
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.ui.compose.LinkifiedAnnotatedText
import com.fenbenix.utils.ui.compose.annotatedStringParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun CaDeleteAccountScreen(
    contentFlow: StateFlow<StringFormatter>,
    backClick: () -> Unit,
    deleteClick: (String) -> Unit,
) {
    // Sets a white status bar; systemBarsPadding below keeps content clear of the bars.
    WhiteStatusBar()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Sits outside the scrolling column, so it stays in place while the text scrolls.
        ButtonBack(onClick = backClick)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A new StringFormatter in the flow recomposes this column; collection pauses while
            // the lifecycle is below STARTED.
            val contentState = contentFlow.collectAsStateWithLifecycle()

            Text(
                text = stringResource(R.string.your_privacy_rights),
                color = AppTheme.palette.text,
                style = AppTheme.typography.body,
            )

            // Body text is built from the current formatter, with link parts in the palette's link
            // colour and style.
            LinkifiedAnnotatedText(
                annotatedStringParams(stringFormatter(contentState.value)),
                Modifier.padding(top = 8.dp),
                AppTheme.palette.link,
                style = AppTheme.typography.link
            )

            // Takes leftover height so the button sits below the text; its 40dp top padding keeps
            // a gap.
            Spacer(Modifier.weight(1f))

            // deleteClick receives the button's text.
            val deleteText = stringResource(R.string.please_delete_my_data_through_the_app)
            // The label is resolved once, so the shown text and the passed text are the same
            // string.
            labelledButtonText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp, bottom = 8.dp),
                text = deleteText,
                colors = ChevronButtonDefaults.colorsText(
                    contentColor = AppTheme.palette.secondary
                ),
                onClick = { deleteClick(deleteText) }
            )
        }
    }
}

/** The screen with the bundled privacy-rights text and no view model. */
@Composable
internal fun CaDeleteAccountScreenPreview() {
    AppTheme {
        // Bundled text in a flow that never changes; both callbacks do nothing.
        CaDeleteAccountScreen(MutableStateFlow(StringFormatter(R.string.your_privacy_rights_content)), {}, {})
    }
}

/**
 * Holds the preview as a value that can be placed as composable content.
 */
internal val deleteAccountScreenLambda: @Composable () -> Unit = {
    CaDeleteAccountScreenPreview()
}
