/*
 * Draws one voucher row: on the left an image with a round accent badge over it, on the right
 * optional text above an optional retailer, and the whole row tappable. ActiveVoucherItemView only
 * unpacks an ActiveVoucher's fields and hands them to renderVoucherItemFields, which does all the
 * layout and delegates the image and retailer to OfferListItemImageView and
 * OfferListItemRetailerView.
 */
package com.fenbenix.chevron.feature.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.ImageUrlType
import com.fenbenix.chevron.model.offer.OfferRetailer
import com.fenbenix.chevron.model.voucher.ActiveVoucher
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.valentinilk.shimmer.Shimmer

@Composable
fun renderVoucherItemFields(
	modifier: Modifier,
	shimmerInstance: Shimmer,
	imageUrl: String?,
	imageUrlType: ImageUrlType,
	count: Int?,
	text: String?,
	retailer: OfferRetailer?,
	enabled: Boolean,
	onClick: () -> Unit,
) {
	// The click modifier sits on the whole filled row, so the image, badge and text share one tap
	// target; with enabled false the row still draws but ignores taps.
	Row(
		modifier = modifier
			.fillMaxWidth()
			.filledContainer(
				color = AppTheme.palette.surface,
			)
			.clickable(enabled = enabled, onClick = onClick),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.Start,
	) {
		Box(
			modifier = Modifier
				.padding(8.dp)
		) {
			// Both lock flags are passed as false for every voucher row.
			OfferListItemImageView(
				modifier = Modifier.padding(4.dp),
				shimmerInstance = shimmerInstance,
				imageUrl = imageUrl,
				imageUrlType = imageUrlType,
				isLocked = false,
				isUnlocked = false,
			)
			// Badge: item count when above one, otherwise a check mark
			Box(
				modifier = Modifier
					.size(24.dp)
					.background(
						shape = CircleShape,
						color = AppTheme.palette.accent,
					),
				contentAlignment = Alignment.Center,
			) {
				// Only null and exactly 1 fall to the check mark; a count of 3 shows "x3", and 0
				// also takes this branch, showing "x0".
				if (count != null && count != 1) {
					Text(
						text = "x$count",
						color = AppTheme.palette.surface,
						style = AppTheme.typography.labelStyle,
					)
				} else {
					Icon(
						painter = painterResource(R.drawable.ic_check_2),
						contentDescription = null,
						tint = AppTheme.palette.surface,
					)
				}
			}
		}
		// Weight 1f gives the column all width left after the image box, so long text wraps inside
		// the row.
		Column(
			modifier = Modifier
				.weight(1f)
				.padding(end = 8.dp),
			verticalArrangement = Arrangement.spacedBy(4.dp),
			horizontalAlignment = Alignment.Start,
		) {
			// A null text or retailer leaves out that element; with both null the column is empty
			// but still fills the width.
			if (text != null) {
				Text(
					text = text,
					color = AppTheme.palette.secondaryText,
					style = AppTheme.typography.bodyStyle,
				)
			}
			if (retailer != null) {
				OfferListItemRetailerView(retailer = retailer)
			}
		}
	}
}

/**
 * Enabled defaults to true, so callers pass it only to turn taps off.
 */
@Composable
fun ActiveVoucherItemView(
	modifier: Modifier,
	shimmerInstance: Shimmer,
	voucher: ActiveVoucher,
	enabled: Boolean = true,
	onClick: () -> Unit,
) {
	renderVoucherItemFields(
		modifier = modifier,
		shimmerInstance = shimmerInstance,
		imageUrl = voucher.imageUrl,
		imageUrlType = voucher.imageUrlType,
		count = voucher.count,
		text = voucher.text,
		retailer = voucher.retailer,
		enabled = enabled,
		onClick = onClick
	)
}
