package com.fenbenix.chevron.feature.pay.fueling.process.canceled

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.primaryButton

/**
 * The cancelled fueling: picture, title, explanation and a button that closes the sheet; the
 * button hands its label to onClick.
 */
@Composable
fun FuelingProcessCanceledView(title: String, description: String, onClick: (Any?) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Image(painter = painterResource(R.drawable.pay_fueling_canceled), contentDescription = null)
        Text(text = title, style = AppTheme.typography.title, textAlign = TextAlign.Center)
        Text(text = description, textAlign = TextAlign.Center)
        val label = stringResource(R.string.close)
        primaryButton(text = label, modifier = Modifier.fillMaxWidth(), onClick = { onClick(label) })
    }
}
