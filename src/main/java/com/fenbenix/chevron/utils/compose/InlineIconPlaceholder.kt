/*
 * A composable taking a String that draws the drawable resId as an Icon tinted with iconColor,
 * filling the available space.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

public class InlineIconPlaceholder(
  val padding: PaddingValues,
  val resId: Int,
  val iconColor: Color,
) : @Composable (String) -> Unit {
  @Composable
  override fun invoke(alternateText: String) {
    Icon(
      painterResource(resId),
      "",
      modifier = Modifier.fillMaxSize().padding(padding),
      tint = iconColor,
    )
  }
}
