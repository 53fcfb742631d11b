/*
 * Renders a static, scrollable tutorial screen on fueling up: a header image, a headline and
 * subtitle, then five numbered step cards. Step 1 is built inline because its body is split around
 * a row of payment-card logos. Steps 2 to 5 go through HowItWorksFuelScreenItem, which takes a
 * step number and three resource ids. Every card uses the same chain of outer padding,
 * composedContainer and inner padding. Apart from scroll position the screen keeps no state, and
 * back navigation is handed to the caller's onBack.
 */
package com.fenbenix.chevron.feature.tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.composedContainer
import com.fenbenix.utils.ui.compose.annotatedStringResParams

/**
 * Draws one numbered step card. stepNumber is shown through toString with no bounds check, so a
 * value like 12 would squeeze two digits into the fixed 32.dp circle. titleRes and bodyRes must be
 * string resources and imageRes a drawable, since each is resolved directly.
 */
@Composable
fun HowItWorksFuelScreenItem(
    stepNumber: Int,
    titleRes: Int,
    bodyRes: Int,
    imageRes: Int
) {
    // Modifier order matters here: the first padding is an outer margin applied before
    // composedContainer, and padding(24.dp) after it insets the content inside the container.
    // Swapping them would move the margin inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 0.dp)
            .composedContainer()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 32.dp size with a CircleShape background makes a round badge.
            // wrapContentHeight, placed after size, centers the text line vertically within that
            // height, while TextAlign.Center handles horizontal centering.
            Text(
                text = stepNumber.toString(),
                modifier = Modifier.size(32.dp)
                    .background(
                        AppTheme.palette.primary,
                        shape = CircleShape
                    )
                    .wrapContentHeight(),
                color = AppTheme.palette.onPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title
            )
            // uppercase() uses root-locale rules, so localized titles are converted the same way
            // whatever the device locale.
            Text(
                text = stringResource(titleRes).uppercase(),
                color = AppTheme.palette.primary,
                style = AppTheme.typography.label
            )
        }
        // The body is resolved through annotatedStringResParams with an empty argument array,
        // unlike step 1's inline bodies, which use plain stringResource.
        Text(
            text = annotatedStringResParams(bodyRes, emptyArray()),
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body
        )
        // The image is decorative, so it has a null contentDescription. Its shadow follows an 8.dp
        // rounded shape and uses gray for both the spot and ambient tints.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.padding(top = 16.dp)
                .shadow(
                    elevation = 5.dp,
                    shape = RoundedCornerShape(8.dp),
                    spotColor = Color.Gray,
                    ambientColor = Color.Gray
                )
        )
    }
}

/**
 * Entry composable for the screen; its only input is the back callback.
 */
@Composable
fun HowItWorksFuelScreen(onBack: () -> Unit) {
    // systemBarsPadding on the column below keeps all content clear of the status and navigation
    // bars.
    WhiteStatusBar()

    Column(
        modifier = Modifier.systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back button sits outside the scrolling column, so it stays fixed at the top while
        // everything else scrolls.
        ButtonBack(onClick = onBack)
        // fillMaxSize gives the scrolling column a bounded height to scroll within, and
        // rememberScrollState keeps the position across recompositions.
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header image has no modifier, so it is drawn at its intrinsic size with no side
            // padding.
            Image(
                painter = painterResource(R.drawable.img_how_to_fuel_large),
                contentDescription = null,
            )
            Text(
                text = stringResource(R.string.how_to_fuel_up),
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.headline
            )
            Text(
                text = stringResource(R.string.learn_how_to_pay),
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                color = AppTheme.palette.textSecondary,
                style = AppTheme.typography.title
            )
            // This container repeats HowItWorksFuelScreenItem's container and header layout by
            // hand. Step 1 has two body paragraphs with a logo row between them, which the
            // helper's single body-plus-image shape cannot express. Any style change to the helper
            // needs mirroring here.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 0.dp)
                    .composedContainer()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The step number is the hard-coded literal "1", and steps 2 to 5 below pass
                    // literal numbers too. Inserting a step means renumbering each later call by
                    // hand.
                    Text(
                        text = "1",
                        modifier = Modifier.size(32.dp)
                            .background(
                                AppTheme.palette.primary,
                                shape = CircleShape
                            )
                            .wrapContentHeight(),
                        color = AppTheme.palette.onPrimary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.title
                    )
                    Text(
                        text = stringResource(R.string.add_payment_method).uppercase(),
                        color = AppTheme.palette.primary,
                        style = AppTheme.typography.label
                    )
                }
                Text(
                    text = stringResource(R.string.help_add_payment_body_1),
                    modifier = Modifier.padding(top = 16.dp),
                    color = AppTheme.palette.textSecondary,
                    style = AppTheme.typography.body
                )
                // FlowRow wraps the eight logos onto more lines when the width runs out, with 4.dp
                // horizontal gaps. No vertical arrangement is set, so wrapped lines sit directly
                // against each other.
                FlowRow(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_visa),
                        contentDescription = null
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_mastercard),
                        contentDescription = null
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_amex),
                        contentDescription = null
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_diners_club),
                        contentDescription = null
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_discover),
                        contentDescription = null
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_rupepay),
                        contentDescription = null
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_unionpay),
                        contentDescription = null
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_jcb),
                        contentDescription = null
                    )
                }
                // This second paragraph follows the logo row and uses the same top spacing and
                // style as the first.
                Text(
                    text = stringResource(R.string.help_add_payment_body_2),
                    modifier = Modifier.padding(top = 16.dp),
                    color = AppTheme.palette.textSecondary,
                    style = AppTheme.typography.body
                )
            }
            // Steps 2 to 5 render in the order of these calls, and the step numbers must be kept
            // in sequence with that order by hand.
            HowItWorksFuelScreenItem(
                2,
                R.string.choose_your_pump,
                R.string.help_choose_your_pump_body,
                R.drawable.img_help_choose_pump
            )
            HowItWorksFuelScreenItem(
                3,
                R.string.confirm_details,
                R.string.help_confirm_details_body,
                R.drawable.img_help_confirm_details
            )
            HowItWorksFuelScreenItem(
                4,
                R.string.begin_fueling,
                R.string.help_begin_fueling_body,
                R.drawable.img_help_begin_fueling
            )
            HowItWorksFuelScreenItem(
                5,
                R.string.check_receipts,
                R.string.help_check_receipts_body,
                R.drawable.img_help_receipts
            )
        }
    }
}
