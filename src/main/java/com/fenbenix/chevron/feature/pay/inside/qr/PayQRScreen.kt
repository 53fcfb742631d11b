package com.fenbenix.chevron.feature.pay.inside.qr

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.pay.inside.PayInsideViewModel
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.TextButtonLarge

/**
 * The code the cashier takes for this transaction (its STAC), with the way back and the link to
 * how paying inside works.
 */
@Composable
fun PayQRScreen(data: PayInsideViewModel.PayInsideData, interact: (Any?) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        ButtonBack(modifier = Modifier.align(Alignment.Start), onClick = { interact(PayQrViewModel.PayQrInteractions.Back) })
        Text(text = stringResource(R.string.pay_inside_title), style = AppTheme.typography.title)
        Text(text = data.transactionInfo.stac.orEmpty(), fontSize = 40.sp, modifier = Modifier.padding(24.dp))
        TextButtonLarge(
            text = stringResource(R.string.how_it_works),
            onClick = { interact(PayQrViewModel.PayQrInteractions.OpenHowItWorks) }
        )
    }
}
