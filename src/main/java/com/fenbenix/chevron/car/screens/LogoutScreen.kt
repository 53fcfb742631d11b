/*
 * Asks the user to confirm logging out, then shows a loading message while the logout runs. Cancel
 * and confirm both use LogoutClickListener, told apart only by index. logOut calls the backend and
 * pops to the root on success. It always clears the dirty flag, so the prompt and its buttons
 * return if the screen stays after an error.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.data.api.FenbenixException

internal class LogoutScreen(context: ChevronCarContext) : BaseChevronCarScreen(context) {
    override fun getAnalyticsScreenName(): String = "popup"
    override fun getAnalyticsScreenCategory(): String = "unspecified"

    override fun onGetTemplate(): Template {
        // While dirty, the in-progress logout text replaces the confirmation prompt.
        val message = getString(if(contentDirty) R.string.car_logout else R.string.car_logout_prompt)
        val message_template = MessageTemplate.Builder(message)
            .setHeader(
                Header.Builder()
                    .setStartHeaderAction(Action.BACK)
                    .build()
            )

        if(contentDirty)
            message_template.setLoading(true)
        else {
            // Cancel is index 1 and gets the primary color; confirm is index 0 and uses the
            // default color.
            message_template
                .addAction(
                    Action.Builder()
                        .setTitle(getString(R.string.cancel))
                        .setOnClickListener(LogoutClickListener(this, 1))
                        .setBackgroundColor(CarColor.PRIMARY)
                        .build()
                )
                .addAction(
                    Action.Builder()
                        .setTitle(getString(R.string.car_logout_confirm))
                        .setOnClickListener(LogoutClickListener(this, 0))
                        .build()
                )
        }

        return message_template.build()
    }

    suspend fun logOut() {
        try {
            chevContext.backend.authApi.logOutBlocking()
            // Pops to the root only if the logout call returns. On a FenbenixException the error is
            // handled and this screen stays.
            popToRoot2()
        }
        catch(error: FenbenixException) { handleApiError(error) }
        finally {
            // Without this reset, a failed logout would leave the screen loading with no buttons.
            setContentDirty(false)
        }
    }

}
