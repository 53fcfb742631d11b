/*
 * Routes one untyped callback to one of three behaviours, chosen by the integer given at
 * construction. Both the target and the value are cast to whatever type the chosen branch expects.
 * On Submit the number is read from the view model's text field handler, so that field must
 * already hold the latest typed text. The view model builds one of these with kind 2 as its text
 * field change handler.
 */
package com.fenbenix.chevron.feature.rewards.link

import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import com.fenbenix.utils.extensions.disallowedCharsRegex

/**
 * Dispatches by [kind]: 0 handles an activity interaction, 1 forwards a text update
 * to a [TextFieldHandler], anything else validates the entered number.
 */
class LinkRewardsCallbacks(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // For kind 0 the target must be a LinkRewardsActivity, or the cast throws.
                val activity = target as LinkRewardsActivity
                when (val interaction = value as LinkRewardsInteraction) {
                    is LinkRewardsInteraction.Back -> activity.viewModel.sendBackPressed()
                    is LinkRewardsInteraction.Submit -> {
                        val link = interaction.link
                        val viewModel = activity.viewModel
                        val text = viewModel.textFieldHandler.value.value as String?
                        var number: String? = text?.replace(disallowedCharsRegex, "") ?: ""
                        // If the stripped length falls outside 10 to 19, the number is cleared, so
                        // a 9-character entry sends no link request.
                        if (!LinkRewardsViewModel.isValidLinkLength(number)) {
                            number = null
                        }
                        if (number != null) {
                            viewModel.linkRewardsCall(number.replace(disallowedCharsRegex, ""))
                        }
                        // The link opens whether or not the number passed, so a Submit carrying a
                        // link still navigates after an invalid entry.
                        if (link != null) {
                            activity.openUrl(link)
                        }
                    }
                    is LinkRewardsInteraction.TrackLinkClick -> {
                        activity.analyticsHelper.logEvent(
                            "user_click_out",
                            mapOf("user_clickout_linkname" to "Sign-up and start saving!")
                        )
                    }
                }
            }
            1 -> (target as TextFieldHandler).updateValue(value as String)
            else -> {
                // Each text change sets the loading flag to the entry's validity: true for a
                // 10-character stripped entry, false for an empty one.
                val viewModel = target as LinkRewardsViewModel
                viewModel.mutableIsLoadingState.value =
                    LinkRewardsViewModel.isValidLinkLength(link = value as String)
            }
        }
    }
}
