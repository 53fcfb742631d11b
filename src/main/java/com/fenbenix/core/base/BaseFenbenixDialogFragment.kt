package com.fenbenix.core.base

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment
import com.fenbenix.utils.NonFatalLogger
import kotlin.reflect.KClass
import kotlin.reflect.jvm.jvmName
import kotlinx.coroutines.launch

abstract class BaseFenbenixDialogFragment<VM : BaseFenbenixViewModel> : AppCompatDialogFragment() {

    abstract val viewModel: VM

    open val fenbenixActivity: BaseFenbenixActivity<*>?
        get() = activity as? BaseFenbenixActivity<*>

    open fun onDismissResult(result: Bundle) { }

    open fun onDialogClassResult(dialogClass: Class<*>, result: Bundle) {}

    var notifyOnDismiss = true

    /**
     * Dismissal allows state loss, so dismissing after the state is saved does not throw; any
     * remaining IllegalStateException is logged, not rethrown.
     */
    final override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            NonFatalLogger.recordNonFatal(
                throwable = e,
                customMessage = e.localizedMessage.orEmpty(),
            )
        }
    }

    /**
     * Removes the dialog already shown under [tag], if any, and shows this one.
     */
    fun showReplacing(fragmentManager: FragmentManager, tag: String = javaClass.name) {
        // Whatever is found under this tag must be a BaseFenbenixDialogFragment, or the cast throws.
        fragmentManager.findFragmentByTag(tag)?.let {
            (it as BaseFenbenixDialogFragment<*>).notifyOnDismiss = false
            // The replaced dialog is silenced so it reports no dismissal, and it is removed
            // immediately so that show can reuse the same tag.
            fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        show(fragmentManager, tag)
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // An instance that is already added is ignored rather than shown twice.
        if (isAdded) return
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            NonFatalLogger.recordNonFatal(
                throwable = e,
                customMessage = e.localizedMessage.orEmpty(),
            )
        }
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns 0 instead of a back stack id when the dialog is skipped or showing fails.
        if (isAdded) return 0
        return try {
            super.show(transaction, tag)
        } catch (e: IllegalStateException) {
            NonFatalLogger.recordNonFatal(
                throwable = e,
                customMessage = e.localizedMessage.orEmpty(),
            )
            return 0
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (notifyOnDismiss) {
            val result = Bundle().apply {
                // The result carries this dialog's runtime class so the listener can tell which
                // dialog closed.
                putSerializable(DIALOG_CLASS_KEY, this@BaseFenbenixDialogFragment.javaClass)
            }
            onDismissResult(result)
            // The result goes to the parent fragment manager, where a host dialog's
            // childFragmentManager listener receives it.
            setFragmentResult(DIALOG_DISMISSED_KEY, result)
        }
    }


    final override fun onPause() {
        super.onPause()
        // The view model's backgroundJob is cancelled on every pause; the method is final so
        // subclasses cannot skip this.
        viewModel.backgroundJob.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are collected only while the view lifecycle is at least STARTED, and null or
        // already-handled events are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { eventWrapper ->
                    val event = eventWrapper?.getContentIfNotHandled() ?: return@collect
                    when (event) {
                        is BaseFenbenixEvent.BackPressed -> {
                            dismiss()
                            fenbenixActivity?.getCoreAnalyticsHelper()?.logBackClick(viewModel.screenCategory)
                        }
                        is BaseFenbenixEvent.PermissionRequested -> fenbenixActivity?.requestPermissionsIfNeeded()
                        is BaseFenbenixEvent.ToastRequested -> fenbenixActivity?.showToast()
                        is BaseFenbenixEvent.CopyToClipboardRequested -> fenbenixActivity?.copyToClipboard()
                        is BaseFenbenixEvent.LocationRequested -> {
                            // Location requests that arrive when the dialog is not resumed are
                            // dropped.
                            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                                if (event.suppressErrors) fenbenixActivity?.requestLocationIfPermitted()
                                else fenbenixActivity?.requestLocation()
                            }
                        }
                        is BaseFenbenixEvent.VibrationRequested -> fenbenixActivity?.vibrate(200L)
                        is BaseFenbenixEvent.FinishFlowRequested -> activity?.finishAffinity()
                        is BaseFenbenixEvent.FinishRequested -> activity?.finish()
                        is BaseFenbenixEvent.PopBackStackRequested -> showPreviousScreen()
                    }
                }
        }

        childFragmentManager.setFragmentResultListener(
            DIALOG_DISMISSED_KEY,
            this
        ) { _, bundle ->
            val dialogClass: Class<*>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed getSerializable overload exists only from API 33.
                bundle.getSerializable(DIALOG_CLASS_KEY, Class::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(DIALOG_CLASS_KEY) as? Class<*>
            }

            dialogClass?.let {
                onDialogClassResult(it, bundle)
            }
        }
    }

    private fun showPreviousScreen() {
        // The parent manager is unavailable once the fragment is detached.
        val manager = try {
            parentFragmentManager
        } catch (e: Exception) {
            null
        }
        manager?.popBackStack()
    }

    companion object {

        private const val DIALOG_CLASS_KEY = "DIALOG_CLASS_KEY"
        private const val DIALOG_DISMISSED_KEY = "DIALOG_DISMISSED_KEY"

        fun startActivityFromDialog(
            dialog: BaseFenbenixDialogFragment<*>,
            activityClass: KClass<*>,
            bundle: Bundle? = null,
            checkTaskAffinity: Boolean = false,
            flags: Int? = null,
        ) {
            // Every launch from a dialog uses the same transition.
            val transitionAnim = TransitionAnimation.LEFT_IN_LEFT_OUT
            var finishOthers = false
            val targetClassName = activityClass.qualifiedName

            val activity = dialog.getActivity()
            activity?.let {
                val intent = Intent(dialog.context, activityClass.java)

                bundle?.let { intent.putExtras(it) }
                flags?.let { intent.flags = it }

                // Same task affinity: restart on top of the task; otherwise finish the current task afterwards.
                if (checkTaskAffinity) {
                    // getActivityInfo throws NameNotFoundException if either activity is not
                    // declared in the manifest.
                    val activityInfo = activity.packageManager.getActivityInfo(activity.componentName, 0)
                    val targetActivityInfo = activity.packageManager.getActivityInfo(
                        ComponentName(activity, activityClass.java),
                        0,
                    )
                    if (activityInfo.taskAffinity == targetActivityInfo.taskAffinity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    } else {
                        finishOthers = true
                    }
                }

                dialog.startActivity(intent, transitionAnim.toBundle(activity))

                // The old task is finished only when the affinities differ and the target is a
                // different activity class.
                if (finishOthers && activity::class != activityClass) {
                    activity.finishAffinity()
                }
            }
        }

        fun showByClassName(fragment: BaseChevronDialogFragment<*>, fm: FragmentManager) {
            // The tag is the class name, so showing another dialog of the same class replaces the
            // first.
            fragment.showReplacing(fm, fragment::class.jvmName)
        }
    }
}
