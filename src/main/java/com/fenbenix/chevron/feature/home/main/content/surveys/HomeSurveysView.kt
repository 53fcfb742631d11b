/*
 * Renders a home-screen card that summarizes surveys from a StateFlow of HomeSurveysState. A tap
 * anywhere on the card is passed to the caller as HomeInteraction.OpenSurveys, and the composable
 * itself holds no state of its own. The title and subtitle fall back to string resources when the
 * state's strings are empty. An optional earn row totals the points of every survey in the list,
 * and a bottom row shows a pluralized survey count.
 */
package com.fenbenix.chevron.feature.home.main.content.surveys

import com.fenbenix.chevron.feature.home.main.HomeInteraction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.request.ApiMiscUtils
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.bold
import com.fenbenix.chevron.utils.compose.semiBold

import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.flow.StateFlow

@Composable
fun HomeSurveysView(
    surveysFlow: StateFlow<HomeSurveysState>,
    interact: (HomeInteraction) -> Unit
) {
    // Collection follows the lifecycle and pauses when it drops below started, so this composable
    // recomposes only on emissions while the screen is visible.
    val state = surveysFlow.collectAsStateWithLifecycle().value
    val palette = AppTheme.palette
    val typography = AppTheme.typography
    // The clickable sits on the outer Box, so the whole card is one tap target. Its interaction
    // source is remembered so the same instance survives recompositions.
    Box(
        modifier = ApiMiscUtils.backgroundWithRoundedCorners(
            8f,
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            palette.background
        )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { interact(HomeInteraction.OpenSurveys) }),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon is decorative, so a null contentDescription keeps accessibility services
            // from announcing it.
            androidx.compose.material3.Icon(
                painter = painterResource(id = R.drawable.ic_surveys_large),
                contentDescription = null,
                tint = palette.primary,
            )
            Column(
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only an empty title triggers the fallback; a title made only of spaces is shown
                // as it is.
                Text(
                    text = if (state.title.isEmpty()) stringResource(id = R.string.home_surveys_title) else state.title,
                    color = palette.primary,
                    style = typography.body.semiBold(),
                )
                // The earn row depends only on the showPoints flag. Its total is computed here
                // from the survey list rather than read from the state.
                if (state.showPoints) {
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier
                                .background(palette.primary, RoundedCornerShape(10.dp))
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            text = stringResource(id = R.string.earn),
                            color = palette.onPrimary,
                            style = typography.body.semiBold()
                        )
                        // The sum is taken over every survey in the list, so an empty list gives
                        // 0. For example, points of 1500 and 250 sum to 1750.
                        val pointsSum = state.surveys.sumOf { it.points }
                        // Locale.US fixes the grouping style whatever the device locale is, so
                        // 1750 always appears as "1,750".
                        val pointsString = NumberFormat
                            .getNumberInstance(Locale.US).format(pointsSum)
                        Text(
                            modifier = Modifier.padding(start = 6.dp),
                            text = stringResource(id = R.string.count_pts, pointsString),
                            color = palette.primary,
                            style = typography.body.semiBold()
                        )
                    }
                }
                // The subtitle uses the same empty-string fallback as the title.
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = if (state.subtitle.isEmpty()) stringResource(id = R.string.home_surveys_subtitle) else state.subtitle,
                    color = palette.primary,
                    style = typography.body.bold()
                )
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    androidx.compose.material3.Icon(
                        painter = painterResource(id = R.drawable.ic_surveys_small),
                        contentDescription = null,
                        tint = palette.primary,
                    )
                    // The size is passed twice: the count selects the plural form for the current
                    // locale, and the trailing argument fills the number into the text. One survey
                    // picks the "one" form, while an empty list passes 0.
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = pluralStringResource(
                            id = R.plurals.home_surveys_count,
                            count = state.surveys.size,
                            state.surveys.size
                        ),
                        color = palette.primary,
                        style = typography.body.semiBold()
                    )
                }
            }
        }

    }
}
