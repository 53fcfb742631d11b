/*
 * Renders a stateless Compose column offering two alternative actions: a title and subtitle, a
 * primary button wired to onAskSsn, an "or" divider row, and a second primary button wired to
 * onAskAddress. It holds no state of its own, and the caller decides what each callback opens.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.DividerList
import com.fenbenix.chevron.utils.compose.primaryButtonResource

@Composable
fun GrownUpVerificationDataRequiredSheet(
    onAskSsn: () -> Unit,
    onAskAddress: () -> Unit
) {
    // The navigation-bar inset is applied before the 24 dp padding, so the content keeps a full 24
    // dp margin inside that inset instead of sharing it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(24.dp)
    ) {
        Text(
            text = stringResource(R.string.age_verification_more_data_title),
            color = AppTheme.palette.primaryTextColor,
            style = AppTheme.typography.titleStyle,
            modifier = Modifier.padding(bottom = 4.dp)
        )
        Text(
            text = stringResource(R.string.age_verification_more_data_subtitle),
            color = AppTheme.palette.secondaryTextColor,
            style = AppTheme.typography.bodyStyle,
            modifier = Modifier.padding(bottom = 24.dp)
        )
        primaryButtonResource(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.age_verification_more_data_ssn,
            onClick = { onAskSsn() }
        )
        // Both dividers carry weight 1f, so once the text takes its width the rest of the row is
        // split evenly between them, with 12 dp of spacing on each side of the text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = 16.dp)
        ) {
            DividerList(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.or),
                color = AppTheme.palette.primaryTextColor,
                style = AppTheme.typography.bodyStyle,
            )
            DividerList(Modifier.weight(1f))
        }
        // This extra 8 dp of bottom padding adds to the column's 24 dp, leaving 32 dp below the
        // last button.
        primaryButtonResource(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            textRes = R.string.age_verification_more_data_address,
            onClick = { onAskAddress() }
        )
    }
}
