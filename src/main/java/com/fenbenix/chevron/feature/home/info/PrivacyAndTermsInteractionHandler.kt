/*
 * Routes each interaction from the privacy-and-terms screen to the dialog it was built with,
 * acting as the callback the screen calls. An agree tap reads the view model's current mode to
 * choose which agreements to accept, while the open taps read a link from stored preferences and
 * hand it to the dialog's activity. Every branch ends by recording a click with the interaction's
 * value.
 */
package com.fenbenix.chevron.feature.home.info

import com.fenbenix.core.utils.CoreAnalytics

class PrivacyAndTermsInteractionHandler(
    private val dialog: PrivacyAndTermsDialog,
) : (PrivacyAndTermsScreenInteractions) -> Unit {

    override fun invoke(interaction: PrivacyAndTermsScreenInteractions) {
        when (interaction) {
            is PrivacyAndTermsScreenInteractions.Agree -> {
                val viewModel = dialog.viewModel
                // The mode is read at tap time, so the flags match what the screen showed then;
                // for example TERMS_AND_CONDITIONS sends false for privacy and true for terms.
                when (viewModel.screenState.value) {
                    PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY -> viewModel.launchAction(
                        viewModel.acceptAgreements(
                            acceptPrivacyPolicy = true,
                            acceptTermsAndConditions = false,
                        ),
                    )
                    PrivacyAndTermsDialogViewModel.Mode.TERMS_AND_CONDITIONS -> viewModel.launchAction(
                        viewModel.acceptAgreements(
                            acceptPrivacyPolicy = false,
                            acceptTermsAndConditions = true,
                        ),
                    )
                    PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY_TERMS_AND_CONDITIONS -> viewModel.launchAction(
                        viewModel.acceptAgreements(
                            acceptPrivacyPolicy = true,
                            acceptTermsAndConditions = true,
                        ),
                    )
                }

                // Recorded after the accept call is handed off, using the label the screen
                // captured for the button.
                dialog.trackCtaClick(interaction.value, CoreAnalytics.ClickType.BUTTON)
            }
            is PrivacyAndTermsScreenInteractions.OpenPrivacyPolicy -> {
                // The stored URL is only read when an activity is available to open it
                dialog.fenbenixActivity?.openCustomTab(
                    dialog.viewModel.preferencesRepository.preferences
                        .getString("PRIVACY_URL_KEY", "https://content.example/privacy.html")
                        ?: "https://content.example/privacy.html",
                    false,
                )
                // Only the open branches log a named event in addition to the click.
                dialog.analyticsHelper.logEvent("PrivacyPolicy", null)
                dialog.trackCtaClick(interaction.value, CoreAnalytics.ClickType.BUTTON)
            }
            is PrivacyAndTermsScreenInteractions.OpenTermsAndConditions -> {
                // The elvis fallback repeats the default because getString can still return null
                // for a stored null; without an activity nothing opens, but the events below are
                // still recorded.
                dialog.fenbenixActivity?.openCustomTab(
                    dialog.viewModel.preferencesRepository.preferences
                        .getString("TERMS_URL_KEY", "https://content.example/terms.html")
                        ?: "https://content.example/terms.html",
                    false,
                )
                dialog.analyticsHelper.logEvent("TermsConditions", null)
                dialog.trackCtaClick(interaction.value, CoreAnalytics.ClickType.BUTTON)
            }
        }
    }
}
