/*
 * Shows a message in a MessageTemplate with a back action in the header and one action button. The
 * button title comes from titleResId, and its click goes to a ScreenIndexClickListener built with
 * this screen and index 3. When the screen is destroyed with popOnBack set, the whole screen stack
 * is popped back to its root.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template

import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext

class MessageScreen(
    chevContext: ChevronCarContext,
    val message: CharSequence,
    val titleResId: Int,
    var popOnBack: Boolean = false,
) : BaseChevronCarScreen(chevContext) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onGetTemplate(): Template =
            MessageTemplate.Builder(message)
                .setHeader(
                    Header.Builder().setStartHeaderAction(
                        Action.BACK).build())
                .addAction(
                    Action.Builder().setTitle(getString(titleResId)).setOnClickListener(ScreenIndexClickListener(this, 3)).build())
                .build()

    /**
     * popOnBack is a var, so its value when this runs, not at construction, decides whether
     * popToRoot() happens.
     */
    override fun onScreenDestroyed() {
        if(popOnBack) {
            screenManager.popToRoot()
        }
    }

    override fun getAnalyticsScreenCategory(): String = "unspecified"
    override fun getAnalyticsScreenName(): String = "popup"
}
