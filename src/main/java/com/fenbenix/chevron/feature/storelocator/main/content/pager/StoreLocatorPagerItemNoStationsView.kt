/*
 * Renders the empty-state card that the store locator pager shows when no stations are found: a
 * shadowed card with a row holding a location icon and a title, and a centered message below it.
 * All colors and text styles come from AppTheme and both strings come from resources, so the card
 * follows the app theme and locale.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun StoreLocatorPagerItemNoStationsView(modifier: Modifier = Modifier) {
  // Modifier order matters here. The first 12dp padding insets the card from the pager edges
  // before the shadow and background are drawn. The 24dp padding after the background insets the
  // content inside the filled area.
  Column(
      modifier =
          Modifier.padding(horizontal = 12.dp)
              .fillMaxWidth()
              .shadow(
                  elevation = 12.dp,
                  shape = RoundedCornerShape(size = 8.dp),
                  clip = false,
                  ambientColor = Color.Gray,
                  spotColor = Color.Gray,
              )
              .background(color = AppTheme.palette.containerColor)
              .padding(all = 24.dp),
      verticalArrangement = Arrangement.spacedBy(space = 6.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The caller's modifier is applied only to this title row, not to the card around it.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon is decorative, with a null contentDescription, because the title text beside it
      // carries the meaning for screen readers.
      Icon(
          painter = painterResource(id = R.drawable.ic_location),
          contentDescription = null,
          modifier = Modifier.size(24.dp),
          tint = AppTheme.palette.primaryText,
      )
      Text(
          text = stringResource(id = R.string.no_locations_in_this_area_title),
          style = AppTheme.typography.titleStyle,
          color = AppTheme.palette.primaryText,
      )
    }
    Text(
        text = stringResource(id = R.string.no_locations_in_this_area_message),
        style = AppTheme.typography.messageStyle,
        color = AppTheme.palette.secondaryText,
        textAlign = TextAlign.Center,
    )
  }
}
