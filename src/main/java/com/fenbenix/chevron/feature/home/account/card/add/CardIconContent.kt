/*
 * Draws the trailing icon of the card-number field from the view-model state. While the flow is
 * Unknown and scanning is available for a non-Techron card, it shows a camera icon whose click
 * sends StartCardRecognition. Once a flow is known, it shows that card type's small image instead.
 * The two conditions exclude each other, so at most one icon appears.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

internal class CardIconContent(
    private val uiState: State<AddCreditCardViewModel.AddCreditCardState>,
    private val callback: (AddCreditCardInteractions) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Reading the State value inside the composable makes this content recompose when the
        // state changes.
        val state = uiState.value
        if (
            state.flow == AddCreditCardFlow.Unknown
            && state.isCardScanningAvailable
            && !state.isTechron
        ) {
            Icon(
                modifier = Modifier.clickable {
                    callback(AddCreditCardInteractions.StartCardRecognition)
                },
                painter = painterResource(id = R.drawable.ic_camera),
                contentDescription = null,
                tint = AppTheme.palette.icon
            )
        }
        if (state.flow != AddCreditCardFlow.Unknown) {
            Icon(
                painter = painterResource(id = state.flow.cardType.drawableSmallRes),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}
