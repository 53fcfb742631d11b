package com.fenbenix.chevron.feature.common.customdialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.chevron.extramile.R
import com.fenbenix.core.utils.CoreAnalytics
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseDialogFragment::class)
class CustomStyledDialog: Hilt_CustomStyledDialog<CustomStyledDialogViewModel>() {
    /**
     * The builder is bound to this instance and writes straight into its fields, so configure it
     * before the dialog is shown.
     */
    fun builder(context: Context, screenName: String) = Builder(context, screenName)

    private var screenName = ""
    private var title = ""
    private var headerTitle: String = ""
    private var message = ""
    private var positiveButtonLabel = ""
    private var positiveAction: (() -> Unit) = {}
    private val placeholder = ""
    private var negativeAction: (() -> Unit) = {}
    private var subtitle: String = ""
    private var neutralAction: (() -> Unit) = {}
    private var content = ""

    private var confirmAction: (() -> Unit) = {}
    private var onDismissAction: (() -> Unit) = {}

    inner class Builder(val context: Context, val screenName: String) {
        init {
            this@CustomStyledDialog.screenName = screenName
        }

        fun resolveString(id: Int): String = context.getString(id)

        fun setPositiveButton(resId: Int, onClick: () -> Unit) {
            positiveButtonLabel = resolveString(resId)
            positiveAction = { onClick() }
        }

        fun setNegativeButton(resId: Int, onClick: () -> Unit) {
            negativeAction = { onClick() }
        }

        fun setMessage(resId: Int) {
            message = resolveString(resId)
        }

        /**
         * The same text feeds the header, the content title and the analytics title.
         */
        fun setTitle(resId: Int) {
            val dialogTitle = resolveString(resId)
            headerTitle = dialogTitle
            title = dialogTitle
        }
    }

    override val viewModel: CustomStyledDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the dialog window is built, so STYLE_NO_FRAME takes effect. Without the
        // frame, the rounded white Column draws the only visible box.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, not the
            // fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { TypedComposable() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base dismissal, including when the host activity is destroyed.
        onDismissAction.invoke()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the popup view is logged again each time the dialog returns
        // to the foreground.
        CoreAnalytics.logPopupView(analytics, title, screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close the dialog together with its host activity
        requireActivity().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@CustomStyledDialog.dismiss()
            }
        })
    }

    @Composable
    fun TypedComposable() {
        // Integer arguments are percentages, so each corner is rounded by 45% of the shorter side.
        val cornerShape = RoundedCornerShape(45, 45, 45, 45)

        // The dialog is about 91% of the screen width; a 360dp-wide screen gives about 327dp.
        val width = (LocalConfiguration.current.screenWidthDp.dp / 1.1f)

        // Dialog Box Layout
        Column(
            modifier = Modifier
                .width(width)
                .clip(cornerShape)
                .background(color = SENeutralWhite)
                .wrapContentHeight()
                .padding(top = SizeXXXLarge, bottom = SizeXXXLarge)
        ) {
            // Dialog header
            DialogHeader(headerTitle = headerTitle)

            MyVSpacer(height = SizeXSmall)
            // Create Description for dialog
            DialogContent(
                title = title,
                description = message,
                placeholder = placeholder,
                subtitle = subtitle
            )
            MyVSpacer(height = 10.dp)
            // Default Button
            DialogButtons(
                firstButtonAction = confirmAction,
                horizontalArrangement = Arrangement.SpaceAround,
                firstButtonText = null,
                neutralButtonAction = neutralAction,
                secondButtonAction = setOfNotNull(negativeAction, positiveAction),
                secondButtonText = setOfNotNull("Cancel", positiveButtonLabel),
                borderButtonText = null,
                borderedButtonAction = null
            )
        }
    }
}
