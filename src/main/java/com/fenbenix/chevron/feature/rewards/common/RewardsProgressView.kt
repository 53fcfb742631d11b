package com.fenbenix.chevron.feature.rewards.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow

internal val thumbRadius = 8.dp
internal val stepDotRadius = 12.dp
internal val reachedDotRadius = 8.dp
internal val topTextOffset = 20.dp
internal val bottomTextOffset = 30.dp

/** The two labels drawn over and under one step marker. */
class StepText(val topText: String, val bottomText: String)

/** The points track with one marker per reward step; reached steps carry a check mark. */
@Composable
fun RewardsProgressView(modifier: Modifier, rewardsFlow: StateFlow<RewardsState>) {
    val state = rewardsFlow.collectAsStateWithLifecycle()
    val steps = state.value.rewards.steps
    val imageRef = remember { Ref.ObjectRef<ImageBitmap?>() }
    imageRef.element = ImageBitmap.imageResource(R.drawable.ic_check)
    val stepTexts = ArrayList<StepText>()
    steps.sortedBy { it.pts }.forEach {
        stepTexts.add(
            StepText(
                topText = stringResource(R.string.rewards_step_pts, it.pts.toString()),
                bottomText = stringResource(R.string.rewards_step_cents, it.centsPerGallon.toString()),
            )
        )
    }
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp),
        onDraw = RewardsProgressCanvas(
            pointsState = state,
            steps = steps,
            imageRef = imageRef,
            textColor = AppTheme.palette.primaryText,
            reachedTextColor = AppTheme.palette.secondaryText,
            trackColor = AppTheme.palette.accent,
            progressColor = AppTheme.palette.border,
            thumbColor = AppTheme.palette.accent,
            stepTexts = stepTexts,
        ),
    )
}
