/*
 * Renders a receipt's fulfilled offers as a collapsible section. Tapping the header flips a saved
 * expanded flag, which shows or hides one row per offer and rotates the header arrow through
 * FulfilledOfferExpandIcon. Each row shows a type icon, an optional repeat badge and an optional
 * points line. When hasFuelReward is true, the section starts expanded and a one-shot confetti
 * animation is drawn over the offer list, constrained to the list's bounds. FulfilledOfferItem is
 * stateless and reads only the offer it is given.
 */
package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.chevron.extramile.R
import com.fenbenix.chevron.model.receipt.ReceiptFulfilledOffer
import com.fenbenix.chevron.model.receipt.ReceiptFulfilledOfferType
import com.fenbenix.chevron.utils.compose.AppTheme
import java.text.NumberFormat
import java.util.Locale

@Composable
fun ReceiptFulfilledOffersView(
    modifier: Modifier,
    offers: List<ReceiptFulfilledOffer>,
    hasFuelReward: Boolean
) {
    // animateContentSize animates the height change each time the offer list is shown or hidden,
    // instead of jumping.
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts expanded when a fuel reward was earned
        var expanded by rememberSaveable { mutableStateOf(hasFuelReward) }

        // Section header
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { expanded = !expanded }
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header's icon, title and arrow all share the palette's primary tint, so the
            // tappable row reads as one control.
            Icon(
                painter = painterResource(id = R.drawable.ic_rewards),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = AppTheme.palette.primary
            )
            Text(
                text = stringResource(R.string.fulfilled_offers),
                modifier = Modifier.padding(start = 8.dp),
                color = AppTheme.palette.primary,
                style = AppTheme.typography.headerStyle
            )
            // The arrow sits right after the title. The weight(1f) spacer takes the remaining
            // width, so with fillMaxWidth the whole row stays tappable even beyond the text.
            FulfilledOfferExpandIcon(expanded = expanded)
            Spacer(modifier = Modifier.weight(1f))
        }

        // ConstraintLayout lets the confetti occupy the same area as the offer column, drawn on
        // top of it, instead of stacking below it as a Column would.
        ConstraintLayout {
            // contentRef marks the offer column, so the confetti can be pinned to its edges below.
            val (contentRef, confettiRef) = createRefs()
            Column(
                modifier = Modifier
                    .constrainAs(contentRef) {
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When collapsed, this column has no children. The confetti, whose height follows
                // this column, then gets no height either.
                if (expanded) {
                    // Each offer, including the first, gets 12dp of top padding, which also
                    // separates the first item from the header.
                    offers.forEach { offer ->
                        FulfilledOfferItem(
                            offer = offer,
                            modifier = Modifier.padding(top = 12.dp)
                        )
                    }
                }
            }
            // hasFuelReward both sets the initial expanded state and decides whether confetti is
            // composed. The user can still collapse the list while the confetti exists.
            if (hasFuelReward) {
                // The composition loads asynchronously and stays null until ready. Until then
                // LottieAnimation draws nothing, so the confetti can appear slightly after the
                // list.
                val confettiComposition: LottieComposition? by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.confetti)
                )
                // iterations = 1 plays the confetti once each time it enters composition rather
                // than looping.
                LottieAnimation(
                    composition = confettiComposition,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(confettiRef) {
                            // All four edges are linked to the content, so the animation covers
                            // exactly the offer list area.
                            top.linkTo(contentRef.top)
                            start.linkTo(contentRef.start)
                            end.linkTo(contentRef.end)
                            bottom.linkTo(contentRef.bottom)
                            // fillToConstraints makes the height equal the distance between the
                            // linked top and bottom, so it tracks the list's height as it
                            // animates. FillBounds then stretches the animation to that box.
                            height = Dimension.fillToConstraints
                        },
                    contentScale = ContentScale.FillBounds,
                    iterations = 1,
                )
            }
        }
    }
}

@Composable
fun FulfilledOfferExpandIcon(
    expanded: Boolean
) {
    // Expanded targets 0° (the arrow as drawn), collapsed targets 180°. Toggling from collapsed to
    // expanded animates 180→0 over 200ms.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
        label = "fulfilled offers expand/collapse"
    )

    // The 4dp start padding is inside the 22dp size, so the glyph gets 18dp of width. Rotation
    // applies to that padded area.
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_up),
        contentDescription = null,
        modifier = Modifier
            .size(22.dp)
            .padding(start = 4.dp)
            .rotate(rotation),
        tint = AppTheme.palette.primary
    )

}

/**
 * Lays out one offer as an icon column beside a text column, spaced 12dp apart and vertically
 * centred.
 */
@Composable
fun FulfilledOfferItem(modifier: Modifier, offer: ReceiptFulfilledOffer) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Icon
        val type = offer.type
        // TopEnd alignment places the repeat badge over the icon's top-right corner. The icon's
        // 4dp outer padding leaves room for the badge to overlap the edge.
        Box(contentAlignment = Alignment.TopEnd) {
            // Modifier order matters here: 4dp outer padding, a 48dp rounded background, then 12dp
            // inner padding. This leaves a 24dp glyph inside a 56dp slot.
            Icon(
                painter = painterResource(id = when (type) {
                    ReceiptFulfilledOfferType.PETROL -> R.drawable.ic_canister
                    ReceiptFulfilledOfferType.PRESENT -> R.drawable.ic_rewards
                    ReceiptFulfilledOfferType.STORE -> R.drawable.ic_pay_inside
                }),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(48.dp)
                    .background(color = AppTheme.palette.iconBackground, shape = RoundedCornerShape(8.dp))
                    .padding(12.dp),
                tint = AppTheme.palette.primary
            )
            // The badge appears only for repeats. For example, timesApplied 3 shows "x3", while 1
            // or 0 shows nothing.
            if (offer.timesApplied > 1) {
                // The 18dp minimum keeps a single-digit badge circular. Longer counts widen it
                // into a pill, because CircleShape rounds the shorter side.
                Text(
                    text = "x${offer.timesApplied}",
                    modifier = Modifier
                        .background(color = AppTheme.palette.accent, shape = CircleShape)
                        .sizeIn(minWidth = 18.dp, minHeight = 18.dp)
                        .padding(horizontal = 4.dp)
                        .wrapContentHeight(),
                    color = AppTheme.palette.badgeText,
                    style = TextStyle(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Long titles wrap to two lines and then end with an ellipsis, so rows stay bounded in
            // height.
            Text(
                text = offer.title,
                color = AppTheme.palette.titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.titleStyle
            )
            // The points line is hidden only when points is exactly 0. Other values, including
            // negatives, are shown.
            if (offer.points != 0) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label text comes from resources, so only the number below is formatted
                    // in code.
                    val earnLabel = stringResource(id = R.string.earn)
                    Text(
                        text = earnLabel,
                        modifier = Modifier
                            .background(
                                color = AppTheme.palette.earnBackground,
                                shape = RoundedCornerShape(50)
                            )
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = AppTheme.palette.accent,
                        style = AppTheme.typography.earnStyle.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    // Locale.US grouping always uses commas regardless of device locale. For
                    // example, 12500 becomes "12,500", followed by a space and offer.suffix.
                    Text(
                        text = "${NumberFormat.getNumberInstance(Locale.US).format(offer.points)} ${offer.suffix}",
                        color = AppTheme.palette.accent,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.headerStyle.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}
