/*
 * Draws a fuel pump picture in a given tint, with a logo, the pump number and an LED rectangle
 * laid over it. The Box stacks every child from its top-left corner, so each overlay is placed by
 * fixed padding inside the 202dp width. The animated flag decides the LED style: a pulsing fill in
 * the theme's primary color, or a still outline in the tint color.
 */
package com.fenbenix.chevron.feature.pay.fueling.process

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.scaledTextSize

@Composable
fun FuelingProcessPumpImageView(
	modifier: Modifier = Modifier,
	pumpImageRes: Int,
	pumpNumber: Int,
	color: Color,
	animated: Boolean = false,
) {
	// Children overlap rather than flow, so every offset below is measured from this Box's
	// top-left corner.
	Box(
		modifier = modifier.width(202.dp),
		contentAlignment = Alignment.TopStart,
	) {
		/**
		 * pump
		 */
		Icon(
			painter = painterResource(pumpImageRes),
			contentDescription = null,
			tint = color
		)

		/**
		 * chevron logo and pump number
		 */
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.height(32.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			Image(
				modifier = Modifier.padding(start = 78.dp),
				painter = painterResource(R.drawable.img_fueling_pump_logo),
				contentDescription = null,
			)
			// The weighted spacer takes all free width in the 202dp row, pushing the number to the
			// right edge, 46dp in.
			Spacer(Modifier.weight(1f))
			Text(
				modifier = Modifier.padding(end = 46.dp),
				text = pumpNumber.toString(),
				color = color,
				style = AppTheme.typography.titleLarge.copy(
					fontSize = scaledTextSize(24.sp),
					fontWeight = FontWeight.Bold,
				),
			)
		}

		/**
		 * LED lights
		 */
		if (animated) {
			// Reverse mode runs alpha from 1 to 0.2 over 500ms, then back, so one full blink takes
			// 1000ms.
			val animationSpecs = infiniteRepeatable<Float>(
				animation = tween(500),
				repeatMode = RepeatMode.Reverse
			)

			val infiniteTransition = rememberInfiniteTransition(label = "redeem rewards")
			val infiniteAlpha = infiniteTransition.animateFloat(
				label = "infinite alpha",
				initialValue = 1f,
				targetValue = 0.2f,
				animationSpec = animationSpecs
			)

			// Alpha comes before background in the chain, so the fill itself fades while the
			// padding and size stay fixed.
			Box(
				modifier = Modifier
					.padding(
						start = 100.dp,
						top = 65.dp
					)
					.width(32.dp)
					.height(22.dp)
					.alpha(infiniteAlpha.value)
					.background(
						color = AppTheme.palette.primary,
						shape = RoundedCornerShape(4.dp)
					),
			)
		} else {
			// Uses the same padding and size as the animated branch, so toggling the flag changes
			// only the LED style, not its position.
			Box(
				modifier = Modifier
					.padding(
						start = 100.dp,
						top = 65.dp
					)
					.width(32.dp)
					.height(22.dp)
					.border(
						border = BorderStroke(
							width = 2.dp,
							color = color
						),
						shape = RoundedCornerShape(4.dp)
					),
			)
		}
	}

}
