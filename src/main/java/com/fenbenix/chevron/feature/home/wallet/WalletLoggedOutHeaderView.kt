/*
 * Fills the wallet header for signed-out users with a faded no-transactions icon above a centred
 * sign-in prompt, inside a fixed 250 dp column. It takes no parameters and reads only resources
 * and theme values. WalletScreen shows it in place of the history area and its button when
 * isLoggedIn is false.
 */
package com.fenbenix.chevron.feature.home.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun WalletLoggedOutHeaderView() {
    Column(
        modifier = Modifier
            .height(250.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative: the null description keeps the icon from being announced, and alpha 0.3 dims
        // the tinted icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_no_transactions),
            contentDescription = null,
            modifier = Modifier
                .alpha(0.3f)
                .padding(bottom = 8.dp),
            tint = AppTheme.palette.secondaryText
        )
        // This 8 dp top padding plus the icon's 8 dp bottom padding gives a 16 dp gap, because the
        // column adds no spacing of its own.
        Text(
            stringResource(R.string.please_sign_in_to_view_recent),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.palette.secondaryText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }
}
