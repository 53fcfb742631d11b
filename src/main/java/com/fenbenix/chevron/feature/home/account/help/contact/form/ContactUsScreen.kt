/*
 * Renders the contact form from three state flows and sends every user action back through one
 * interact callback, which runs a lambda against ContactOptionCallbacks. The main state supplies
 * the phone label, station, topic, message type, photos, submit eligibility and sheet visibility.
 * The message text comes from its own flow, and the in-progress flag disables the text field and
 * shows a loading view. The screen keeps no form state of its own apart from scroll position, so
 * it redraws only when a flow emits a new value.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheet
import com.fenbenix.chevron.utils.compose.FullscreenLoadingView
import com.fenbenix.chevron.utils.compose.PrimaryButton
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.textFieldColors

import kotlinx.coroutines.flow.StateFlow

/** Contact form: call option, message fields, attachments and submit button. */
@Composable
fun ContactUsScreen(
    inProgressFlow: StateFlow<Boolean>,
    uiMainStateFlow: StateFlow<ContactUsState>,
    uiMessageStateFlow: StateFlow<String>,
    interact: (ContactOptionCallbacks.() -> Unit) -> Unit
) {
    WhiteStatusBar()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading value here makes each new emission trigger recomposition.
    val uiState = uiMainStateFlow.collectAsStateWithLifecycle().value
    val inProgress = inProgressFlow.collectAsStateWithLifecycle().value

    // imePadding shrinks this column when the keyboard opens, so the weighted scroll area below
    // loses that height and becomes scrollable instead of being covered.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .imePadding()
    ) {
        ButtonBack(onClick = { interact { onBackClick() } })

        // weight(1f) gives this scrolling area all the height left below the back button.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().weight(1f)) {
        // heightIn(min = maxHeight) makes the scrolling content at least as tall as the visible
        // area. Column then hands that leftover minimum height to the weighted Spacer, pinning the
        // submit button to the bottom when the form is short; longer content simply grows and
        // scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .heightIn(min = maxHeight)
        ) {
            Text(
                text = stringResource(R.string.contact_us),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.titleStyle
            )
            Text(
                text = stringResource(R.string.call_us),
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                color = AppTheme.palette.textSecondary,
                style = AppTheme.typography.subtitleStyle
            )
            // Modifier order matters here: the outer 24dp padding stays outside the filled
            // background and the click area, while the inner 16dp padding insets the icon and
            // texts inside the tappable surface.
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp)
                    .fillMaxWidth()
                    .filledContainer(AppTheme.palette.surfaceColor)
                    .clickable(onClick = { interact { onCallNowClick() } })
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_phone),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.palette.textPrimary
                )
                // weight(1f) gives the phone text all the width left in the row, which pushes the
                // call-now label and arrow to the far end.
                Text(
                    text = stringResource(uiState.contactPhoneResId),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    color = AppTheme.palette.textPrimary,
                    style = AppTheme.typography.bodyStyle
                )
                Text(
                    text = stringResource(R.string.call_now),
                    modifier = Modifier.padding(end = 4.dp),
                    color = AppTheme.palette.textPrimary,
                    style = AppTheme.typography.labelStyle
                )
                Icon(
                    painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.palette.textPrimary
                )
            }
            Text(
                text = stringResource(R.string.send_us_a_message),
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                color = AppTheme.palette.textSecondary,
                style = AppTheme.typography.subtitleStyle
            )
            // A null addressLine means no station is selected, and the no_station text is shown in
            // its place.
            val stationValue = uiState.addressLine
                ?: stringResource(R.string.no_station)
            ContactUsListItemView(R.string.station, stationValue, { interact { onSelectStationClick() } })
            ContactUsListItemView(R.string.about, stringResource(uiState.topicTitleResId), { interact { onSelectAboutClick() } })
            ContactUsListItemView(R.string.message_type, stringResource(uiState.requestTypeTitleResId), { interact { onSelectMessageTypeClick() } })
            // The attachments view receives the same interact callback, so its actions reach the
            // same ContactOptionCallbacks receiver as the rest of the form.
            ContactUsAttachmentsView(
                attachments = uiState.photos,
                interact = interact
            )
            // The text field shows only what this flow emits. Each keystroke goes out through
            // onMessageChange, and if the handler does not publish the new text back, the field
            // will not change.
            val message = uiMessageStateFlow.collectAsStateWithLifecycle().value
            // With minLines and maxLines both set to 5, the field keeps a five-line height; longer
            // text scrolls inside it.
            OutlinedTextField(
                value = message,
                onValueChange = { interact { onMessageChange(it) } },
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .animateContentSize(),
                enabled = !inProgress,
                textStyle = AppTheme.typography.inputStyle,
                maxLines = 5,
                minLines = 5,
                shape = RoundedCornerShape(8.dp),
                colors = textFieldColors()
            )

            Spacer(modifier = Modifier.weight(1f))
            // The button's enabled state depends only on canSubmit and not on inProgress.
            PrimaryButton(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth(),
                enabled = uiState.canSubmit,
                text = stringResource(R.string.submit),
                onClick = { interact { onSubmitClick() } }
            )
        }
        }
    }

    // The overlay is emitted only while inProgress is true. It comes after the form, so it follows
    // it in drawing order.
    if (inProgress) { FullscreenLoadingView() }
    // Sheet visibility comes only from state. Dismissing reports through
    // onDismissSheetOptionsClick, and the sheet hides once the state flag turns false.
    EmbeddedModalBottomSheet(
        visibilityFlag = uiState.isContactOptionsSheetVisible,
        onDismiss = { interact { onDismissSheetOptionsClick() } },
        content = { ContactFormBottomSheet(interact) }
    )
}
