/*
 * Renders a loyalty burn row that appears only when a LoyaltyState exists with a positive
 * centsDiscount. If the user can purchase a voucher, the row shows an icon, the
 * LoyaltyBurnTitleView title and, only when a voucher is available, a switch. The switch is driven
 * entirely by the caller's checked and onCheckedChanged. Otherwise it shows a message string
 * resource beside an accent-coloured stripe.
 */
package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.switchColors
import com.fenbenix.utils.ui.compose.annotatedStringRes

@Composable
fun LoyaltyBurnView(modifier: Modifier, state: LoyaltyState?, checked: Boolean, onCheckedChanged: (Boolean) -> Unit) {
    // A null state or a centsDiscount of zero or less emits nothing, so for example centsDiscount
    // 0 leaves no space in the layout.
    if (state != null && state.centsDiscount > 0) {
        if (state.canUserPurchaseVoucher) {
            Row(
                modifier = (Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()).filledContainer(AppTheme.palette.surfaceColor)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                ,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_canister),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 8.dp),
                    tint = AppTheme.palette.textColor
                )
                // weight(1f) gives the title the width left between the icon and the switch, so a
                // long title wraps inside the FlowRow instead of pushing the switch out of the
                // row.
                FlowRow(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    LoyaltyBurnTitleView(state = state, modifier = Modifier)
                }
                // When isVoucherAvailable is false, only the icon and title show, and checked and
                // onCheckedChanged have no effect.
                if (state.isVoucherAvailable) {
                    // The switch is controlled: it only shows checked, so the caller must feed the
                    // value from onCheckedChanged back into checked for the toggle to move.
                    Switch(checked = checked, onCheckedChange = onCheckedChanged, colors = switchColors())
                }
            }
        } else {
            // height(IntrinsicSize.Min) sizes the row to its children's intrinsic height, so the
            // stripe's fillMaxHeight matches the text height instead of being unbounded.
            Row(
                modifier = (Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)).filledContainer(AppTheme.palette.surfaceColor).padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(6.dp)
                        .background(AppTheme.palette.accentColor)
                )
                // The vertical padding is on the text rather than the row, so the 12 dp above and
                // below count toward the row height the stripe fills.
                Text(
                    text = annotatedStringRes(id = R.string.please_select_yes_on_the_pump),
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = AppTheme.palette.textColor,
                    style = AppTheme.typography.bodyStyle
                )
            }
        }
    }
}
