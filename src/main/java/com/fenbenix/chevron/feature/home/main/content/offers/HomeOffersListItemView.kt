/*
 * Draws one offer as a rounded, tappable card in the home offers list. A leading visual sits
 * beside the text column: achievement progress for achievement offers, otherwise the offer image
 * with lock state. The text column holds the title, the offer's content items and an optional
 * activation checkmark, then optional rows added by offer flags. Tapping the card calls onClick
 * and the checkmark calls onActivate. The caller owns the isActivating flag, which only affects
 * the checkmark. For tobacco offers with a warning, the short description is swapped for a
 * full-width warning below everything.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.OfferListItemImageView
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import androidx.compose.ui.draw.clip
import com.valentinilk.shimmer.Shimmer

@Composable
fun HomeOffersListItemView(
    modifier: Modifier = Modifier,
    offer: Offer,
    isActivating: Boolean,
    shimmerInstance: Shimmer,
    onClick: () -> Unit,
    onActivate: () -> Unit,
) {
    // Remembered so the same interaction source survives recomposition and the ripple state of an
    // ongoing press is kept.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters: the outer horizontal padding stays outside the card, and the clip
    // runs before the fill and the clickable so both the background and the ripple stay inside the
    // rounded corners. The inner 16dp padding comes after the clickable, so the padded edge is
    // tappable too. animateContentSize smooths height changes when optional rows appear or
    // disappear.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .filledContainer(AppTheme.palette.cardBackground)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = onClick,
                )
                .padding(16.dp)
                .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            if (offer.isAchievementOffer) {
                // An achievement offer whose achievementProgress is null gets no leading view at
                // all, not the image fallback.
                offer.achievementProgress?.let {
                    HomeOfferListItemAchievementProgressView(
                        achievementProgress = it,
                    )
                }
            } else {
                // For a non-purchasable offer both isLocked and isUnlocked are false. For a
                // purchasable one exactly one is true, chosen by redeemData.isAvailable.
                OfferListItemImageView(
                    shimmerInstance = shimmerInstance,
                    imageUrl = offer.imageUrl,
                    imageUrlType = offer.imageUrlType,
                    isLocked = offer.isPurchasableOffer && !offer.redeemData.isAvailable,
                    isUnlocked = offer.isPurchasableOffer && offer.redeemData.isAvailable,
                )
            }

            // Main content area
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // Top row with content and activation
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Left side: Title and content
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        // No maxLines is set, so a long title wraps over several lines instead of
                        // being cut to one.
                        Text(
                            modifier = Modifier.padding(end = 16.dp, bottom = 4.dp),
                            text = offer.title,
                            style = AppTheme.typography.titleStyle,
                            color = AppTheme.palette.titleColor,
                            overflow = TextOverflow.Ellipsis,
                        )

                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                        ) {
                            // The value built for this offer is called with the FlowRow scope as
                            // receiver, so whatever items it emits are wrapped and spaced by this
                            // FlowRow.
                            offerListItemContent(offer)(this)
                        }
                    }

                    // Right side: Activation checkmark
                    if (offer.isActivatable) {
                        HomeOfferActivationCheckmarkView(
                            modifier = Modifier,
                            state =
                                when {
                                    // Order decides the state: an already activated offer shows
                                    // Success even while isActivating is still true. Only a
                                    // not-yet-activated offer can show InProgress.
                                    offer.isActivated -> HomeOfferActivationCheckmarkState.Success
                                    isActivating -> HomeOfferActivationCheckmarkState.InProgress
                                    else -> HomeOfferActivationCheckmarkState.Idle
                                },
                            onClick = onActivate,
                        )
                    }
                }

                // Achievement progress for clubs offer (full width below)
                if (offer.isClubsOffer) {
                    // Sits outside the title row, so it spans the full width of the text column
                    // rather than sharing space with the checkmark.
                    HomeOfferListItemClubsAchievementProgressView(offer = offer)
                }

                // Description
                if (!(offer.isTobaccoOffer && !offer.surgeonGeneralWarning.isNullOrEmpty())) {
                    // Shown in every case except a tobacco offer with a non-empty warning, which
                    // is exactly the case the warning block at the bottom covers. The two
                    // therefore never appear together.
                    Text(
                        modifier = Modifier.padding(top = 4.dp, end = 16.dp),
                        text = offer.shortText,
                        style = AppTheme.typography.descriptionStyle,
                        color = AppTheme.palette.descriptionColor,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // Use offer conditions
                if (offer.isUseOffer) {
                    // A use offer with null usesRemain shows no condition row.
                    offer.usesRemain?.let {
                        HomeOfferConditionView(
                            text = stringResource(R.string.uses_remain, it),
                            iconRes = R.drawable.ic_rewards,
                        )
                    }
                }
                // Visit offer conditions
                if (offer.isVisitOffer) {
                    offer.visitsRemain?.let {
                        val visitsLeft = it
                        val conditionText =
                            if (visitsLeft == 1) {
                                stringResource(R.string.offer_visit_achievement_single_visit_left)
                            } else {
                                stringResource(R.string.offer_visit_achievement_visits_left, visitsLeft)
                            }
                        HomeOfferConditionView(
                            text = conditionText,
                            iconRes = R.drawable.ic_car_add,
                        )
                    }
                }
                // Activation days remaining for activated offers
                if (offer.isActivated) {
                    // Shown only for activated offers, the same flag that gives the checkmark its
                    // Success state.
                    HomeOfferActivatedDaysLeftView(offer = offer)
                }
            }
        }

        // Tobacco surgeon warning section (separate row)
        if (offer.isTobaccoOffer && !offer.surgeonGeneralWarning.isNullOrEmpty()) {
            // Placed in the outer Column, so it spans the whole card width below the image and
            // text rather than being indented beside the image. The guard has already ruled out
            // null and empty, so orEmpty only satisfies the non-null parameter type.
            HomeOfferListItemSurgeonWarningView(
                modifier = Modifier.padding(top = 8.dp),
                warningText = offer.surgeonGeneralWarning.orEmpty(),
            )
        }
    }
}
