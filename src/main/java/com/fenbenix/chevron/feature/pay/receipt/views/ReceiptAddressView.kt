/*
 * Draws one receipt's store location as a single row: a brand pin image on the left, then the
 * street line above a smaller city, state and zip line. All of the content comes from the Receipt
 * it is given, and the colours and text styles come from AppTheme.
 */
package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.receipt.Receipt
import com.fenbenix.chevron.model.store.StoreAddress
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun ReceiptAddressView(
    modifier: Modifier = Modifier,
    receipt: Receipt
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(
                when (receipt.brand) {
                    Brand.CHEVRON -> R.drawable.img_pin_chevron
                    Brand.TEXACO -> R.drawable.img_pin_texaco
                    Brand.EXTRAMILE -> R.drawable.img_pin_extramile
                }
            ),
            contentDescription = null
        )
        // The 8dp start padding keeps the text off the pin, and the Row centres the pin on the
        // height of the two text lines.
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = receipt.address.addressLine,
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.bodyLarge
            )
            // The second line is built from the same address object by
            // StoreAddress.formatCityStateZip and shown in secondary colour and a smaller style.
            Text(
                text = StoreAddress.formatCityStateZip(receipt.address),
                color = AppTheme.palette.textSecondary,
                style = AppTheme.typography.bodySmall
            )
        }
    }
}
