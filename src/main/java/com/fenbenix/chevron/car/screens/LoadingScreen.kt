/*
 * Shows a fixed loading message with a spinner and no actions, as a placeholder screen while other
 * work is pending.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext

internal class LoadingScreen(context: ChevronCarContext) : BaseChevronCarScreen(context) {
    override fun getAnalyticsScreenName(): String = "popup"
    override fun getAnalyticsScreenCategory(): String = "unspecified"

    val message: String = context.carContext.getString(R.string.car_loading)
    /**
     * Fixed at true, so every template this screen builds is in the loading state.
     */
    val showLoading: Boolean = true

    override fun onGetTemplate(): Template {
        val message_template = MessageTemplate.Builder(message)
        message_template.setLoading(showLoading)
        return message_template.build()
    }
}
