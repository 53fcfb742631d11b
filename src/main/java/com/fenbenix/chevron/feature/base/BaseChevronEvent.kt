package com.fenbenix.chevron.feature.base

import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.common.error.ErrorDialogData
import com.fenbenix.chevron.feature.common.error.promocodeLocation.ErrorPromoCodeLocationData

/**
 * Events of the Chevron screens, emitted by BaseChevronViewModel and handled by the activity,
 * fragment and dialog bases.
 */
sealed class BaseChevronEvent {
    data object ReturnToHome : BaseChevronEvent()
    data object ReturnToAddCard : BaseChevronEvent()
    data class AppUpdateRequired(val error: FenbenixError) : BaseChevronEvent()
    data class NoConnection(val onRetry: () -> Unit) : BaseChevronEvent()
    data class ShowErrorDialog(val data: ErrorDialogData) : BaseChevronEvent()
    data class ShowErrorPromoCodeLocationDialog(val data: ErrorPromoCodeLocationData) : BaseChevronEvent()
    data object DismissErrorDialog : BaseChevronEvent()
    data object ShowPinWasResetDialog : BaseChevronEvent()
    data object CheckAppUpdates : BaseChevronEvent()
}
