/*
 * Wraps an AlertDialog.Builder so screens can set a title, message and buttons, then show a dialog
 * that is tied to a lifecycle and reported to analytics. The setters write into one shared
 * builder. createDialog builds the dialog from it, attaches a show listener that logs a popup
 * view, and registers an observer that dismisses the dialog when the lifecycle is destroyed.
 * Dismissal removes that observer and runs dismissAction. All setters must run before show(),
 * because the dialog is created from the builder at that moment.
 */
package com.fenbenix.core.utils

import android.app.Activity
import android.content.DialogInterface
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.chevron.extramile.R
import com.fenbenix.chevron.anal.AnalyticsHelper

class Alert(
    internal val activity: Activity,
    private val lifecycle: Lifecycle,
    internal val analytics: CoreAnalytics,
    internal val screenName: String,
    private val tag: String?,
) {
    private val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
    /**
     * Mirrors the builder's title as text so DialogShowListener can log it; only setTitle and
     * setTitleRes update it.
     */
    internal var title: String = ""
    fun show() {
        // A finishing activity cannot take a new window, so nothing is shown then.
        if (!activity.isFinishing) {
            // A BadTokenException from adding the window is caught, so a failed show does not
            // crash the screen.
            try {
                // Each call builds a fresh dialog and registers another lifecycle observer.
                createDialog().show()
            } catch (e: WindowManager.BadTokenException) {
                e.message
            }
        }
    }

    fun createDialog(): AlertDialog {
        val dialog = builder.create()
        dialog.setOnShowListener(DialogShowListener(this, dialog))

        // Dismisses the dialog when the lifecycle is destroyed; stops watching once it is dismissed.
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog.dismiss()
            }
        }
        // Removing this in the dismiss listener stops the lifecycle from holding on to every
        // dialog shown.
        lifecycle.addObserver(observer)
        // This replaces any dismiss listener the builder put on the dialog, so dismissAction is
        // invoked here instead.
        dialog.setOnDismissListener {
            lifecycle.removeObserver(observer)
            dismissAction?.invoke()
        }

        return dialog
    }

    fun setTitle(title: String) {
        builder.setTitle(title)
        this.title = title
    }

    fun setTitleRes(@StringRes title: Int) {
        builder.setTitle(title)
        // Resolves the resource through the builder's context so analytics logs the text rather
        // than the id.
        this.title = builder.context.getString(title)
    }

    fun setMessage(message: String) {
        builder.setMessage(message)
    }

    fun setMessageRes(@StringRes message: Int) {
        builder.setMessage(message)
    }

    fun addNegativeButton(@StringRes label: Int) {
        // The negative button runs no action of its own; its listener only gets the label id.
        val action = {}
        builder.setNegativeButton(label, AlertDismissTracker(action, this, label))
    }

    /**
     * The default empty action lets create() add a plain OK button.
     */
    fun addPositiveButton(@StringRes label: Int, action: () -> Unit = {}) {
        builder.setPositiveButton(label, AlertButtonListener(action, this, label))
    }

    fun addPositiveButton(label: String, action: () -> Unit) {
        builder.setPositiveButton(label, PositiveClickListener(this, label, action))
    }

    fun setNeutralButton(@StringRes label: Int) {
        builder.setNeutralButton(label, AlertDismissTracker({}, this, label))
    }

    fun setCancelable(cancelable: Boolean) {
        builder.setCancelable(cancelable)
    }

    fun setOnDismissListener(action: () -> Unit) {
        // Stored so the dismiss listener set in createDialog can run it.
        dismissAction = action
        builder.setOnDismissListener { dismissAction?.invoke() }
    }

    /**
     * When null, dismissing runs nothing extra.
     */
    var dismissAction: (() -> Unit)? = null

    companion object {
        /**
         * Comes preset with an OK positive button and no tag.
         */
        fun create(
            activity: FragmentActivity, lifecycle: Lifecycle, analyticsHelper: AnalyticsHelper,
            screenName: String,
        ): Alert = Alert(activity, lifecycle, analyticsHelper, screenName, null).apply {
            addPositiveButton(R.string.ok)
        }

        fun createWithTag(
            activity: FragmentActivity, lifecycle: Lifecycle, analyticsHelper: AnalyticsHelper,
            screenName: String,
            tag: String?,
        ) =
            Alert(activity, lifecycle, analyticsHelper, screenName, tag)

        // The same as createWithTag, under the name the activities use.
        fun build(
            activity: FragmentActivity, lifecycle: Lifecycle, analyticsHelper: AnalyticsHelper,
            screenName: String,
            tag: String? = null,
        ) = createWithTag(activity, lifecycle, analyticsHelper, screenName, tag)
    }
}

// Logs each showing of the dialog as a popup view named by its title.
internal class DialogShowListener(
    private val alert: Alert,
    private val dialog: AlertDialog,
) : DialogInterface.OnShowListener {
    /**
     * Reads alert.title when the dialog appears, so a title set after createDialog is still
     * logged.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        alert.analytics.logPopupView(alert.title, alert.screenName)
    }
}

// Runs the action, then logs the click under the button's label.
internal class PositiveClickListener(
    private val alert: Alert,
    private val label: String,
    private val action: () -> Unit,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action()
        alert.analytics.logClick(CoreAnalytics.ClickType.BUTTON, label, alert.screenName)
    }
}
