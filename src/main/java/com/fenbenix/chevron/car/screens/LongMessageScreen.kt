/*
 * Shows a long text message with a back header and one parked-only "got it" action. Leaving the
 * screen always clears the whole screen stack back to the root, because popToRootOnBack is fixed
 * at true.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.model.Action
import androidx.car.app.model.LongMessageTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext

/**
 * A screen which displays a long text message with the option to click on an action button (got it).
 */
class LongMessageScreen(chevContext: ChevronCarContext, message: String):
    BaseChevronCarScreen(chevContext) {

    private val messageText: CharSequence = message
    private val popToRootOnBack = true

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getAnalyticsScreenName(): String = "popup"
    override fun getAnalyticsScreenCategory(): String = "unspecified"

    /**
     * Runs whenever the screen is destroyed, whether by back or by the action, so screens beneath
     * this one are removed too.
     */
    override fun onScreenDestroyed() {
        if(popToRootOnBack)
            screenManager.popToRoot()
    }

    override fun onGetTemplate(): Template {
        return LongMessageTemplate.Builder(messageText).apply {
            setHeaderAction(Action.BACK)

            addAction(
                Action.Builder().apply {
                    setTitle(getString(R.string.got_it))
                    // The wrapped listener fires only while the car is parked, and it is given
                    // index 2 rather than DEFAULT_INDEX.
                    setOnClickListener(ParkedOnlyOnClickListener.create(
                        ScreenIndexClickListener(this@LongMessageScreen, 2)
                    ))
                }.build())
        }.build()
    }
}
