/*
 * Shows a message that the user's legal terms are not accepted, with a refresh action that appears
 * only while content is not dirty; while dirty, the template shows a loading state instead.
 * refreshUserData asks the backend for the user's privacy and terms status. It returns to the root
 * when both are agreed or the user is no longer logged in.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.data.api.FenbenixException

class LegalTermsNotAcceptedScreen constructor(
    context: ChevronCarContext,
): BaseChevronCarScreen(context) {
    override fun getAnalyticsScreenName(): String = "popup"
    override fun getAnalyticsScreenCategory(): String = "unspecified"

    /**
     * A user who is not logged in is sent straight back to the root when this screen starts.
     */
    override fun onScreenStarted() {
        if(!isLoggedIn()) {
            popToRoot2()
        }
    }

    override fun onGetTemplate(): Template {
        val message = getString(R.string.car_legal_terms_not_accepted)

        val message_template = MessageTemplate.Builder(message)
        if(!contentDirty)
            message_template.addAction(
                Action.Builder()
                    .setTitle(getString(R.string.car_refresh))
                    .setOnClickListener(ScreenIndexClickListener(this, 0))
                    .build()
            )
        message_template.setLoading(contentDirty)

        return message_template.build()
    }

    suspend fun refreshUserData() {
        try {

            // are the legal terms accepted?
            val legal_terms_accepted = chevContext.backend.authApi.currentUserLegalTermsStatus()
            if(
                (legal_terms_accepted.privacyPolicyAgreed && legal_terms_accepted.termsAndConditionsAgreed) ||
                !isLoggedIn()
            )
                popToRoot2()
        }
        catch(error: FenbenixException) { handleApiError(error) }
        finally {
            // Runs after success, after a handled FenbenixException and after any other exception,
            // so the template drops its loading state and shows the refresh action again.
            setContentDirty(false)
        }
    }
}
