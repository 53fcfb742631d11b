/*
 * Renders one store as a horizontal row: brand pin images on the left, a two-line address block in
 * the middle and an optional distance block on the right. The whole row and the distance block
 * each carry their own click handler. Each one is tied to the condition that its callback is
 * non-null. The store data flows in one way, with no state kept beyond remembered interaction
 * sources.
 */
package com.fenbenix.chevron.feature.home.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreAddress
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.thenIf

/**
 * View for store item
 *
 * @param modifier a customization for the item view
 * @param store the store to display
 * @param showDistance if true, shows distance miles for store
 * @param showDirectionIcon if true, shows direction icon for store
 * @param onStoreClick callback when store is clicked
 * @param onDirectionsClick callback when the distance is clicked
 */
@Composable
fun StoreItemView(
  modifier: Modifier = Modifier,
  store: Store,
  showDistance: Boolean = true,
  showDirectionIcon: Boolean = true,
  onStoreClick: ((Store) -> Unit)? = null,
  onDirectionsClick: ((Store) -> Unit)? = null
) {
  // The clickable modifier is handed to thenIf together with the condition onStoreClick != null.
  // The remember call runs on every composition either way, so the same interaction source is kept
  // across recompositions.
  Row(
    modifier = modifier
      .thenIf(
        Modifier.clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = ripple(),
          onClick = { onStoreClick?.invoke(store) }
        ),
        onStoreClick != null
      ),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Brand logo
    Row(
      verticalAlignment = Alignment.Top
    ) {
      // The when is used as a value, so it must cover every Brand case for this to compile. The
      // pin is decorative, so it has a null content description and is skipped by accessibility
      // services.
      Image(
        painter = painterResource(
          when (store.brand) {
            // Each brand maps to exactly one pin drawable.
            Brand.CHEVRON -> R.drawable.img_pin_chevron
            Brand.TEXACO -> R.drawable.img_pin_texaco
            Brand.EXTRAMILE -> R.drawable.img_pin_extramile
          }
        ),
        contentDescription = null,
        modifier = Modifier.size(34f.dp, 40f.dp)
      )
      // Extra Mile logo next to the primary logo
      if (store.isCoBranded) {
        // For co-branded stores a second pin of the same 34x40 size is added after a 4dp gap. This
        // widens the logo area and leaves less room for the address.
        Image(
          painter = painterResource(R.drawable.img_pin_extramile_2),
          contentDescription = null,
          modifier = Modifier
            .padding(start = 4f.dp)
            .size(34f.dp, 40f.dp)
        )
      }
    }
    // weight(1f) gives this column whatever width the logos and the distance block leave. Long
    // addresses are therefore cut off here instead of pushing the distance off screen.
    Column(
      modifier = Modifier
        .padding(start = 12.dp)
        .weight(1f),
      verticalArrangement = Arrangement.spacedBy(2f.dp),
      horizontalAlignment = Alignment.Start
    ) {
      // A single line with an ellipsis keeps every row the same height, however long the street
      // line is.
      Text(
        text = store.address.addressLine,
        style = AppTheme.typography.itemTitle,
        color = AppTheme.palette.textPrimary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
      )
      // The city, state and zip line comes from StoreAddress.formatCityStateZip and is truncated
      // the same way.
      Text(
        text = StoreAddress.formatCityStateZip(store.address),
        style = AppTheme.typography.itemSubtitle,
        color = AppTheme.palette.textSecondary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
      )
    }

    // Distance with icon
    if (showDistance) {
      // The clip comes before the clickable, so the ripple is drawn within the 8dp rounded shape.
      // The padding comes after the clickable, so the touch target includes the padding.
      Column(
        modifier = Modifier
          .clip(RoundedCornerShape(8.dp))
          .thenIf(
            Modifier.clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = ripple(bounded = false, color = AppTheme.palette.ripple),
              onClick = { onDirectionsClick?.invoke(store) }
            ),
            onDirectionsClick != null
          )
          .padding(horizontal = 8f.dp, vertical = 4f.dp),
        verticalArrangement = Arrangement.spacedBy(2f.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // The icon is optional, but the distance text below it always shows while showDistance is
        // true.
        if (showDirectionIcon) {
          Icon(
            painter = painterResource(R.drawable.ic_direction),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.palette.accent
          )
        }
        // store.distance is passed unchanged as the format argument to distance_mi_float. Any
        // rounding or unit text comes from that resource, not from this code.
        Text(
          text = stringResource(R.string.distance_mi_float, store.distance),
          style = AppTheme.typography.caption,
          color = AppTheme.palette.accent
        )
      }
    }
  }
}
