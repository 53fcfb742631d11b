/*
 * Renders one receipt row in a Compose list: the item's icon, a title built from its receipt
 * summary, the formatted date, a right arrow and a divider. Where the sale amount and point badges
 * go depends on which of them exist. With both, the amount sits beside the title and the badges
 * sit beside the date. With only one, it moves next to the arrow, and with neither only the arrow
 * shows. LoyaltyRow draws the badges using flags that ReceiptsItemView computes once, and a tap
 * passes the whole item back through onClick.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.fenbenix.chevron.utils.compose.AppTheme
import java.text.NumberFormat
import java.util.Locale

@Composable
fun ReceiptsItemView(item: ReceiptsItemBase.ReceiptsItem, onClick: (ReceiptsItemBase.ReceiptsItem) -> Unit) {
  val receiptSummary = item.receiptSummary
  // Both flags are keyed on the summary, so they are recomputed when a different item is passed
  // later. Null points count as zero, so a null or zero value hides the
  // badge.
  val hasBurnedPoints = remember(receiptSummary) { (receiptSummary.burnedPoints?:0) != 0 }
  val hasPoints = remember(receiptSummary) { (receiptSummary.points?:0) != 0 }

  // The whole column, divider included, is the tap target; when isClickable is false the modifier
  // is disabled and taps do nothing.
  Column(
    modifier = Modifier.clickable(
      enabled = item.isClickable,
      onClick = { onClick(item) }
    ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 8.dp, bottom = 16.dp).fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
    ) {

      Icon(
        painter = painterResource(id = item.iconId),
        contentDescription = null,
        tint = AppTheme.palette.primaryText
      )
      // weight(1f) gives this column the width left after the icon and the trailing content, which
      // pushes the amount, badges and arrow to the right edge.
      Column(
        modifier = Modifier.padding(start = 12.dp).weight(1f),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
      ) {


        Row(
          verticalAlignment = Alignment.Top,
          horizontalArrangement = Arrangement.Start,
        ) {
          // The title is kept to one ellipsized line with weight, so a long title cannot squeeze
          // out the amount beside it.
          Text(
            text = ReceiptsActivity.toFormatter(receiptSummary).toString(LocalContext.current),
            modifier = Modifier.padding(end = 8.dp).weight(1f),
            color = AppTheme.palette.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.bodyMedium
          )
          // The amount shows here only when a nonzero sale and some points both exist, e.g.
          // totalSale 12.5 with points 40; with points zero or null it goes to the trailing slot
          // instead.
          if (hasBurnedPoints || hasPoints) {
            if (receiptSummary.totalSale != 0.0) {
              Text(
                text = stringResource(R.string.dollar_format, receiptSummary.totalSale),
                color = AppTheme.palette.primaryText,
                style = AppTheme.typography.titleSmall
              )
            }
          }
        }

        Row(
          verticalAlignment = Alignment.Top,
          horizontalArrangement = Arrangement.Start,
        ) {
          Text(
            text = item.formattedDate,
            modifier = Modifier.padding(end = 8.dp).weight(1f),
            color = AppTheme.palette.secondaryText,
            style = AppTheme.typography.bodySmall
          )
          // When there is a sale but no points, LoyaltyRow gets two false flags and draws nothing.
          if (receiptSummary.totalSale != 0.0) {
            LoyaltyRow(hasBurnedPoints, hasPoints, receiptSummary)
          }
        }
      }

      // Only one of sale amount or loyalty points is present: show it next to the arrow.
      if ((receiptSummary.totalSale != 0.0) != (hasBurnedPoints || hasPoints)) {
        // With totalSale 0.0 and points 40, the badges go here; with totalSale 12.5 and no points,
        // the else branch shows the amount.
        if (receiptSummary.totalSale == 0.0) {
          LoyaltyRow(hasBurnedPoints, hasPoints, receiptSummary)
        } else {
          Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.dollar_format, receiptSummary.totalSale),
            color = AppTheme.palette.primaryText,
            style = AppTheme.typography.titleSmall
          )
        }

      }

      // Alpha 0 hides the arrow but keeps its size and padding, so rows that are not clickable
      // keep the same trailing width.
      Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right),
        contentDescription = null,
        modifier = Modifier
          .padding(start = 8.dp)
          .alpha(if (item.isClickable) 1f else 0f),
        tint = AppTheme.palette.secondaryText,
      )
    }

    HorizontalDivider(color = AppTheme.palette.divider)
  }
}

/**
 * Emits up to two badges into the caller's Row: burned points on the accent colour, then earned
 * points. Each badge needs a non-null value and its flag, and the caller's flags are already false
 * for null or zero.
 */
@Composable
fun LoyaltyRow(hasBurnedPoints: Boolean, hasPoints: Boolean, summary: ReceiptSummary) {
  val burnedPoints = summary.burnedPoints
  if (burnedPoints != null) {
    if (hasBurnedPoints) {
      // Locale.US grouping formats 1234 as "1,234" whatever the device locale, before it goes into
      // count_pts.
      Text(
        text = stringResource(
          R.string.count_pts,
          NumberFormat.getNumberInstance(Locale.US).format(burnedPoints)
        ),
        modifier = Modifier
          .background(AppTheme.palette.accent, RoundedCornerShape(4.dp))
          .padding(horizontal = 4.dp, vertical = 2.dp),
        color = AppTheme.palette.onAccent,
        style = AppTheme.typography.labelSmall,
      )
    }
  }

  val points = summary.points
  if (points != null) {
    if (hasPoints) {
      // The start padding comes before background, so it leaves a gap outside this badge's
      // coloured box and apart from the burned-points badge.
      Text(
        text = stringResource(
          R.string.count_pts,
          NumberFormat.getNumberInstance(Locale.US).format(points)
        ),
        modifier = Modifier
          .padding(start = 4.dp)
          .background(AppTheme.palette.pointsBackground, RoundedCornerShape(4.dp))
          .padding(horizontal = 4.dp, vertical = 2.dp),
        color = AppTheme.palette.pointsText,
        style = AppTheme.typography.labelSmall,
      )
    }
  }
}
