/*
 * Previews the permissions prompt with a state flow fixed at false and a trailing lambda that does
 * nothing.
 */
package com.fenbenix.chevron.feature.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenbenix.chevron.utils.compose.BrandedPreviewsWeightedRow
import kotlinx.coroutines.flow.MutableStateFlow

@Preview
@Composable
private fun PermissionsPromptScreenWeightedRowPreview() {
    BrandedPreviewsWeightedRow {
        PermissionsPromptScreen(MutableStateFlow(false)) {}
    }
}
