/*
 * Button content that switches between a label row and a spinner without changing size. Both are
 * stacked in a centered Box, and invisible picks which one is drawn at full alpha. Hiding is done
 * with alpha instead of removing a composable, so the Box keeps the size of its larger child in
 * both states.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

public class LoadingButtonContent(
  val invisible: Boolean,
  val spacing: Dp,
  val leadingContent: (@Composable () -> Unit)?,
  val text: String,
  val textAlign: TextAlign,
  val textStyle: TextStyle,
  val trailingContent: (@Composable () -> Unit)?,
) : @Composable (RowScope) -> Unit {

  @Composable
  override fun invoke(rowScope: RowScope) {
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
      Row(
        modifier = Modifier.alpha(alpha = if (invisible) 0.0f else 1F),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // A null leading or trailing slot emits nothing, and spacedBy only spaces the children
        // that are emitted.
        leadingContent?.invoke()
        Text(
          text = text,
          textAlign = textAlign,
          style = textStyle,
        )
        trailingContent?.invoke()

      }

      // The spinner takes the surrounding LocalContentColor, so it matches the text color the
      // caller provides.
      CircularProgressIndicatorInfinite(
        color = LocalContentColor.current,
        modifier = Modifier.alpha(alpha = if (invisible) 1.0f else 0.0f),
      )
    }
  }
}
