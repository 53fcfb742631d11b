/*
 * Shows a web page on a Compose screen: a header row with a back or close button and a title, a
 * WebView filling the rest of the space, and a thin progress bar over the page while it loads. Two
 * state flows supply the title, URL, button kind and load progress, and the caller's Chrome and
 * view clients are attached to the WebView. Back events step back through the page history, and
 * the screen asks to finish only when no history is left.
 */
package com.fenbenix.chevron.feature.misc.webcontent

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ButtonClose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun WebContentScreen(
    stateFlow: StateFlow<WebContentState>,
    progressFlow: StateFlow<WebContentProgressState>,
    backEvents: SharedFlow<Unit>,
    webChromeClient: WebChromeClient,
    webViewClient: WebViewClient,
    interact: (WebContentInteractions) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes are not applied
    // while the screen is hidden.
    val state = stateFlow.collectAsStateWithLifecycle()
    // Set by the AndroidView factory, read by the back-event collector
    var webView: WebView? = null
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title gets the width left after the button, and the 64dp end padding keeps the right
        // edge blank.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 64.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back sends the Back interaction, while Close sends Finish directly and skips any
            // history checks.
            when (state.value.backButtonType) {
                WebContentState.BackButtonType.Back -> ButtonBack { interact(WebContentInteractions.Back) }
                WebContentState.BackButtonType.Close -> ButtonClose { interact(WebContentInteractions.Finish) }
            }
            Text(
                text = state.value.title,
                modifier = Modifier.weight(1F),
                color = AppTheme.palette.textColor,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.textStyle,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F),
            contentAlignment = Alignment.TopStart,
        ) {
            // The factory runs only when the view is first created and there is no update block,
            // so the URL is read and loaded only that one time.
            AndroidView(
                factory = {
                    WebView(it)
                        .apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                            // Scripts and web storage are turned on so that pages depending on
                            // them work.
                            settings.apply {
                                javaScriptEnabled = true
                                domStorageEnabled = true
                                databaseEnabled = true
                            }
                            // Both clients are set before loadUrl, so they receive the callbacks
                            // from the first load.
                            setWebChromeClient(webChromeClient)
                            setWebViewClient(webViewClient)
                            loadUrl(state.value.url)
                            // Storing the view here lets the back-event collector check its
                            // history.
                            webView = this
                        }
                },
                modifier = Modifier
                    .fillMaxSize(),
            )
            val progressState = progressFlow.collectAsStateWithLifecycle()
            // The bar is removed once progress reaches 1F; for example, 0.4 fills 40% of the
            // width. The lambda reads the state when the bar is drawn.
            if (progressState.value.progress < 1F) {
                LinearProgressIndicator(
                    progress = { progressState.value.progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(5.dp),
                    color = AppTheme.palette.progressColor,
                    trackColor = AppTheme.palette.progressTrackColor,
                    drawStopIndicator = {},
                )
            }
        }
    }
    // With the Unit key, one collector starts when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        backEvents.collect {
            val view = webView
            // Before the factory has run the view is null, so a back event finishes the screen.
            if (view != null && view.canGoBack()) {
                view.goBack()
            } else {
                interact(WebContentInteractions.Finish)
            }
        }
    }
}
