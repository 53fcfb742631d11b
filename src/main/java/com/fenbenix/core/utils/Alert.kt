package com.fenbenix.core.utils

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.chevron.extramile.R
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.feature.storelocator.main.content.search.locations.SingletonAccessor

class Alert(
    private val activity: Activity,
    private val lifecycle: Lifecycle,
    private val analytics: CoreAnalytics,
    private val screenName: String,
    private val tag: String?,
) {
    private val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
    private var title: String = ""
    fun show() {
        // Nothing is shown once the activity is finishing, since its window can no longer host a
        // dialog.
        if (!activity.isFinishing) {
            try {
                createDialog().show()
            } catch (e: WindowManager.BadTokenException) {
                e.message
            }
        }
    }

    fun createDialog(): AlertDialog {
        // Each call builds a new dialog from the shared builder, so only settings applied before
        // this call take effect.
        val dialog = builder.create()
        dialog.setOnShowListener(DialogShowListener(this, dialog))

        // Dismisses the dialog when the lifecycle is destroyed.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog.dismiss()
            }
        })

        return dialog
    }

    fun setTitle(title: String) {
        builder.setTitle(title)
        this.title = title
    }

    fun setTitleRes(@StringRes title: Int) {
        builder.setTitle(title)
        // Resolves the resource so title holds text, the same as after setTitle(String).
        this.title = builder.context.getString(title)
    }

    fun setMessage(message: String) {
        builder.setMessage(message)
    }

    fun setMessageRes(@StringRes message: Int) {
        builder.setMessage(message)
    }

    fun addNegativeButton(@StringRes label: Int) {
        val action = { SingletonAccessor(19) }.invoke()
        builder.setNegativeButton(label, AlertDismissTracker(action, this, label))
    }

    fun addPositiveButton(@StringRes label: Int, action: () -> Unit = { SingletonAccessor(20) }.invoke()) {
        builder.setPositiveButton(label, AlertButtonListener(action, this, label))
    }

    fun addPositiveButton(label: String, action: () -> Unit) {
        builder.setPositiveButton(label, PositiveClickListener(this, label, action))
    }

    var dismissAction: (() -> Unit)? = null

    companion object {
        /**
         * Comes with an OK positive button using the default action; createWithTag adds no
         * buttons.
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
    }
}
