/*
 * Draws one row holding a pill-shaped spend label and, when a point count is given, a points text
 * beside it, spaced 6 dp apart. Both pieces are tinted by isActive: the primary palette color when
 * active, the inactive color otherwise. The pill's text stays onPrimary in both states.
 */
package com.fenbenix.chevron.feature.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.semiBold

@Composable
fun OfferListItemSpendView(
    isActive: Boolean,
    points: Int?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier
    ) {
        // Used only for the pill's background; the points text below makes the same choice on its
        // own.
        val backgroundColor = with(AppTheme.palette) {
            if (isActive) {
                primary
            } else {
                inactive
            }
        }

        // RoundedCornerShape(50) means 50 percent corners, so the padded label becomes a capsule.
        Text(
            text = stringResource(R.string.spend),
            style = AppTheme.typography.caption.semiBold(),
            modifier = Modifier
                .background(backgroundColor, RoundedCornerShape(50))
                .padding(horizontal = 8.dp, vertical = 2.dp),
            color = AppTheme.palette.onPrimary
        )
        // A null points hides the count entirely, while zero still shows a count.
        points?.let {
            Text(
                text = stringResource(R.string.count_pts, points),
                color = if (isActive) {
                    AppTheme.palette.primary
                } else {
                    AppTheme.palette.inactive
                },
                style = AppTheme.typography.label
            )
        }
    }
}
