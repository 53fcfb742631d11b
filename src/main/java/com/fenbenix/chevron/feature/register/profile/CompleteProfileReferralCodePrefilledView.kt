/*
 * Shows a dismissible toast saying the referral code was applied, while prefilled is true and the
 * user has not closed it.
 */
package com.fenbenix.chevron.feature.register.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.chevron.extramile.R

import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ToastContainerView

@Composable
fun CompleteProfileReferralCodePrefilledView(
    modifier: Modifier,
    prefilled: Boolean,
) {
    // Kept with remember, so a close survives recomposition but resets if this view leaves
    // composition.
    val dismissed = remember { mutableStateOf(false) }
    // Visible only when prefilled and not dismissed. For example, prefilled true shows it, and
    // onDismiss then hides it for good.
    ToastContainerView(
        modifier = modifier,
        content = {
            Text(
                text = stringResource(R.string.referral_code_applied),
                style = AppTheme.typography.bodyTextStyleBold,
            )
        },
        onDismiss = { dismissed.value = true },
        isVisible = prefilled && !dismissed.value,
    )
}
