/*
 * Draws one product line of a receipt as a column with 8dp spacing. It shows an optional name, a
 * quantity row, an optional per-gallon price row and a sale row, always in that order. Quantities
 * pass through one shared `DecimalFormat`, and fuel products also get the gallon unit string.
 */
package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.receipt.ReceiptProduct
import com.fenbenix.chevron.model.receipt.ReceiptProductType
import com.fenbenix.chevron.utils.compose.AppTheme
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Keeps at most three fractional digits, drops trailing zeros and rounds half up. For example,
 * 12.3456 becomes "12.346" and 5.0 becomes "5".
 */
private val quantityFormat = DecimalFormat("#.###").apply {
    roundingMode = RoundingMode.HALF_UP
}

@Composable
fun ReceiptProductItemView(
    modifier: Modifier = Modifier,
    receiptProduct: ReceiptProduct
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        // A blank name produces no row, so the column then starts with the quantity row and the
        // 8dp spacing does not leave a gap.
        if (receiptProduct.name.isNotBlank()) {
            Text(
                text = receiptProduct.name,
                color = AppTheme.palette.secondaryText,
                style = AppTheme.typography.bodyStyle
            )
        }
        ReceiptRowView(
            title = stringResource(id = R.string.quantity),
            value = when (receiptProduct.type) {
                // Only FUEL wraps the formatted number in `format_gal`. Every other product type
                // shows the bare formatted number.
                ReceiptProductType.FUEL ->
                    stringResource(
                        id = R.string.format_gal,
                        quantityFormat.format(receiptProduct.quantity)
                    )
                else ->
                    quantityFormat.format(receiptProduct.quantity)
            }
        )
        // The per-gallon row appears only when a gallon price is present, in the three-decimal
        // dollar format.
        receiptProduct.gallonPrice?.let { gallonPrice ->
            ReceiptRowView(
                title = stringResource(id = R.string.gallon_price),
                value = stringResource(
                    id = R.string.format_dollar_float_3_digits,
                    gallonPrice
                )
            )
        }
        // The sale row is always present and always last, with `sale` passed to the
        // `dollar_format` string resource.
        ReceiptRowView(
            title = stringResource(id = R.string.sale),
            value = stringResource(id = R.string.dollar_format, receiptProduct.sale)
        )
    }
}
