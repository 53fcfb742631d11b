/*
 * Draws a scrollable, shimmering loading skeleton made of grey bars and icons.
 * ReceiptPlaceholderView creates one Shimmer and hands it to every bar and icon, so they all
 * animate together. It lays the bars out through three row helpers, each of which draws 16dp-high
 * bars filled with the palette placeholder colour. The helpers take their bar widths as row-width
 * fractions, and the caller picks most of these fractions at random.
 */
package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.pay.receipt.ReceiptState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.DividerList
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.sectionContainer
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlin.random.Random

/**
 * Places two bars side by side with an 8dp gap and fills the rest of the row with a Spacer. All
 * weights add up to 1, so each weight is that bar's share of the row width. firstWeight plus
 * secondWeight must stay below 1, because Compose rejects a non-positive Spacer weight. For
 * example, 0.4 and 0.35 leave 0.25 for the Spacer.
 */
@Composable
fun RawReceiptPlaceholderItemsRow(
    modifier: Modifier,
    firstWeight: Float,
    secondWeight: Float,
    shimmer: Shimmer,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .weight(firstWeight)
                .height(16.dp)
                .shimmer(shimmer)
                .filledContainer(color = AppTheme.palette.placeholder)
        )

        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(secondWeight)
                .height(16.dp)
                .shimmer(shimmer)
                .filledContainer(color = AppTheme.palette.placeholder)
        )

        // Takes up the width the two bars leave over, so the bars stay packed at the start of the
        // row.
        Spacer(modifier = Modifier.weight(1 - firstWeight - secondWeight))
    }
}

/**
 * Draws a single bar whose width is a fraction of the row, so firstWeight is used as a fraction
 * and not as a weight. With only one child, SpaceBetween keeps the bar at the start.
 */
@Composable
fun OnePlaceholderItemRow(
    modifier: Modifier,
    firstWeight: Float,
    shimmer: Shimmer,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(firstWeight)
                .height(16.dp)
                .shimmer(shimmer)
                .filledContainer(color = AppTheme.palette.placeholder)
        )
    }
}

// Shimmering skeleton of the receipt screen; the rows get random widths.
@Composable
fun ReceiptPlaceholderView(uiState: ReceiptState) {
    // ShimmerBounds.Window spreads the shimmer over the whole window, so every bar that shares
    // this instance sweeps in step.
    val shimmer = rememberShimmer(ShimmerBounds.Window)

    // The skeleton can be taller than the screen, so the column scrolls. The horizontal padding
    // comes after the scroll modifier, which keeps the 24dp inset inside the scrolling content.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon uses the same placeholder tint and shimmer as the bars. It passes a null
            // content description because it is decoration only.
            Icon(
                painterResource(id = R.drawable.ic_pin_placeholder),
                null,
                modifier = Modifier.shimmer(shimmer),
                tint = AppTheme.palette.placeholder
            )

            Column(
                Modifier.padding(start = 8.dp),
                Arrangement.Top,
                Alignment.Start
            ) {
                // The random values are not remembered, so each recomposition draws new widths.
                // Here Random.nextFloat() falls in [0, 1), which gives fractions in [0.4, 0.9);
                // for example, 0.5 gives 0.65.
                repeat(2) {
                    OnePlaceholderItemRow(
                        modifier = Modifier
                            .padding(vertical = 2.dp),
                        firstWeight = Random.nextFloat() * 0.5f + 0.4f,
                        shimmer = shimmer
                    )
                }
            }
        }

        // Modifier order matters here. The top padding sits outside the section container and the
        // trailing padding sits inside it, which insets the content from the container edge.
        Column(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .sectionContainer(AppTheme.palette.placeholder)
                .padding(16.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_card_general),
                    null,
                    modifier = Modifier.shimmer(shimmer),
                    tint = AppTheme.palette.placeholder
                )

                Column(
                    Modifier.padding(start = 8.dp),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    repeat(2) {
                        OnePlaceholderItemRow(
                            modifier = Modifier
                                .padding(vertical = 2.dp),
                            firstWeight = Random.nextFloat() * 0.5f + 0.4f,
                            shimmer = shimmer
                        )
                    }
                }
            }
        }

        Column(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .sectionContainer(AppTheme.palette.placeholder)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            // The first weight falls in [0.3, 0.6) and the second is 0.15, so the Spacer weight
            // stays between 0.25 and 0.55.
            repeat(4) {
                TwoPlaceholderItemsRow(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    firstWeight = Random.nextFloat() * 0.3f + 0.3f,
                    secondWeight = 0.15f,
                    shimmer = shimmer
                )
            }
        }

        // A fixed pair with no randomness. Weights 0.3 and 0.5 leave 0.2 for the Spacer.
        TwoPlaceholderItemsRow(
            modifier = Modifier.padding(top = 24.dp),
            firstWeight = 0.3f,
            secondWeight = 0.5f,
            shimmer = shimmer
        )

        DividerList(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        )

        // A single fixed bar at half the row width.
        OnePlaceholderItemRow(
            modifier = Modifier.padding(top = 24.dp),
            firstWeight = 0.5f,
            shimmer = shimmer
        )

        // The first weight falls in [0.1, 0.3), which makes these bars shorter than the ones
        // inside the section above. The Spacer weight stays between 0.55 and 0.75.
        repeat(4) {
            TwoPlaceholderItemsRow(
                modifier = Modifier
                    .padding(top = 8.dp),
                firstWeight = 0.1f + Random.nextFloat() * 0.2f,
                secondWeight = 0.15f,
                shimmer = shimmer
            )
        }

        DividerList(
            Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .fillMaxWidth()
        )

        // Uses the same weights as the group above, with new random values for each row.
        repeat(4) {
            TwoPlaceholderItemsRow(
                modifier = Modifier
                    .padding(top = 8.dp),
                firstWeight = 0.1f + Random.nextFloat() * 0.2f,
                secondWeight = 0.15f,
                shimmer = shimmer
            )
        }

        // Two 24dp bars that are taller than the rest. SpaceBetween pushes the 20% bar to the
        // right edge and the 30% bar to the left.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .height(24.dp)
                    .shimmer(shimmer)
                    .filledContainer(color = AppTheme.palette.placeholder)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth(0.2f)
                    .height(24.dp)
                    .shimmer(shimmer)
                    .filledContainer(color = AppTheme.palette.placeholder)
            )
        }

        Column(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .sectionContainer(AppTheme.palette.placeholder)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            // Both weights fall in [0.3, 0.45), so they sum to between 0.6 and 0.9. That leaves a
            // positive Spacer weight of 0.1 to 0.4.
            repeat(11) {
                RawReceiptPlaceholderItemsRow(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    firstWeight = 0.3f + Random.nextFloat() * 0.15f,
                    secondWeight = 0.3f + Random.nextFloat() * 0.15f,
                    shimmer = shimmer
                )
            }
        }
    }
}

/**
 * Places one bar at the start and one at the end of the row, with a weighted Spacer between them.
 * The weights sum to 1, so the second bar ends flush with the right edge. firstWeight plus
 * secondWeight must stay below 1, because Compose rejects a non-positive Spacer weight. For
 * example, 0.45 and 0.15 give the Spacer 0.4.
 */
@Composable
fun TwoPlaceholderItemsRow(
    modifier: Modifier,
    firstWeight: Float,
    secondWeight: Float,
    shimmer: Shimmer,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .weight(firstWeight)
                .height(16.dp)
                .shimmer(shimmer)
                .filledContainer(color = AppTheme.palette.placeholder)
        )

        // Placing the Spacer between the bars, rather than after them, is what pushes the second
        // bar to the end of the row.
        Spacer(modifier = Modifier.weight(1 - firstWeight - secondWeight))

        Box(
            modifier = Modifier
                .weight(secondWeight)
                .height(16.dp)
                .shimmer(shimmer)
                .filledContainer(color = AppTheme.palette.placeholder)
        )
    }
}
