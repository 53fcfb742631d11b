/*
 * Dialog button listener that runs the action, then logs a button click labelled with the resolved
 * string resource and the alert's screen name.
 */
package com.fenbenix.core.utils

import android.content.DialogInterface
import androidx.annotation.StringRes

internal class AlertButtonListener(
    private val callback: () -> Unit,
    private val alert: Alert,
    @StringRes private val textResId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback()
        alert.analytics.logClick(
            CoreAnalytics.ClickType.BUTTON,
            alert.activity.getString(textResId),
            alert.screenName
        )
    }
}
