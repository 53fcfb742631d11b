/*
 * Routes user actions from the account-deletion confirm dialog into its view model state,
 * analytics and dismissal, and separately checks typed confirmation text against an expected
 * phrase. The first handler reads the view model and analytics helper through the dialog it is
 * given. The second writes only two observable values, a checkbox flag and an error string
 * resource id, where 0 means no error is shown.
 */
package com.fenbenix.chevron.feature.home.account.help.delete

import com.chevron.extramile.R
import com.fenbenix.core.utils.CoreAnalytics

/**
 * Handles the user interactions of the delete account confirmation dialog.
 */
internal class CaDeleteAccountConfirmInteractionHandler(
    private val dialog: CaDeleteAccountConfirmDialog,
) : Function1<CaDeleteAccountConfirmInteraction, Unit> {
    override fun invoke(interaction: CaDeleteAccountConfirmInteraction) {
        when (interaction) {
            is CaDeleteAccountConfirmInteraction.SubmitClick -> {
                // Deletion is requested before the event is tracked, so an exception from
                // deleteAccount skips the tracking.
                dialog.viewModel.deleteAccount()
                dialog.analyticsHelper.trackEvent(
                    "ca_delete_account_submit",
                    mapOf("ca_delete_account_submitted" to 1),
                )
            }
            is CaDeleteAccountConfirmInteraction.CancelClick -> {
                dialog.dismiss()
                dialog.trackCtaClick(interaction.cta, CoreAnalytics.ClickType.IN_PAGE)
            }
            is CaDeleteAccountConfirmInteraction.CheckboxClick -> {
                val viewModel = dialog.viewModel
                // Flips the current selection, so each click alternates between selected and
                // unselected.
                viewModel.mutableCheckboxSelected.value = !viewModel.checkboxSelected.value
            }
            is CaDeleteAccountConfirmInteraction.ConfirmationTextChanged -> {
                // Stores the text as typed; this handler does no trimming or checking.
                dialog.viewModel.confirmationText.value = interaction.text
            }
        }
    }
}

/**
 * Validates the typed confirmation text and updates the error state.
 */
internal class ConfirmDialogInteractionHandler(private val viewModel: CaDeleteAccountConfirmDialogViewModel) : Function1<String, Unit> {
    override fun invoke(userInput: String) {
        val checkboxChecked = viewModel.checkboxChecked
        val errorTextRes = viewModel.errorTextRes
        // The empty case comes first so a cleared field shows no error; otherwise an empty input
        // would fall to the else branch whenever the expected phrase is non-empty.
        when {
            userInput.isEmpty() -> {
                checkboxChecked.value = false
                errorTextRes.value = 0
            }
            // The match is a case-sensitive substring test: with an expected phrase of "DELETE",
            // input "please DELETE" checks the box, while "delete" shows the error.
            userInput.contains(viewModel.userInput) -> {
                checkboxChecked.value = true
                errorTextRes.value = 0
            }
            else -> {
                checkboxChecked.value = false
                errorTextRes.value = R.string.confirm_by_typing_delete
            }
        }
    }
}
