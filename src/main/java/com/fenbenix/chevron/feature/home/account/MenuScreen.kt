/*
 * Renders the account menu as a full-screen Compose layout: a fixed top app bar with a back button
 * sits above a vertically scrolling list of tappable rows. Each row reports a MenuItemClickAction
 * through the single interact callback and does not navigate by itself. Login state arrives as a
 * StateFlow collected with lifecycle awareness. When it is false, the profile card and the
 * settings, surveys and logout rows are left out, while the offers, privacy, help and inbox rows
 * show in either state. Name, phone and the two badge counts are plain parameters, so the caller
 * must recompose the screen with new values to refresh them.
 */
package com.fenbenix.chevron.feature.home.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.BackButton
import com.fenbenix.chevron.utils.compose.badgeStyle
import com.fenbenix.chevron.utils.compose.menuItemModifier
import com.fenbenix.chevron.utils.compose.topAppBarColors
import com.fenbenix.utils.extensions.formatPhone
import kotlinx.coroutines.flow.StateFlow

/**
 * The only state held here is the remembered interaction source and scroll state. Every tap
 * becomes one MenuItemClickAction value passed to interact, so editing, navigation and logout are
 * all decided by the caller. The inboxCount and surveysCount values only drive the badges, and any
 * value of zero or below hides the badge.
 */
@Composable
fun MenuScreen(
    isLoggedInFlow: StateFlow<Boolean>,
    rewardsFlow: StateFlow<Boolean>,
    name: String,
    phone: String,
    inboxCount: Int,
    surveysCount: Int,
    interact: (MenuItemClickAction) -> Unit
) {
    // The delegate makes each new isLoggedIn value recompose this function and re-run the four
    // login checks below. With the default minActiveState, collection pauses while the lifecycle
    // is below STARTED.
    val isLoggedIn by isLoggedInFlow.collectAsStateWithLifecycle()
    rewardsFlow.collectAsStateWithLifecycle()
    // The palette and type scale are read once per composition, so every row below shares the same
    // palette and type scale.
    val colors = AppTheme.colors
    val typography = AppTheme.typography

    // Consumes taps on the screen background without showing an indication
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .clickable(interactionSource = interactionSource, indication = null, onClick = {})
            .semantics {
                // Marking the outer column as a traversal group makes accessibility services visit
                // its children together before moving on to siblings outside it.
                isTraversalGroup = true
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The app bar sits outside the scrolling column, so it stays put while the rows scroll
        // beneath it. The back button sends MenuItemClickAction.Back, and `also` simply passes
        // that object on to interact.
        MediumTopAppBar(
            colors = topAppBarColors(),
            navigationIcon = {
                BackButton(
                    onBack = { MenuItemClickAction.Back.also { interact(it) } }
                )
            },
            title = { Text(stringResource(R.string.my_profile), style = AppTheme.typography.titleMedium) })
        // verticalScroll comes before the padding modifiers, so the 24dp side and bottom padding
        // scroll with the content. navigationBarsPadding then adds the system bar inset, so the
        // last row clears the navigation bar by 24dp plus the bar height. spacedBy(16.dp) only
        // spaces rows that are emitted, so hidden rows leave no gap.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (isLoggedIn) {
                // clickable is applied before the inner padding, so the 20dp by 16dp padding
                // counts as part of the tap area. A tap anywhere on the card sends EditProfile.
                // The same modifier order repeats in every row below.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuItemModifier(colors.surface)
                        .clickable { MenuItemClickAction.EditProfile.also { interact(it) } }
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the name and phone column all leftover width, which keeps
                    // the edit icon pinned at the end even when the name is long.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(name, style = typography.titleMedium, color = colors.onBackground)
                        // The raw phone parameter is shown only after it passes through
                        // formatPhone. The name on the line above is shown as given.
                        Text(
                            text = formatPhone(phone),
                            style = typography.bodyMedium,
                            color = colors.onBackground
                        )
                    }
                    // The icon has a null contentDescription, so screen readers skip it. The
                    // clickable row merges its children's semantics, so the name and phone text
                    // serve as the row's label.
                    Icon(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = null,
                        tint = colors.onBackground
                    )
                }
            }
            // The offers row is not wrapped in a login check, so it appears for signed-out users
            // too.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .menuItemModifier(colors.surface)
                    .clickable { MenuItemClickAction.OffersAndPromotions.also { interact(it) } }
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_profile),
                    contentDescription = null,
                    tint = colors.onBackground
                )
                // The weighted label takes the free width and pushes the trailing arrow to the
                // row's end. The settings, privacy, help and logout rows use the same layout.
                Text(
                    stringResource(R.string.offers_and_promotions),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    style = typography.bodyLarge,
                    color = colors.onBackground
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = colors.onBackground
                )
            }
            // The settings row is emitted only for logged-in users. When isLoggedIn turns false,
            // it disappears on the next recomposition.
            if (isLoggedIn) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuItemModifier(colors.surface)
                        .clickable { MenuItemClickAction.Settings.also { interact(it) } }
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_settings),
                        contentDescription = null,
                        tint = colors.onBackground
                    )
                    Text(
                        stringResource(R.string.settings),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        style = typography.bodyLarge,
                        color = colors.onBackground
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = colors.onBackground
                    )
                }
            }
            // The privacy settings row is shown in either login state.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .menuItemModifier(colors.surface)
                    .clickable { MenuItemClickAction.PrivacySettings.also { interact(it) } }
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_privacy),
                    contentDescription = null,
                    tint = colors.onBackground
                )
                Text(
                    stringResource(R.string.privacy_settings),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    style = typography.bodyLarge,
                    color = colors.onBackground
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = colors.onBackground
                )
            }

            // The help row is also shown in either login state and sends MenuItemClickAction.Help.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .menuItemModifier(colors.surface)
                    .clickable { MenuItemClickAction.Help.also { interact(it) } }
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_help),
                    contentDescription = null,
                    tint = colors.onBackground
                )
                Text(
                    stringResource(R.string.help),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    style = typography.bodyLarge,
                    color = colors.onBackground
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = colors.onBackground
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .menuItemModifier(colors.surface)
                    .clickable { MenuItemClickAction.Inbox.also { interact(it) } }
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_mail),
                    contentDescription = null,
                    tint = colors.onBackground
                )
                // This label has no weight, unlike the other rows, so the badge sits directly
                // after the text instead of at the far end.
                Text(
                    stringResource(R.string.inbox),
                    modifier = Modifier.padding(start = 8.dp),
                    style = typography.bodyLarge,
                    color = colors.onBackground
                )
                // The badge appears only for positive counts. For example, inboxCount = 3 shows
                // "3" on a primary-coloured chip with 4dp rounded corners, while 0 or a negative
                // value renders nothing. The first padding(start = 8.dp) is a gap outside the
                // background, and the later horizontal 4dp padding sits inside the chip.
                if (inboxCount > 0) {
                    Text(
                        inboxCount.toString(),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(colors.primary, RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp),
                        style = typography.labelSmall.badgeStyle(),
                        color = colors.background,
                    )
                }
                // The weighted spacer takes whatever width the label and optional badge leave,
                // which keeps the arrow right-aligned whether or not the badge is present.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = colors.onBackground
                )
            }
            // The surveys row is emitted only when logged in. It uses the same badge-and-spacer
            // layout as the inbox row.
            if (isLoggedIn) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuItemModifier(colors.surface)
                        .clickable { MenuItemClickAction.Surveys.also { interact(it) } }
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_surveys_medium),
                        contentDescription = null,
                        tint = colors.onBackground
                    )
                    Text(
                        stringResource(R.string.menu_surveys),
                        modifier = Modifier.padding(start = 8.dp),
                        style = typography.bodyLarge,
                        color = colors.onBackground
                    )
                    // The surveys badge follows the same rule as the inbox badge: it shows only
                    // when surveysCount is above zero.
                    if (surveysCount > 0) {
                        Text(
                            surveysCount.toString(),
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .background(colors.primary, RoundedCornerShape(4.dp))
                                .padding(horizontal = 4.dp),
                            style = typography.labelSmall.badgeStyle(),
                            color = colors.background,
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = colors.onBackground
                    )
                }
            }
            // The logout row is emitted last and only when logged in. Tapping it just sends
            // Logout, and the screen does not change isLoggedIn itself. The rows that need login
            // only vanish after the caller's flow emits false.
            if (isLoggedIn) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuItemModifier(colors.surface)
                        .clickable { MenuItemClickAction.Logout.also { interact(it) } }
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_logout),
                        contentDescription = null,
                        tint = colors.onBackground
                    )
                    Text(
                        stringResource(R.string.logout),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        style = typography.bodyLarge,
                        color = colors.onBackground
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = colors.onBackground
                    )
                }
            }
        }
    }
}
