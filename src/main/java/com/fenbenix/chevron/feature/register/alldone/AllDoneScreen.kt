/*
 * Lays out the all-done page as a scrolling column: a headline, body text and an image, then two
 * buttons. Each button click is wrapped in an AllDoneInteraction with the button's cta string and
 * passed to interact, so the caller decides navigation. The hasGPayFlow value is collected with
 * lifecycle awareness. When it is true, a row with a card image and an added message is shown
 * above the buttons, and the spacer before it takes a smaller weight.
 */
package com.fenbenix.chevron.feature.register.alldone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.ButtonText
import com.fenbenix.chevron.utils.compose.filledContainer
import kotlinx.coroutines.flow.StateFlow

@Composable
fun AllDoneScreen(
    hasGPayFlow: StateFlow<Boolean>,
    interact: (AllDoneInteraction) -> Unit,
) {
    WhiteStatusBar()
    // systemBarsPadding comes first because the activity draws edge-to-edge. The horizontal
    // padding sits outside verticalScroll, so the 24dp margins stay fixed while the content
    // scrolls.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.all_done),
            modifier = Modifier.padding(top = 48.dp),
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.headline
        )
        Text(
            text = stringResource(R.string.add_payment_method_and_leave),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body
        )
        Spacer(modifier = Modifier.weight(1f))

        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.img_all_done),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 24.dp)
                .align(Alignment.CenterHorizontally)
        )

        // Collected only while the lifecycle is at least STARTED. Because it is a StateFlow, the
        // first composition already gets its current value, and each change recomposes the spacer
        // and the row below.
        val hasGPay by hasGPayFlow.collectAsStateWithLifecycle()

        // Against the weight 1 spacer above the image, this gives a ratio of 0.7 to 1 when the
        // Google Pay row follows and 2 to 1 when it does not.
        Spacer(
            modifier = Modifier.weight(
                if (hasGPay) {
                    0.7f
                } else {
                    2f
                }
            )
        )
        // The row is composed only while hasGPay is true and is removed again if the flow turns
        // false.
        if (hasGPay) {
            Row(
                modifier = Modifier
                    .filledContainer(color = AppTheme.palette.surface)
                    .padding(
                        horizontal = 24.dp,
                        vertical = 18.dp
                    ),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.img_card_gpay),
                    contentDescription = null,
                    modifier = Modifier.size(58.dp, 32.dp)
                )
                Text(
                    text = stringResource(R.string.google_pay_added),
                    color = AppTheme.palette.textSecondary,
                    style = AppTheme.typography.body
                )
            }
        }
        ButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            textRes = R.string.add_payment_method
        ) {
            // ButtonPrimary hands its click lambda a String, which becomes the cta that the
            // activity passes to trackClick.
            interact(AllDoneInteraction.AddPaymentMethodSelected(it))
        }
        ButtonText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            textRes = R.string.add_payment_later
        ) {
            // The lambda's String is likewise forwarded as the cta of the deferral event.
            interact(AllDoneInteraction.AddPaymentMethodLaterSelected(it))
        }
    }
}
