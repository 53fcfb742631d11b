/*
 * Draws a circular wheel-spin button showing two centred lines of text, and on click passes both
 * lines joined by a space to onClick. Button and text colours come from the wheel data's hex
 * values, with theme colours as fallbacks. The isHighlighted parameter drives a local highlight
 * state through a LaunchedEffect. That state raises the alpha of both outline gradients and
 * disables clicking while it is on.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameData
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.adjustedFontSize
import com.fenbenix.chevron.utils.compose.baseTextStyle
import com.fenbenix.chevron.utils.compose.bold
import com.fenbenix.chevron.utils.compose.rememberHexColor
import kotlinx.coroutines.delay

@Composable
public fun GameWheelSpinView(
  modifier: Modifier,
  `data`: WheelGameData,
  firstLine: String,
  secondLine: String,
  isHighlighted: Boolean,
  onClick: (String) -> Unit,
) {
  // When rememberHexColor returns null, the theme button background is used instead.
  val buttonColor: Color = rememberHexColor(`data`.wheelButtonColorHex)
        ?: AppTheme.palette.buttonBackground
  val buttonTextColor: Color = rememberHexColor(`data`.wheelButtonTextColorHex)
        ?: AppTheme.palette.onPrimary
  val border: BorderStroke = BorderStroke(
    width = 5.0f.dp,
    color = AppTheme.palette.outline.copy(alpha = 0.1f),
  )
  val shape: Shape = CircleShape
  val textStyle: TextStyle = baseTextStyle.bold()
  // This local state, not isHighlighted, controls the alpha and whether clicks work, so the button
  // stays disabled for 500 ms after the parent clears the highlight.
  var highlightState: Boolean by remember { mutableStateOf(false) }
  // The highlight is switched on at once but lingers briefly before switching off.
  LaunchedEffect(isHighlighted) {
    // LaunchedEffect restarts on every key change, so if isHighlighted turns true again within the
    // 500 ms, the pending delay is cancelled and the state never blinks off.
    if (isHighlighted) {
      highlightState = true
    } else {
      delay(500L)
      highlightState = false
    }
  }
  // Animates between 0.1 and 0.3 whenever highlightState flips.
  val animatedAlpha: Float by animateFloatAsState(if (highlightState) 0.3f else 0.1f)
  // Modifier order matters here: the clip comes before clickable, so the click ripple stays inside
  // the circle. The 16 dp padding matches the 16 dp gradient ring, which places the inner gradient
  // fill just inside that ring. The last border outlines that inner disc.
  Column(
    modifier = modifier
        .background(buttonColor, shape)
        .clip(shape)
        .clickable(enabled = !highlightState) { onClick("$firstLine $secondLine") }
        .border(border, shape)
        .border(
            brush = Brush.radialGradient(
                0.7f to buttonColor,
                1.0f to AppTheme.palette.outline.copy(alpha = animatedAlpha),
                ),
            width = 16.dp,
            shape = shape,
            )
        .padding(16.dp)
        .background(Brush.radialGradient(
            0.2f to buttonColor,
            1.0f to AppTheme.palette.outline.copy(alpha = animatedAlpha)),
            shape)
        .border(border, shape),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The first line is 28 sp and the second is 24 sp, both passed through adjustedFontSize.
    Text(
      text = firstLine,
      color = buttonTextColor,
      style = textStyle.copy(fontSize = adjustedFontSize(28.sp)),
      textAlign = TextAlign.Center,
    )
    Text(
      text = secondLine,
      color = buttonTextColor,
      style = textStyle.copy(fontSize = adjustedFontSize(24.sp)),
      textAlign = TextAlign.Center,
    )
  }
}
