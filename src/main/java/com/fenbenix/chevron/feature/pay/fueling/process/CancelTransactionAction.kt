package com.fenbenix.chevron.feature.pay.fueling.process

// Starts cancelling the transaction once, if cancellation is enabled and a transaction id is known
internal class CancelTransactionAction(
	private val viewModel: FuelingProcessViewModel
) : () -> Unit {

	override fun invoke() {
		val cancellationInProgress = viewModel.isLoading
		// A missing preference reads as false, which leaves cancellation disabled.
		if (
			!cancellationInProgress.value &&
			viewModel.localUserHelper.preferencesHelper.preferences
				.getBoolean("TRANSACTION_CANCELLATION_AVAILABLE", false)
		) {
			val transactionId = viewModel.transactionId
			if (transactionId != null) {
				// The flag is set before launching, so a repeated call is ignored until the flag
				// is cleared.
				cancellationInProgress.value = true
				viewModel.cancelTransaction(transactionId)
			}
		}
	}
}
