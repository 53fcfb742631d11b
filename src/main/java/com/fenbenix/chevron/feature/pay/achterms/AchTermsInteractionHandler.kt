/*
 * Routes the ACH terms screen's events through one function object whose kind picks its role.
 * Kinds 0 and 1 wrap a string in an interaction for the captured callback. Any other kind treats
 * the captured object as the terms dialog and handles the interaction there.
 */
package com.fenbenix.chevron.feature.pay.achterms

import android.content.Intent
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentFlowType
import com.fenbenix.core.utils.CoreAnalytics

/**
 * Callbacks of the ACH terms and conditions screen; [kind] selects which one runs
 * and [captured] holds the callback or dialog it works on.
 */
class AchTermsInteractionHandler(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Every kind returns Unit. A captured object or value of the wrong type makes its cast
        // throw a ClassCastException.
        when (kind) {
            0 -> (captured as (AchTermsAndConditionsScreenInteractions) -> Unit)
                .invoke(AchTermsAndConditionsScreenInteractions.Agree(value as String))
            1 -> (captured as (AchTermsAndConditionsScreenInteractions) -> Unit)
                .invoke(AchTermsAndConditionsScreenInteractions.OpenTermsAndConditions(value as String))
            else -> {
                val interaction = value as AchTermsAndConditionsScreenInteractions
                val fragment = captured as AchTermsAndConditionsDialog
                when (interaction) {
                    is AchTermsAndConditionsScreenInteractions.Agree -> {
                        // Agreement is recorded in the view model before the dialog forwards the
                        // interaction's string.
                        fragment.viewModel.agree()
                        fragment.dispatchInteraction(interaction.value)
                    }
                    is AchTermsAndConditionsScreenInteractions.OpenTermsAndConditions -> {
                        // The terms page opens first and then the same string is forwarded, so
                        // both branches end in dispatchInteraction.
                        showTermsActivity(fragment)
                        fragment.dispatchInteraction(interaction.value)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }

    private fun showTermsActivity(fragment: AchTermsAndConditionsDialog) {
        // Opens the shared web content screen at the dialog's agreement URL, tagged with wallet
        // analytics screen data and the ACH flow type.
        fragment.startActivity(
            Intent(fragment.requireContext(), WebContentActivity::class.java).putExtras(
                WebContentActivity.createArguments(
                    fragment.agreementUrl,
                    CoreAnalytics.ScreenData("achTermsAndConditions", "wallet"),
                    R.string.empty,
                    WebContentFlowType.ACH,
                )
            )
        )
    }
}
