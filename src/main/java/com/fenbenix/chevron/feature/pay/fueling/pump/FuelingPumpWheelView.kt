/*
 * Hosts the view-based WheelView in Compose and gives it the pump numbers through
 * PumpNumberWheelAdapter. Selection changes travel through WheelSelectionListener to interact.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

import android.util.TypedValue

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.custom.wheel.WheelView

@Composable
fun FuelingPumpWheelView(
    modifier: Modifier,
    pumpNumbers: IntArray,
    interact: (FuelingPumpInteraction) -> Unit
) {
    // Theme colours are read during composition, because the factory lambda only builds the view;
    // it runs once, so later theme changes do not reach a WheelView that already exists.
    val unselectedColor = AppTheme.palette.primaryColor.toArgb()
    val selectedColor = AppTheme.palette.secondaryColor.toArgb()
    AndroidView(
        factory = { context ->
            val metrics = context.resources.displayMetrics
            WheelView(context).apply {
                // Text sizes are turned from sp into pixels with the device metrics: 12 sp for the
                // first item and 24 sp for the others.
                setAdapter(
                    PumpNumberWheelAdapter(
                        pumpNumbers,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, metrics),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, metrics),
                        unselectedColor
                    )
                )
                setOnWheelItemSelectListener(
                    WheelSelectionListener(unselectedColor, selectedColor, interact, pumpNumbers)
                )
            }
        },
        modifier = modifier
    )
}
