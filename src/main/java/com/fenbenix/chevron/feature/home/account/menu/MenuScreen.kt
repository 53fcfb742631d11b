/*
 * Renders the account menu as a scrollable list of tappable rows under a top bar, with a
 * referral-code bottom sheet layered over it. The screen collects MenuState, ReferralCodeState and
 * ReferralCodeBottomSheetState from three StateFlows, and flags in those states decide which rows,
 * count badges and sheet appear. Every row, and the back button, only sends a MenuInteraction
 * through interact and does no work itself. The sheet has its own state flow and its own callback,
 * so opening and closing it is driven by ReferralCodeBottomSheetState and not by MenuState. The
 * caller must keep both callbacks stable, because each click lambda is remembered once.
 */
package com.fenbenix.chevron.feature.home.account.menu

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetInteraction
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetState
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetView
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheet
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.extraBold
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.topBarColors
import com.fenbenix.utils.extensions.formatPhone

import kotlinx.coroutines.flow.StateFlow

/**
 * Opting in to ExperimentalMaterial3Api is needed because MediumTopAppBar is marked experimental
 * in Material 3. The composable has no local state of its own: anything visible comes from the
 * three flows, and each tap only forwards an interaction to the matching callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuScreen(
    stateFlow: StateFlow<MenuState>,
    referralCodeStateFlow: StateFlow<ReferralCodeState>,
    referralCodeBottomSheetStateFlow: StateFlow<ReferralCodeBottomSheetState>,
    interact: (MenuInteraction) -> Unit,
    referralCodeBottomSheetInteract: (ReferralCodeBottomSheetInteraction) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and it
    // recomposes this function whenever a new MenuState is emitted; every flag read below goes
    // through this value.
    val state by stateFlow.collectAsStateWithLifecycle()
    WhiteStatusBar()

    Column(
        modifier = Modifier
            .fillMaxSize()
            // Swallows clicks so they don't reach whatever lies beneath the screen
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { }
            .semantics {
                // Marks the full-screen click catcher as hidden, so accessibility services do not
                // offer it as an element of its own alongside the real rows.
                hideFromAccessibility()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is a literal string rather than a string resource, so it does not change with
        // the device locale.
        MediumTopAppBar(
            title = { Text(text = "ACCOUNT") },
            navigationIcon = {
                IconButton(onClick = remember { { interact(MenuInteraction.Back) } }) {
                    // A null contentDescription means screen readers announce nothing for this
                    // icon, which is the case for every icon on this screen.
                    Icon(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = null,
                        tint = AppTheme.palette.onSurface
                    )
                }
            },
            colors = topBarColors()
        )

        // Modifier order matters here: verticalScroll comes before the paddings, so the 24dp side
        // and bottom padding and the navigation-bar inset lie inside the scrolled content and
        // scroll with it. spacedBy(16.dp) only puts gaps between rows that are actually emitted,
        // so a hidden row leaves no empty slot.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The profile card appears only when showProfile is true; when it is false the name
            // and phone in state are never read.
            if (state.showProfile) {
                // filledContainer and clickable come before the inner padding, so the whole card,
                // including the 20dp side and 16dp vertical padding, is the touch target and not
                // just the text. Every row below uses the same order.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .filledContainer(color = AppTheme.palette.surface)
                        .clickable(onClick = remember { { interact(MenuInteraction.EditUser) } })
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) lets the name and phone column take the width left after the edit
                    // icon, which keeps the icon at the end of the row however long the name is.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = state.name,
                            color = AppTheme.palette.onSurface,
                            style = AppTheme.typography.titleStyle
                        )
                        // The raw phone from state is passed through formatPhone before display,
                        // so state holds the unformatted value.
                        Text(
                            text = state.phone.formatPhone(),
                            color = AppTheme.palette.onSurface,
                            style = AppTheme.typography.subtitleStyle
                        )
                    }

                    Icon(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = null,
                        tint = AppTheme.palette.onSurface
                    )
                }
            }

            // The referral flow is collected separately from MenuState, so canShare can change
            // without MenuState changing.
            val referralState by referralCodeStateFlow.collectAsStateWithLifecycle()
            // Tapping this row only sends MenuInteraction.ReferAFriend. The bottom sheet below
            // opens only when referralCodeBottomSheetStateFlow reports isVisible, so the two are
            // tied together only by whoever handles the interaction.
            if (referralState.canShare) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .filledContainer(color = AppTheme.palette.surface)
                        .clickable(onClick = remember { { interact(MenuInteraction.ReferAFriend) } })
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Only this leading icon is forced to 24dp; the other rows draw their icons at
                    // the drawable's own size.
                    Icon(
                        painter = painterResource(R.drawable.ic_refer_a_friend),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AppTheme.palette.onSurface
                    )
                    // The label takes the remaining width through weight(1f), which pushes the
                    // trailing arrow to the row's end; the 8dp start padding sits inside that
                    // weighted space.
                    Text(
                        text = stringResource(R.string.refer_a_friend),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        color = AppTheme.palette.onSurface,
                        style = AppTheme.typography.bodyStyle
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = AppTheme.palette.onSurface
                    )
                }
            }

            // This row has no flag and is always shown; it sends Partnerships while showing the
            // offers_and_promotions label with the ic_profile icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .filledContainer(color = AppTheme.palette.surface)
                    .clickable(onClick = remember { { interact(MenuInteraction.Partnerships) } })
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_profile),
                    contentDescription = null,
                    tint = AppTheme.palette.onSurface
                )
                Text(
                    text = stringResource(R.string.offers_and_promotions),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    color = AppTheme.palette.onSurface,
                    style = AppTheme.typography.bodyStyle
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = AppTheme.palette.onSurface
                )
            }

            // Settings is shown only while showSettings is true.
            if (state.showSettings) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .filledContainer(color = AppTheme.palette.surface)
                        .clickable(onClick = remember { { interact(MenuInteraction.Settings) } })
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_settings),
                        contentDescription = null,
                        tint = AppTheme.palette.onSurface
                    )
                    Text(
                        text = stringResource(R.string.settings),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        color = AppTheme.palette.onSurface,
                        style = AppTheme.typography.bodyStyle
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = AppTheme.palette.onSurface
                    )
                }
            }

            // Privacy is always shown and sends MenuInteraction.Privacy.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .filledContainer(color = AppTheme.palette.surface)
                    .clickable(onClick = remember { { interact(MenuInteraction.Privacy) } })
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_privacy),
                    contentDescription = null,
                    tint = AppTheme.palette.onSurface
                )
                Text(
                    text = stringResource(R.string.privacy_settings),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    color = AppTheme.palette.onSurface,
                    style = AppTheme.typography.bodyStyle
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = AppTheme.palette.onSurface
                )
            }

            // Help is always shown and sends MenuInteraction.Help.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .filledContainer(color = AppTheme.palette.surface)
                    .clickable(onClick = remember { { interact(MenuInteraction.Help) } })
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_help),
                    contentDescription = null,
                    tint = AppTheme.palette.onSurface
                )
                Text(
                    text = stringResource(R.string.help),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    color = AppTheme.palette.onSurface,
                    style = AppTheme.typography.bodyStyle
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = AppTheme.palette.onSurface
                )
            }

            // Unlike most rows, the Inbox label has no weight. Instead, the Spacer at the end
            // takes the leftover width, so the optional badge sits right after the label rather
            // than next to the arrow.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .filledContainer(color = AppTheme.palette.surface)
                    .clickable(onClick = remember { { interact(MenuInteraction.Inbox) } })
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_mail),
                    contentDescription = null,
                    tint = AppTheme.palette.onSurface
                )
                Text(
                    text = stringResource(R.string.inbox),
                    modifier = Modifier.padding(start = 8.dp),
                    color = AppTheme.palette.onSurface,
                    style = AppTheme.typography.bodyStyle
                )
                // The message badge is gated by showPoints, not by a message-count flag. When that
                // flag is true, the count is drawn as a plain decimal even when it is zero, for
                // example 0 shows "0" and 12 shows "12".
                if (state.showPoints) {
                    // The padding order gives an 8dp transparent gap before the coloured pill and
                    // then 4dp of coloured space on each side of the number, because background
                    // applies only to what follows it in the chain.
                    Text(
                        text = state.messageCount.toString(),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(color = AppTheme.palette.accent, shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp),
                        color = AppTheme.palette.accentSecondary,
                        style = AppTheme.typography.boldStyle.extraBold()
                    )
                }
                // The weighted Spacer takes up whatever width is left, whether or not the badge is
                // shown, so the arrow always ends up at the right edge.
                Spacer(modifier = Modifier.weight(1f))

                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = AppTheme.palette.onSurface
                )
            }

            // The Surveys row needs showSurveys, and its count badge separately needs
            // showSurveyCount, so the row can appear without a badge.
            if (state.showSurveys) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .filledContainer(color = AppTheme.palette.surface)
                        .clickable(onClick = remember { { interact(MenuInteraction.Surveys) } })
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_surveys_medium),
                        contentDescription = null,
                        tint = AppTheme.palette.onSurface
                    )
                    Text(
                        text = stringResource(R.string.menu_surveys),
                        modifier = Modifier.padding(start = 8.dp),
                        color = AppTheme.palette.onSurface,
                        style = AppTheme.typography.bodyStyle
                    )
                    if (state.showSurveyCount) {
                        // The badge is styled the same way as the inbox badge: an 8dp gap, then an
                        // accent pill with 4dp side padding around surveyCount as a decimal.
                        Text(
                            text = state.surveyCount.toString(),
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .background(color = AppTheme.palette.accent, shape = RoundedCornerShape(4.dp))
                                .padding(horizontal = 4.dp),
                            color = AppTheme.palette.accentSecondary,
                            style = AppTheme.typography.boldStyle.extraBold()
                        )
                    }
                    // This Spacer does the same job as the one in the Inbox row, keeping the arrow
                    // at the end whether or not the badge is present.
                    Spacer(modifier = Modifier.weight(1f))

                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = AppTheme.palette.onSurface
                    )
                }
            }

            // Logout is shown only while showLogout is true. It is the last row, so it sits just
            // above the 24dp bottom padding and the navigation-bar inset.
            if (state.showLogout) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .filledContainer(color = AppTheme.palette.surface)
                        .clickable(onClick = remember { { interact(MenuInteraction.Logout) } })
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_logout),
                        contentDescription = null,
                        tint = AppTheme.palette.onSurface
                    )
                    // The label is weighted here like the other single-label rows, so no Spacer is
                    // needed before the arrow.
                    Text(
                        text = stringResource(R.string.logout),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        color = AppTheme.palette.onSurface,
                        style = AppTheme.typography.bodyStyle
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = AppTheme.palette.onSurface
                    )
                }
            }
        }
    }

    // The sheet state is collected outside both Columns, so the sheet is not part of the scrolled
    // list and is not covered by the click-catching container.
    val bottomSheetState by referralCodeBottomSheetStateFlow.collectAsStateWithLifecycle()
    // isVisible alone decides whether the sheet shows. A dismiss gesture does not hide it
    // directly: it sends Close, and the sheet goes away only once the flow emits a state with
    // isVisible false.
    EmbeddedModalBottomSheet(
        visibilityFlag = bottomSheetState.isVisible,
        onDismiss = remember { {
            referralCodeBottomSheetInteract(
                ReferralCodeBottomSheetInteraction.Close,
            )
        } },
    ) {
        // The view gets the flow itself rather than the collected value, so it collects the same
        // ReferralCodeBottomSheetState on its own, and its interactions go to the same callback
        // used for Close.
        ReferralCodeBottomSheetView(
            stateFlow = referralCodeBottomSheetStateFlow,
            interact = referralCodeBottomSheetInteract,
        )
    }
}
