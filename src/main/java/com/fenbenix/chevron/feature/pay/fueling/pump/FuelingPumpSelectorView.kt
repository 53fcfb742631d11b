/*
 * Builds the pump-picking block: a label, then a clipped wheel of pump numbers with a selector
 * mark and a mask image stacked over it, and a pump caption at the bottom. The wheel itself comes
 * from FuelingPumpWheelView, and pumpNumbers and interact pass straight through to it, so the
 * chosen pump reaches the caller only through interact. Inside the inner box, children draw in the
 * order written, so the wheel is at the bottom, then the mark, then the mask on top.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun FuelingPumpSelectorView(
    modifier: Modifier = Modifier,
    pumpNumbers: IntArray,
    interact: (FuelingPumpInteraction) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.select_pump),
            modifier = Modifier.padding(bottom = 24.dp),
            color = AppTheme.palette.labelColor,
            style = AppTheme.typography.labelStyle
        )
        // The outer box is 10 dp taller than the wheel, so the caption aligned to its bottom
        // centre ends below the wheel's lower edge.
        Box(
            modifier = Modifier.height(10.dp + dimensionResource(id = R.dimen.pump_wheel_height)),
            contentAlignment = Alignment.TopStart
        ) {
            // clipToBounds stops wheel items drawn outside the wheel height from showing, and
            // widthIn caps the width at the pump_wheel_max_width dimension.
            Box(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.pump_wheel_height))
                    .widthIn(max = dimensionResource(id = R.dimen.pump_wheel_max_width))
                    .clipToBounds(),
                contentAlignment = Alignment.TopStart
            ) {
                // The wheel fills the inner box and paints the theme background behind its items,
                // so the mask drawn later always covers an opaque surface.
                FuelingPumpWheelView(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize()
                        .background(AppTheme.palette.backgroundColor),
                    pumpNumbers = pumpNumbers,
                    interact = interact
                )
                // The mark is centred on the wheel and pushed 7 dp down.
                Icon(
                    painter = painterResource(id = R.drawable.ic_selector_mark),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset(y = 7.dp),
                    tint = AppTheme.palette.secondaryColor
                )
                // Drawn last, the mask lies above both the wheel and the mark; FillBounds
                // stretches it to the box whatever its aspect ratio.
                Image(
                    painter = painterResource(
                        id = R.drawable.img_pump_selector_mask
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
            // The pump string is uppercased at display time.
            Text(
                text = stringResource(id = R.string.pump).uppercase(),
                modifier = Modifier.align(Alignment.BottomCenter),
                color = AppTheme.palette.accentColor,
                style = AppTheme.typography.pumpLabelStyle
            )
        }
    }
}
