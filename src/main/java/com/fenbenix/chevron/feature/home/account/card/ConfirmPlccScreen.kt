/*
 * Builds a Compose screen with an app bar, a phone row, Call me and Text me buttons, and two
 * tappable help blocks. The composables hold no state of their own: each tap goes out through the
 * caller's interact callback. The phone row reads two StateFlows supplied by the caller, so
 * whether it can be tapped and which digits it shows follow their latest values. Button and link
 * labels are resolved once during composition and reused as the payload of the matching
 * interaction.
 */
package com.fenbenix.chevron.feature.home.account.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBackPadding24
import androidx.compose.ui.text.AnnotatedString
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.MultilineMediumTopAppbar
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.primaryButton
import kotlinx.coroutines.flow.StateFlow

/**
 * A fixed app bar sits above a scrolling column with 24dp side padding. The interactions built
 * here carry the label text, so the handler receives exactly the string the user saw.
 */
@Composable
fun ConfirmPlccScreen(multiplePhonesFlow: StateFlow<Boolean>, last4PhoneDigitsFlow: StateFlow<String>, interact: (ConfirmPlccInteraction) -> Unit) {
    WhiteStatusBar()
    // systemBarsPadding keeps the app bar and content clear of the status and navigation bars.
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MultilineMediumTopAppbar(Modifier, navigationIcon = { ButtonBackPadding24(Modifier) { interact(ConfirmPlccInteraction.BackClick) } }, title = AnnotatedString(stringResource(R.string.confirm_your_payment_account)))
        // Only this inner column scrolls, so the app bar stays put while the options scroll on
        // short screens.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.please_select_phone_otp),
                color = AppTheme.palette.textSecondary,
                style = AppTheme.typography.titleStyle
            )
            // The row's callback takes a String, and ConfirmPlccClickForwarder(interact, 0) fills
            // that slot, so what finally reaches interact is decided there.
            PaymentAccountView(
                Modifier.fillMaxWidth().padding(top = 24.dp),
                multiplePhonesFlow,
                last4PhoneDigitsFlow,
                ConfirmPlccClickForwarder(interact, 0)
            )
            // stringResource is composable and cannot run inside an onClick lambda, so the label
            // is resolved here and captured by the click handler.
            val tapHereTxt = stringResource(R.string.tap_here_to_call_us)
            // clip comes before clickable so the ripple stays inside the button shape. The whole
            // two-line block, not just the link text, is the touch target.
            Column(
                Modifier.fillMaxWidth().padding(top = 24.dp).clip(ChevronButtonDefaults.shape).clickable(onClick = { interact(ConfirmPlccInteraction.CallCardIssuerClick(tapHereTxt)) }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.unable_to_receive_your_code),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.palette.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.titleStyle
                )
                Text(
                    text = tapHereTxt,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.palette.linkColor,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.labelStyle
                )
            }
            Spacer(Modifier.weight(1f))
            val callMeTxt = stringResource(R.string.call_me)
            // Sends CallMeClick with the same label shown on the button; the Text me button below
            // does the same with TextMeClick.
            primaryButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = callMeTxt,
                leftIcon = R.drawable.img_phone_white,
                onClick = { interact(ConfirmPlccInteraction.CallMeClick(callMeTxt)) }
            )
            val textMeTxt = stringResource(R.string.text_me)
            primaryButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = textMeTxt,
                leftIcon = R.drawable.img_message_white,
                onClick = { interact(ConfirmPlccInteraction.TextMeClick(textMeTxt)) }
            )
            val contactCustomerServiceTxt = stringResource(R.string.contact_customer_service)
            // Vertical padding leaves 24dp below this last block at the end of the scroll, as well
            // as above it.
            Column(
                Modifier.fillMaxWidth().padding(vertical = 24.dp).clip(ChevronButtonDefaults.shape).clickable(onClick = { interact(ConfirmPlccInteraction.ContactCustomerServiceClick(contactCustomerServiceTxt)) }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.having_trouble),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.palette.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.titleStyle
                )
                Text(
                    text = contactCustomerServiceTxt,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.palette.linkColor,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.labelStyle
                )
            }
        }
    }
}

/**
 * Shows the label and the masked number in a filled row. When multiplePhones is true, a tap passes
 * the phone-number label string to interact.
 */
@Composable
private fun PaymentAccountView(modifier: Modifier, multiplePhonesFlow: StateFlow<Boolean>, last4PhoneDigitsFlow: StateFlow<String>, interact: (String) -> Unit) {
    // Collection is lifecycle-aware: it pauses while the screen is below the started state, and
    // each new value recomposes the row.
    val last4Digits by last4PhoneDigitsFlow.collectAsStateWithLifecycle()
    val multiplePhones by multiplePhonesFlow.collectAsStateWithLifecycle()
    val phoneNumberText = stringResource(R.string.phone_number)
    // Order matters here. The filled background comes before clickable, so the ripple draws over
    // the container, and the padding comes after it, so the padded area also takes taps. When
    // multiplePhones is false, both taps and the ripple are off.
    Row(
        modifier = modifier
            .filledContainer(AppTheme.palette.surface)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = multiplePhones,
                onClick = { interact(phoneNumberText) }
            )
            .padding(vertical = 12.dp)
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = phoneNumberText,
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.phoneNumberStyle
            )
            // last4Digits fills the placeholder in the phone_number_mask format string.
            Text(
                text = stringResource(R.string.phone_number_mask, last4Digits),
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.labelStyle
            )
        }
        // The weighted spacer takes the leftover width and pushes the arrow to the right edge.
        Spacer(Modifier.weight(1f))
        // The arrow is only shown when there is more than one phone to choose from
        if (multiplePhones) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = AppTheme.palette.textPrimary
            )
        }
    }
}
