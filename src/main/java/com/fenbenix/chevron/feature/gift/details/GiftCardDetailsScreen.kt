/*
 * Renders a gift card's details screen from a StateFlow of GiftCardDetailsScreenState and sends
 * user actions back through the interact callback. The state is collected with the lifecycle, and
 * every part of the layout reads state.value, so each new emission recomposes the header, logos,
 * card text, balance, expiry and remove button. The balance area crossfades between a fetching row
 * and the loaded balance. While a fetch runs, a LaunchedEffect rotates the fetching message
 * through three string resources held in a remembered int state. Back and remove clicks are the
 * only interactions sent out.
 */
package com.fenbenix.chevron.feature.gift.details

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.DividerList
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.buttonTextResource
import com.fenbenix.chevron.utils.compose.stringFormatter

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Stateless screen: everything it shows comes from flow, and user actions leave only through
 * interact, which receives BackClick or RemoveClick.
 */
@Composable
fun GiftCardDetailsScreen(
    flow: StateFlow<GiftCardDetailsScreenState>,
    interact: (GiftCardDetailsInteractions) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen stops reacting to
    // emissions while it is in the background.
    val state = flow.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    // Keyed on interact, so the back lambda keeps the same instance across recompositions and is
    // rebuilt only when a different interact callback arrives.
    val pop = remember<()->Unit>(interact) { { interact(GiftCardDetailsInteractions.BackClick) } }

    // Held outside the Crossfade so the rotation survives its content switching. It starts at
    // fetch_balance and is never reset, so a later fetch resumes from whichever message was
    // showing last.
    val fetchMessageId = remember { mutableIntStateOf(R.string.fetch_balance) }

    WhiteStatusBar()
    // systemBarsPadding keeps the whole screen, header included, clear of the status and
    // navigation bars.
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            ButtonBack(onClick = pop)

            // A null payMethod or type falls back to an empty string, so the header shows a blank
            // title instead of failing.
            val typeName = state.value.payMethod?.type?.typeName ?: ""
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 64.dp),
                text = typeName,
                color = AppTheme.palette.textColor,
                style = AppTheme.typography.headlineStyle,
                textAlign = TextAlign.Center
            )
        }

        // Only this inner column scrolls, so the back button and title row above it stay fixed on
        // screen.
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // bigLogoId must name a drawable resource, because painterResource loads it directly
            // on each recomposition.
            Image(
                painter = painterResource(state.value.bigLogoId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 36.dp)
            )

            Text(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 24.dp,
                        end = 24.dp,
                    ),
                text = state.value.payMethod?.type?.typeName ?: "",
                color = AppTheme.palette.textColor,
                style = AppTheme.typography.bodyStyle,
            )

            Text(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 8.dp,
                        end = 24.dp,
                    ),
                text = stringFormatter(state.value.text),
                color = AppTheme.palette.titleColor,
                style = AppTheme.typography.titleStyle,
            )

            DividerList(
                modifier = Modifier.padding(top = 24.dp)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 20.dp,
                        end = 24.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(state.value.smallLogoId),
                    contentDescription = null,
                )

                Column(
                    modifier = Modifier.padding(start = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = state.value.payMethod?.type?.typeName ?: "",
                        color = AppTheme.palette.textColor,
                        style = AppTheme.typography.smallStyle,
                    )

                    Text(
                        text = stringFormatter(state.value.cardNumber),
                        color = AppTheme.palette.textColor,
                        style = AppTheme.typography.captionStyle,
                    )
                }
            }

            // Crossfade animates between the two branches whenever balanceFetchInProgress flips.
            // The label only names this animation for tooling.
            Crossfade(
                targetState = state.value.balanceFetchInProgress,
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp,
                ),
                label = "balance fetch in progress",
                content = { isInProgress ->
                    if (isInProgress) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Text(
                                text = stringResource(R.string.balance_label) + ":",
                                color = AppTheme.palette.textColor,
                                style = AppTheme.typography.titleStyle,
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            // weight(1f) gives the message all the width left over, which pushes
                            // the spinner to the end of the row.
                            Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(fetchMessageId.intValue),
                                color = AppTheme.palette.textColor,
                                style = AppTheme.typography.captionStyle,
                            )

                            // heightIn caps the spinner at 64 dp so it cannot make the balance row
                            // taller than that.
                            CircularProgressIndicator(
                                modifier = Modifier.heightIn(max = 64.dp),
                                strokeWidth = 2.dp,
                                color = AppTheme.palette.textColor
                            )
                        }
                    } else {
                        // If the fetch is not running and balance is null, nothing is drawn here,
                        // so the crossfade fades into an empty slot.
                        state.value.balance?.let { balance ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.balance_label) + ":",
                                    color = AppTheme.palette.textColor,
                                    style = AppTheme.typography.titleStyle,
                                )

                                Spacer(modifier = Modifier.width(8.dp))

                                // The first $ is a literal dollar sign and ${balance} is a
                                // template, so a balance that prints as 25.50 shows as "$25.50".
                                // maxLines keeps it on a single line.
                                Text(
                                    modifier = Modifier.weight(1f),
                                    text = "$${balance}",
                                    maxLines = 1,
                                    color = AppTheme.palette.textColor,
                                    style = AppTheme.typography.captionStyle,
                                )
                            }
                        }
                    }
                }
            )

            // isBlank hides the whole expiry row for both "" and whitespace-only dates, such as "
            // ".
            if (!state.value.expirationDate.isBlank()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 24.dp,
                            end = 24.dp,
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // isCardExpired picks both the expired or expires label and the accent color,
                    // and the date text below uses the same color.
                    Text(
                        text = stringResource(if (state.value.isCardExpired) R.string.expired else
                            R.string.expires),
                        color = if (state.value.isCardExpired) AppTheme.palette.accentColor else AppTheme.palette.textColor,
                        style = AppTheme.typography.titleStyle,
                    )

                    Text(
                        text = state.value.expirationDate,
                        color = if (state.value.isCardExpired) AppTheme.palette.accentColor else AppTheme.palette.textColor,
                        style = AppTheme.typography.captionStyle,
                    )
                }
            }

            DividerList(
                modifier = Modifier.padding(top = 24.dp)
            )

            // payMethod is nullable, so the comparison with true treats a missing pay method as
            // not removable.
            if (state.value.payMethod?.canRemove == true) {
                Spacer(modifier = Modifier.weight(1f))

                // stringResource is composable and cannot be called inside the onClick lambda, so
                // the label is resolved here and passed along with RemoveClick.
                val removeCta = stringResource(R.string.remove_card)
                buttonTextResource(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            end = 24.dp,
                            bottom = 16.dp,
                        )
                    ,
                    textRes = R.string.remove_card,
                    onClick = { interact(GiftCardDetailsInteractions.RemoveClick(removeCta)) },
                    colors = ChevronButtonDefaults.colorsText(AppTheme.palette.accentColor),
                )
            }
        }
    }

    // Cycles the fetch message every 500 ms while the balance is being fetched
    LaunchedEffect(state.value.balanceFetchInProgress) {
        // The effect restarts each time balanceFetchInProgress changes. When the flag becomes
        // false, the running loop is cancelled at its next delay, and the restarted effect does
        // nothing.
        if (state.value.balanceFetchInProgress) {
            while (true) {
                // Each message stays visible for 500 ms, so one full pass through the three
                // messages takes 1.5 s.
                delay(500)
                // Trace of the rotation: fetch_balance becomes fetch_balance_2, fetch_balance_2
                // becomes fetch_balance_3, and fetch_balance_3 or any other value returns to
                // fetch_balance.
                fetchMessageId.intValue =  when(fetchMessageId.intValue) {
                    R.string.fetch_balance -> R.string.fetch_balance_2
                    R.string.fetch_balance_2 -> R.string.fetch_balance_3
                    else -> R.string.fetch_balance
                }
                // This is a second exit next to the cancellation: it reads the latest state after
                // each step and leaves the loop once the fetch has finished.
                if (!state.value.balanceFetchInProgress) break
            }
        }
    }
}
