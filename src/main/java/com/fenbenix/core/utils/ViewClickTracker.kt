/*
 * View click listener that runs the callback, then logs a button click with the view's text and
 * alert screen name.
 */
package com.fenbenix.core.utils

import android.view.View
import android.widget.Button
import kotlin.jvm.functions.Function0

internal class ViewClickTracker(
    val callback: Function0<Any?>,
    private val alert: Alert,
    private val kind: Int
) : View.OnClickListener {

    /**
     * v must be a Button; text is read after the callback runs.
     */
    override fun onClick(v: View?) = if (kind != 0) {
        callback()
        alert.analytics.logClick(
            CoreAnalytics.ClickType.BUTTON,
            (v as Button).text.toString(),
            alert.screenName
        )
    } else {
        callback()
        alert.analytics.logClick(
            CoreAnalytics.ClickType.BUTTON,
            (v as Button).text.toString(),
            alert.screenName
        )
    }
}
