/*
 * Shows a dialog fragment drawn with Compose, whose text and button actions come from an inner
 * Builder that writes straight into the fragment's own fields. A caller gets a Builder from an
 * instance, sets string resources and callbacks, then calls show, which passes that same instance
 * to showReplacing. onCreate removes the window frame and onCreateView hosts TypedComposable,
 * which reads the fields. onStart logs the popup and onDismiss runs the stored dismiss callback.
 */
package com.fenbenix.chevron.feature.common.customdialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronDialogFragment::class)
class CustomStyledDialog: Hilt_CustomStyledDialog<CustomStyledDialogViewModel>() {
    /**
     * The Builder's init stores screenName at creation, so analytics gets it even if no setter is
     * ever called.
     */
    fun builder(context: Context, screenName: String) = Builder(context, screenName)

    // The same builder under the names the screens use.
    fun createBuilder(context: Context, screenName: String) = builder(context, screenName)
    fun newBuilder(context: Context, screenName: String) = builder(context, screenName)
    fun context(context: Context, screenName: String) = builder(context, screenName)

    /**
     * Empty strings and no-op lambdas are the defaults, so a button that is never set gets an
     * empty label and only closes the dialog.
     */
    private var screenName = ""
    private var title = ""
    private var headerTitle: String = ""
    private var message = ""
    private var positiveButtonLabel = ""
    private var positiveAction: (() -> Unit) = {}
    private var negativeButtonLabel = ""
    private var negativeAction: (() -> Unit) = {}

    private var onDismissAction: (() -> Unit) = {}

    /**
     * Being inner, every setter writes the enclosing dialog's fields: the builder and the dialog
     * it configures are one object.
     */
    inner class Builder(val context: Context, val screenName: String) {
        init {
            this@CustomStyledDialog.screenName = screenName
        }

        fun resolveString(id: Int): String = context.getString(id)

        /**
         * A null onClick is wrapped rather than stored, so positiveAction is never null.
         */
        fun setPositiveButton(resId: Int, onClick: (() -> Unit)?) = apply {
            positiveButtonLabel = resolveString(resId)
            positiveAction = { onClick?.invoke() }
        }

        /**
         * The null default lets setCancelButton give only a label, producing a negative button
         * that just closes the dialog.
         */
        fun setNegativeButton(resId: Int, onClick: (() -> Unit)? = null) = apply {
            negativeButtonLabel = resolveString(resId)
            negativeAction = { onClick?.invoke() }
        }

        fun setCancelButton(resId: Int) = setNegativeButton(resId)

        fun setMessage(resId: Int) = apply {
            message = resolveString(resId)
        }

        /**
         * One resolved string feeds both fields; title is also the name logged for the popup in
         * onStart.
         */
        fun setTitle(resId: Int) = apply {
            val dialogTitle = resolveString(resId)
            headerTitle = dialogTitle
            title = dialogTitle
        }

        fun onDismiss(action: () -> Unit) = apply {
            onDismissAction = action
        }

        /**
         * Returns the enclosing instance itself, already holding every value set so far.
         */
        fun build(): CustomStyledDialog = this@CustomStyledDialog

        fun show(fragmentManager: FragmentManager) = showReplacing(fragmentManager)
    }

    override val viewModel: CustomStyledDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the dialog window is built, so STYLE_NO_FRAME takes effect. Without the
        // frame, the rounded dialog screen draws the only visible box.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { TypedComposable() }
        }
    }

    /**
     * Runs after the framework dismiss handling, including after the dismiss() calls made by both
     * buttons.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction.invoke()
    }

    /**
     * onStart can run again after the app returns from the background, logging the popup each
     * time.
     */
    override fun onStart() {
        super.onStart()
        analyticsHelper.logPopupView(title, screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close the dialog together with its host activity
        val activityLifecycle = requireActivity().lifecycle
        // dismissAllowingStateLoss is used because the activity may already have saved its state
        // when it is destroyed.
        val activityObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@CustomStyledDialog.dismissAllowingStateLoss()
            }
        }
        activityLifecycle.addObserver(activityObserver)
        // Removing the activity observer when this view dies stops the activity lifecycle from
        // holding a callback into a fragment whose view is gone.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activityLifecycle.removeObserver(activityObserver)
            }
        })
    }

    @Composable
    fun TypedComposable() {
        // For example, a 400dp-wide screen gives 400 / 1.1 ≈ 363.6dp, leaving a margin on each
        // side.
        val width = (LocalConfiguration.current.screenWidthDp.dp / 1.1f)

        AppTheme {
            // Only the first and third slots are used; the second button and the bottom link get
            // empty text and do nothing.
            Box(modifier = Modifier.width(width)) {
                // Each button runs its action, then closes the dialog.
                CustomStyledDialogScreen(
                    title = title,
                    message = message,
                    buttonFirst = positiveButtonLabel,
                    onButtonFirst = { positiveAction(); dismiss() },
                    buttonSecond = "",
                    onButtonSecond = {},
                    buttonThird = negativeButtonLabel,
                    onButtonThird = { negativeAction(); dismiss() },
                    bottomLink = "",
                    onBottomLink = {},
                )
            }
        }
    }
}
