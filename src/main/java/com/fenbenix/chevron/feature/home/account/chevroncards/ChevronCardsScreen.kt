/*
 * Draws a scrollable account screen with two card sections and sends every tap it shows to the
 * caller as a ChevronCardsEvent through the single interact callback. Its only state of its own is
 * the scroll position and the row's remembered interaction source, so navigation and all other
 * handling stay with whoever supplies interact. The back button sits outside the scrolling column,
 * so it stays pinned at the top while the content below it scrolls. It sends four events: back,
 * manage account, manage business account, and a more-about event that carries its own label text.
 */
package com.fenbenix.chevron.feature.home.account.chevroncards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.composedContainer
import com.fenbenix.chevron.utils.compose.primaryButton
import com.fenbenix.chevron.utils.compose.WhiteStatusBar

@Composable
fun ChevronCardsScreen(interact: (ChevronCardsEvent) -> Unit) {
    WhiteStatusBar()

    // The outer column fills the screen, and systemBarsPadding insets it by the system bar sizes
    // so neither the back button nor the content sits under the status or navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ButtonBack(
            onClick = {
                interact(ChevronCardsEvent.OnBackNavClicked)
            }
        )

        // Only this inner column scrolls, so the back button above it stays fixed while everything
        // from the headline down to the business button can move.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.manage_brand_cards),
                color = AppTheme.palette.primaryText,
                style = AppTheme.typography.headlineStyle,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
            )
            // Passing a null contentDescription leaves the image out of accessibility
            // announcements, and align overrides the column's Start alignment for this image
            // alone.
            Image(
                painterResource(id = R.drawable.img_card_logo_tac),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.techron_advantage_card),
                color = AppTheme.palette.primaryText,
                style = AppTheme.typography.titleStyle,
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp)
            )
            Text(
                text = stringResource(R.string.techron_advantage_card_text),
                color = AppTheme.palette.primaryText,
                style = AppTheme.typography.bodyStyle,
                modifier = Modifier
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp)
            )
            // Modifier order matters here: the first padding makes a 24 dp outer margin,
            // composedContainer then applies to the full-width area inside that margin, and the
            // last padding(16.dp) insets the children within it. Moving composedContainer before
            // the first padding would stretch it across the margin.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                    .fillMaxWidth()
                    .composedContainer()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painterResource(id = R.drawable.img_synchrony),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.card_is_managed_by_synchrony),
                    color = AppTheme.palette.secondaryText,
                    style = AppTheme.typography.captionStyle,
                    modifier = Modifier
                        .padding(top = 8.dp)
                )
                // This button uses the same label and icon as the business button further down, so
                // only the event it sends, OnManageAccountClick, tells the two apart.
                primaryButton(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.manage_account),
                    leftIcon = R.drawable.ic_card
                ) {
                    interact(ChevronCardsEvent.OnManageAccountClick)
                }
            }

            // More about chevron cards
            val moreAboutText = stringResource(R.string.more_about_chevron_cards)
            // The label is resolved once and used both as the visible text and as eventName, so
            // the event carries the localized string the user saw and changes with the app
            // language. The clickable comes after the padding, so the 24 dp side margins don't
            // take taps. With indication set to null, no press feedback is drawn, and remember
            // keeps one interaction source across recompositions.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        interact(ChevronCardsEvent.OnMoreAboutChevronCardsClick(
                            eventName = moreAboutText
                        ))
                    },
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 12 dp of vertical padding around the 24 dp icon makes the row 48 dp tall,
                // which sets the height of the tap target, and the text is centred against it.
                Icon(
                    painterResource(id = R.drawable.ic_info),
                    contentDescription = null,
                    tint = AppTheme.palette.accent,
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .size(24.dp)
                )
                Text(
                    text = moreAboutText,
                    color = AppTheme.palette.accent,
                    style = AppTheme.typography.linkStyle
                )
            }

            // The divider marks the end of the first card section, and the business card section
            // starts below it.
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 24.dp),
                color = AppTheme.palette.divider
            )

            // Chev business card section
            Image(
                painterResource(id = R.drawable.img_card_logo_chev_business),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.brand_business_cards),
                color = AppTheme.palette.primaryText,
                style = AppTheme.typography.titleStyle,
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp)
            )
            // Unlike the first section's description, which uses primaryText, this body text uses
            // secondaryText.
            Text(
                text = stringResource(R.string.brand_business_cards_text),
                color = AppTheme.palette.secondaryText,
                style = AppTheme.typography.bodyStyle,
                modifier = Modifier
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp)
            )
            // The 24 dp bottom padding keeps this last button off the bottom edge when the column
            // is scrolled all the way down.
            primaryButton(
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.manage_account),
                leftIcon = R.drawable.ic_card
            ) {
                interact(ChevronCardsEvent.OnManageBusinessAccountClick)
            }
        }
    }
}
