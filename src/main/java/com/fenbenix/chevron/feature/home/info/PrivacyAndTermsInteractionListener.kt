/*
 * Turns screen callbacks into privacy-and-terms interactions and acts on them, choosing its
 * behaviour by the integer kind. Kinds 0, 1 and 2 wrap a String argument in Agree,
 * OpenPrivacyPolicy or OpenTermsAndConditions and pass it to target, which must be a function
 * taking an interaction. Any other kind expects target to be the dialog and p1 an interaction. It
 * then records acceptance in the view model, or opens a stored URL and navigates, and in each case
 * dismisses the dialog with the interaction's value.
 */
package com.fenbenix.chevron.feature.home.info

class PrivacyAndTermsInteractionListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function1<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        // Every branch returns Unit, whatever target's function returns.
        return when (kind) {
            0 -> {
                // A non-String argument fails here with ClassCastException.
                val url = p1 as String
                val interaction = PrivacyAndTermsScreenInteractions.Agree(url)
                (target as (PrivacyAndTermsScreenInteractions) -> Any?).invoke(interaction)
                Unit
            }
            1 -> {
                val url = p1 as String
                val interaction = PrivacyAndTermsScreenInteractions.OpenPrivacyPolicy(url)
                (target as (PrivacyAndTermsScreenInteractions) -> Any?).invoke(interaction)
                Unit
            }
            2 -> {
                val url = p1 as String
                val interaction = PrivacyAndTermsScreenInteractions.OpenTermsAndConditions(url)
                (target as (PrivacyAndTermsScreenInteractions) -> Any?).invoke(interaction)
                Unit
            }
            else -> {
                // Both casts throw if this instance was built with a kind other than 0 to 2 but
                // with the wrong target or argument types.
                val interaction = p1 as PrivacyAndTermsScreenInteractions
                val dialog = target as PrivacyAndTermsDialog

                if (interaction is PrivacyAndTermsScreenInteractions.Agree) {
                    val viewModel = dialog.viewModel
                    // The mode is read when Agree arrives, so acceptance matches the agreement the
                    // dialog is showing now.
                    val currentMode = viewModel.modeState.value
                    when (currentMode) {
                        // Arguments map the mode to the privacy and terms flags, e.g.
                        // TERMS_AND_CONDITIONS gives (false, true).
                        PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY -> viewModel.acceptAgreements(true, false)
                        PrivacyAndTermsDialogViewModel.Mode.TERMS_AND_CONDITIONS -> viewModel.acceptAgreements(false, true)
                        PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY_TERMS_AND_CONDITIONS -> viewModel.acceptAgreements(true, true)
                    }
                    val agreedTo = (interaction as PrivacyAndTermsScreenInteractions.Agree).value
                    dialog.dismissWithResult(agreedTo)
                } else if (interaction is PrivacyAndTermsScreenInteractions.OpenPrivacyPolicy) {
                    val activity = dialog.fenbenixActivity()
                    // With no activity the URL is not opened, but navigation and dismissal below
                    // still run.
                    if (activity != null) {
                        // Stored URL, falling back to the default one
                        val url = dialog.viewModel.settings.storage.preferences
                            .getString("PRIVACY_URL_KEY", "https://static-content.example/\$web/privacy.html")
                            ?: "https://static-content.example/\$web/privacy.html"
                        activity.openUrl(url, false)
                    }
                    // Navigation follows the external open and comes before dismissal.
                    dialog.navigator.navigateTo("PrivacyPolicy")
                    val agreedTo = interaction.value
                    dialog.dismissWithResult(agreedTo)
                } else if (interaction is PrivacyAndTermsScreenInteractions.OpenTermsAndConditions) {
                    val activity = dialog.fenbenixActivity()
                    if (activity != null) {
                        // Stored URL, falling back to the default one
                        val url = dialog.viewModel.settings.storage.preferences
                            .getString("TERMS_URL_KEY", "https://static-content.example/\$web/terms.html")
                            ?: "https://static-content.example/\$web/terms.html"
                        activity.openUrl(url, false)
                    }
                    dialog.navigator.navigateTo("TermsConditions")
                    val agreedTo = interaction.value
                    dialog.dismissWithResult(agreedTo)
                } else {
                    // Reached only for an interaction that is not one of the three handled
                    // subtypes.
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
        }
    }
}
