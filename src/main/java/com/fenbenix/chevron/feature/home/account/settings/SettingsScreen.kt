/*
 * Renders the account settings page as a stateless Compose screen. It reads SettingsScreenState
 * from the given StateFlow and turns every tap into a SettingsInteractAction passed to interact,
 * so all decisions and state changes belong to the caller. A back button sits above a scrolling
 * column with four optional sections (notifications, age-restricted offers, security, receipts)
 * and a delete-account row at the end. Each section header is shown only when its own ShowSection
 * flag is set. Each row inside a section also needs its own show flag, so a header can appear with
 * no rows beneath it if the flags disagree.
 */
package com.fenbenix.chevron.feature.home.account.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import kotlinx.coroutines.flow.StateFlow

/**
 * The screen keeps no state of its own: it only shows what settingsFlow emits. A row changes only
 * after the caller reacts to an action by emitting a new SettingsScreenState.
 */
@Composable
internal fun SettingsScreen(
    settingsFlow: StateFlow<SettingsScreenState>,
    interact: (SettingsInteractAction) -> Unit,
) {
    WhiteStatusBar()

    // collectAsStateWithLifecycle starts from the StateFlow's current value, so the first frame
    // already has data. It pauses collection while the lifecycle is below STARTED, and reading
    // state through the delegate recomposes the screen on each new emission.
    val state by settingsFlow.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back button sits outside the scrolling column, so it stays pinned at the top while
        // the settings list scrolls underneath it.
        ButtonBack(onClick = { interact(SettingsInteractAction.BackNavigation) })
        // rememberScrollState keeps the scroll position across recompositions, so new emissions
        // from settingsFlow do not jump the list back to the top.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The page title uses only horizontal padding. Each section header adds 32dp of top
            // padding to separate it from the content above.
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = stringResource(R.string.settings),
                color = AppTheme.palette.primary,
                style = AppTheme.typography.title
            )

            // Only the section flag is checked here, not the show flags of the three rows. If
            // notificationsShowSection is true and all three rows are hidden, the header is drawn
            // alone.
            if (state.notificationsShowSection) {
                Text(
                    modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
                    text = stringResource(R.string.notifications),
                    color = AppTheme.palette.secondary,
                    style = AppTheme.typography.sectionTitle
                )
                // The toggle gets isPreferenceEnabled as its checked value, and onToggle sends an
                // action that carries no new value. The caller has to work out the flipped value
                // from its own state.
                if (state.notificationsPush.show) {
                    SettingsToggleItemView(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        title = stringResource(R.string.push_notifications),
                        checked = state.notificationsPush.isPreferenceEnabled,
                        onToggle = { interact(SettingsInteractAction.Notifications.Push) }
                    )
                }
                if (state.notificationsSms.show) {
                    SettingsToggleItemView(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        title = stringResource(R.string.sms_notifications),
                        checked = state.notificationsSms.isPreferenceEnabled,
                        onToggle = { interact(SettingsInteractAction.Notifications.Sms) }
                    )
                }
                if (state.notificationsEmail.show) {
                    SettingsToggleItemView(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        title = stringResource(R.string.email_messaging),
                        checked = state.notificationsEmail.isPreferenceEnabled,
                        onToggle = { interact(SettingsInteractAction.Notifications.Email) }
                    )
                }
            }

            // Arrow rows show no checked state. A tap only sends the matching AgeRestricted
            // action.
            if (state.ageRestrictedShowSection) {
                Text(
                    modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
                    text = stringResource(R.string.age_restricted_offers),
                    color = AppTheme.palette.secondary,
                    style = AppTheme.typography.sectionTitle
                )
                if (state.ageRestrictedTobacco.show) {
                    SettingsArrowItemView(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        title = stringResource(R.string.edit_product_preferences_title_tobacco),
                        onClick = { interact(SettingsInteractAction.AgeRestricted.Tobacco) }
                    )
                }
                if (state.ageRestrictedAlcohol.show) {
                    SettingsArrowItemView(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        title = stringResource(R.string.edit_product_preferences_title_alcohol),
                        onClick = { interact(SettingsInteractAction.AgeRestricted.Alcohol) }
                    )
                }
            }

            // The security section mixes the two row styles: biometric is a toggle driven by
            // isPreferenceEnabled, while PIN is an arrow row with an extra subtitle.
            if (state.securityShowSection) {
                Text(
                    modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
                    text = stringResource(R.string.security),
                    color = AppTheme.palette.secondary,
                    style = AppTheme.typography.sectionTitle
                )
                if (state.securityBiometric.show) {
                    SettingsToggleItemView(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        title = stringResource(R.string.biometric_scan),
                        checked = state.securityBiometric.isPreferenceEnabled,
                        onToggle = { interact(SettingsInteractAction.Security.Biometric) }
                    )
                }
                if (state.securityPin.show) {
                    // stringResource is a composable call, so it cannot run inside the onClick
                    // lambda. The label is resolved here, and the captured string is both shown as
                    // the title and sent as the Pin caption, so the two always match for the
                    // current locale.
                    val pinCode = stringResource(R.string.pin_code)
                    SettingsArrowItemView(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        title = pinCode,
                        subtitle = stringResource(R.string.edit),
                        onClick = {
                            interact(SettingsInteractAction.Security.Pin(
                                caption = pinCode
                            ))
                        }
                    )
                }
            }

            // Same pattern as the notifications section: the header depends only on
            // receiptsShowSection, and each of the two toggles has its own show flag.
            if (state.receiptsShowSection) {
                Text(
                    modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
                    text = stringResource(R.string.receipts),
                    color = AppTheme.palette.secondary,
                    style = AppTheme.typography.sectionTitle
                )
                if (state.receiptsPrintAtPump.show) {
                    SettingsToggleItemView(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        title = stringResource(R.string.receipts_at_pump),
                        checked = state.receiptsPrintAtPump.isPreferenceEnabled,
                        onToggle = { interact(SettingsInteractAction.Receipts.PrintAtPump) }
                    )
                }
                if (state.receiptsReceiveByEmail.show) {
                    SettingsToggleItemView(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        title = stringResource(R.string.email_receipts),
                        checked = state.receiptsReceiveByEmail.isPreferenceEnabled,
                        onToggle = { interact(SettingsInteractAction.Receipts.ReceiveByEmail) }
                    )
                }
            }

            // The delete-account row is not behind any state flag, so it appears on every render.
            // The label is resolved outside the click lambda for the same reason as pinCode, and
            // the same text goes into the DeleteAccount caption.
            val deleteAccount = stringResource(R.string.delete_account)
            // The interaction source is remembered, so the same instance survives recomposition.
            // With indication set to null below, it only tracks presses and draws no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // The clickable modifier covers the whole full-width row, and heightIn keeps the touch
            // target at least 48dp tall even though the icon is 24dp. spacedBy centers the icon
            // and text as a group with 4dp between them.
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = { interact(SettingsInteractAction.DeleteAccount(caption = deleteAccount)) }
                    ),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null because the Text next to it already labels the row,
                // so the icon is decorative. It uses the same secondary tint as the text.
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(R.drawable.ic_trash),
                    contentDescription = null,
                    tint = AppTheme.palette.secondary
                )
                Text(
                    text = deleteAccount,
                    color = AppTheme.palette.secondary,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
