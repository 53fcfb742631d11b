/*
 * Routes each IdentityVerificationInteraction to the owning activity: Back returns to
 * RestrictedOffersEnrollmentActivity, answer selection and proceeding go to the activity's
 * viewModel, and page tracking logs an analytics event numbered from one, so page 0 logs
 * identity_verification_question_1.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity

import android.content.Intent
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentActivity

internal class IdentityVerificationInteractionHandler(private val activity: IdentityVerificationActivity) :
    (IdentityVerificationInteraction) -> Unit {
    override fun invoke(interaction: IdentityVerificationInteraction) {
        // For Back, CLEAR_TOP with SINGLE_TOP brings an existing enrollment activity forward and
        // closes the screens above it instead of stacking a new copy.
        when (interaction) {
            is IdentityVerificationInteraction.Back ->
                activity.startActivity(
                    RestrictedOffersEnrollmentActivity::class,
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )

            is IdentityVerificationInteraction.SelectAnswer ->
                with(activity.viewModel) {
                    selectAnswer(interaction.question, interaction.answer)
                }

            is IdentityVerificationInteraction.Proceed ->
                activity.viewModel.proceed()

            is IdentityVerificationInteraction.TrackPage ->
                activity.analyticsHelper.trackEvent("identity_verification_question_${interaction.page + 1}", null)
        }
    }
}
