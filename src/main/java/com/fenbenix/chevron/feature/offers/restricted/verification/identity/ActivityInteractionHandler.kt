/*
 * Turns each interaction from the identity verification screen into an action on its activity:
 * returning to enrollment, passing answers and proceeding to the view model, or sending analytics.
 * The class is itself a function, so it can serve as the interaction callback.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity

import android.content.Intent
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentActivity

class ActivityInteractionHandler(activity: IdentityVerificationActivity) : (IdentityVerificationInteraction) -> Unit {
    private val activity = activity
    override fun invoke(interaction: IdentityVerificationInteraction) {
        when (interaction) {
            is IdentityVerificationInteraction.Back -> {
                // CLEAR_TOP with SINGLE_TOP goes back to an existing enrollment activity, removing
                // the activities above it.
                activity.navigateToActivity(
                    RestrictedOffersEnrollmentActivity::class,
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                )
            }
            is IdentityVerificationInteraction.SelectAnswer -> {
                activity.viewModel.selectAnswer(interaction.question, interaction.answer)
            }
            is IdentityVerificationInteraction.Proceed -> {
                activity.viewModel.proceed()
            }
            is IdentityVerificationInteraction.TrackPage -> {
                // Pages are zero-based, so page 0 is tracked as identity_verification_question_1.
                activity.requireAnalyticsHelper().trackEvent("identity_verification_question_${interaction.page + 1}", null)
            }
        }
    }
}
