/*
 * Shows the pre-authorization notice as a single text block on the info background colour, with
 * only its bottom two corners rounded. The caller's modifier is applied to the enclosing column.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

@Composable
fun PaymentPreAuthInformationView(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The background comes before the padding in the chain, so the coloured, rounded area also
        // covers the 10 dp vertical and 16 dp horizontal padding around the text.
        Text(
            modifier = Modifier
                .background(
                    color = AppTheme.palette.infoBackground,
                    shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                )
                .padding(vertical = 10.dp, horizontal = 16.dp),
            text = stringResource(R.string.pre_auth_info),
            color = AppTheme.palette.primaryText,
            style = AppTheme.typography.preAuthStyle
        )
    }
}
