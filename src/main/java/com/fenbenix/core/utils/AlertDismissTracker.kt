/*
 * Dialog button listener whose click only logs a button-type analytics event, labelled with the
 * text of the string resource and the alert's screen name.
 */
package com.fenbenix.core.utils

import android.content.DialogInterface
import androidx.annotation.StringRes

internal class AlertDismissTracker(
    callback: () -> Unit,
    private val alert: Alert,
    @StringRes private val textResId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) = Unit.also {
        alert.analytics.logClick(
            CoreAnalytics.ClickType.BUTTON,
            alert.activity.getString(textResId),
            alert.screenName
        )
    }
}
