/*
 * Renders the enrollment screen for age-restricted offers. The screen shows a title and subtitle,
 * two category pills, an optional combined pill and a disclaimer bubble at the bottom.
 * RestrictedOffersEnrollmentScreen collects two StateFlow<Boolean> values and feeds each one into
 * a RestrictedOffersSelectorView as its selected flag. Taps go to the interact callback as
 * RestrictedOffersEnrollmentInteraction values. The screen keeps no selection state of its own, so
 * a pill only looks selected after the caller emits true on the matching flow, which triggers
 * recomposition.
 */
package com.fenbenix.chevron.feature.offers.restricted

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.TrianglePointerDirection
import com.fenbenix.chevron.utils.compose.TrianglePointerView
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import kotlinx.coroutines.flow.StateFlow

/**
 * Draws one category pill whose look and behaviour depend on selected. When true it has an accent
 * background, a leading shield icon, onAccent text and clicks disabled. When false it has a
 * secondary surface background, a trailing plus icon and is clickable.
 */
@Composable
fun RestrictedOffersSelectorView(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val backgroundColor = when(selected) {
        true -> AppTheme.palette.accent
        false -> AppTheme.palette.surfaceSecondary
    }
    // Shadows the parameter with the full chain. Background is drawn first, then clip keeps the
    // ripple inside the 8dp corners. Clickable comes before the inner padding, so the 16dp padding
    // is part of the touch area. Because enabled is !selected, a selected pill never calls
    // onClick.
    val modifier = modifier
        .background(backgroundColor, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp))
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            enabled = !selected,
            onClick = onClick
        )
        .padding(16.dp)
    // Arrangement.spacedBy with CenterHorizontally keeps the icon and label centred when the
    // caller gives the pill a wider width, such as weight(1f).
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only one of the two icons is ever shown, because the shield appears only when selected
        // and the plus only when it is not.
        if (selected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_shield_small),
                contentDescription = null,
                tint = AppTheme.palette.onAccent,
                modifier = Modifier.padding(end = 2.dp),
            )
        }
        // One line with an ellipsis keeps the pill height fixed when a translated label is wider
        // than its half of the row.
        Text(
            text = text,
            color = when(selected) {
                true -> AppTheme.palette.onAccent
                false -> AppTheme.palette.textPrimary
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.label
        )
        if (!selected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_plus_small),
                contentDescription = null,
                tint = AppTheme.palette.textPrimary
            )
        }
    }
}

/**
 * Maps isAgeVerifiedFlow to the Alcohol pill and isIdentityVerifiedFlow to the Tobacco pill. Each
 * tap is sent to interact without changing anything locally.
 */
@Composable
fun RestrictedOffersEnrollmentScreen(
    isAgeVerifiedFlow: StateFlow<Boolean>,
    isIdentityVerifiedFlow: StateFlow<Boolean>,
    interact: (action: RestrictedOffersEnrollmentInteraction) -> Unit
) {
    WhiteStatusBar()
    Column(
        modifier = Modifier.systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ButtonBack {
            interact(RestrictedOffersEnrollmentInteraction.Back)
        }
        Text(
            text = stringResource(id = R.string.age_restricted_offers_title),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.headline
        )
        Text(
            text = stringResource(id = R.string.age_restricted_offers_subtitle),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body
        )
        // These flows are collected only while the lifecycle is at least STARTED, and the
        // StateFlow's current value is used as the initial state.
        val isAgeVerified = isAgeVerifiedFlow.collectAsStateWithLifecycle()
        val isIdentityVerified = isIdentityVerifiedFlow.collectAsStateWithLifecycle()
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both pills use weight(1f), so they split the row width equally after the 24dp gap
            // between them.
            RestrictedOffersSelectorView(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.alcohol),
                selected = isAgeVerified.value
            ) {
                interact(RestrictedOffersEnrollmentInteraction.Alcohol)
            }
            RestrictedOffersSelectorView(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.tobacco),
                selected = isIdentityVerified.value
            ) {
                interact(RestrictedOffersEnrollmentInteraction.Tobacco)
            }
        }
        // The combined option appears only when neither flag is true. For example, with age true
        // and identity false it is hidden, because one category is already enrolled.
        if (!isAgeVerified.value && !isIdentityVerified.value) {
            RestrictedOffersSelectorView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .padding(horizontal = 24.dp),
                text = stringResource(id = R.string.alcohol_and_tobacco),
                selected = false,
            ) {
                interact(RestrictedOffersEnrollmentInteraction.All)
            }
        }
        // The weighted spacer takes the leftover height in the column, which pushes the disclaimer
        // block below it to the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The pointer is filled with surfaceSecondary, the same colour as the bubble below it,
            // so the two read as a single speech-bubble shape.
            TrianglePointerView(
                15.dp,
                2.dp,
                TrianglePointerDirection.Top,
                AppTheme.palette.surfaceSecondary
            )
            // The horizontal padding comes before background, so the bubble is inset 24dp from the
            // screen edges. The padding applied after background spaces the content inside the
            // bubble.
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .background(AppTheme.palette.surfaceSecondary, RoundedCornerShape(8.dp))
                    .padding(vertical = 16.dp)
                    .padding(start = 8.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_shield),
                    contentDescription = null,
                    tint = AppTheme.palette.textSecondary
                )
                Text(
                    text = stringResource(id = R.string.age_restricted_offers_disclaimer),
                    color = AppTheme.palette.textSecondary,
                    style = AppTheme.typography.caption
                )
            }
        }
    }
}
