/*
 * A base fragment that turns a view model's one-shot navigation events into actions on the host
 * activity, such as popping the back stack, finishing, vibrating, requesting location or handling
 * Back. In onViewCreated it registers a Back callback and collects navigationFlow for as long as
 * the view exists. It also listens for dialog-dismiss results from child fragments and passes them
 * to onDialogResult, keyed by the dialog's class. onPause cancels the view model's background
 * work, and navigateTo and launchActivity handle fragment and activity navigation.
 */
package com.fenbenix.core.base

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

abstract class BaseFenbenixFragment<VM : BaseFenbenixViewModel> : Fragment() {
    abstract val viewModel: VM

    open val fenbenixActivity: BaseFenbenixActivity<*>?
        get() = activity as? BaseFenbenixActivity<*>

    /**
     * This is final so that no subclass can skip the cancel. cancelChildren stops running child
     * jobs but leaves backgroundJob itself active, so new work can still start after the fragment
     * resumes.
     */
    final override fun onPause() {
        super.onPause()
        viewModel.backgroundJob.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. While it is registered, it takes Back presses away from the default handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner
        ) {
            handleBackPressed()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and starts again when that state
            // returns. A null event, or one whose content comes back null, is skipped.
            viewModel.navigationFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { event ->
                when (event?.getContentIfNotHandled() ?: return@collect) {
                    is BaseFenbenixEvent.PopBackStackRequested -> try {
                        // The getter throws if the fragment is not attached. The catch turns that
                        // into null, so the pop is simply skipped.
                        parentFragmentManager
                    } catch (ex: Exception) {
                        null
                    }.also { it?.popBackStack() }
                    is BaseFenbenixEvent.BackPressed -> {
                        handleBackPressed()
                        fenbenixActivity?.getCoreAnalyticsHelper()?.trackScreen(viewModel.getScreenCategory())
                    }
                    // Fails once an activity is attached
                    is BaseFenbenixEvent.PermissionRequested -> if (fenbenixActivity != null) throw NullPointerException()
                    is BaseFenbenixEvent.LocationRequested -> {
                        // Location is requested only while this fragment is RESUMED. In any other
                        // state the event has no effect.
                        if(lifecycle.currentState == Lifecycle.State.RESUMED) {
                            fenbenixActivity?.requestLocation()
                        }
                    }
                    is BaseFenbenixEvent.FinishRequested -> activity?.finish()
                    is BaseFenbenixEvent.FinishFlowRequested -> activity?.finishAffinity()
                    is BaseFenbenixEvent.VibrationRequested -> fenbenixActivity?.vibrate(200L)
                    is BaseFenbenixEvent.ToastRequested -> if (fenbenixActivity != null) throw NullPointerException()
                    is BaseFenbenixEvent.CopyToClipboardRequested -> if (fenbenixActivity != null) throw NullPointerException()
                }
            }
        }
        // Only child fragments posting under this key reach the listener. Because the owner is
        // this fragment, results are delivered only while it is started.
        childFragmentManager.setFragmentResultListener(
            "DIALOG_DISMISSED_KEY",
            this
        ) { key, bundle -> dispatchDialogResult(key, bundle) }
    }

    private fun dispatchDialogResult(key: String, bundle: Bundle) {
        // API 33 and later use the type-checked overload. On older releases a value that is not a
        // Class becomes null, and then onDialogResult is not called.
        val dialogClass: Class<*>? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "DIALOG_CLASS_KEY",
                    Class::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("DIALOG_CLASS_KEY") as? Class<*>
            }
        dialogClass?.let { onDialogResult(it, bundle) }
    }

    open fun onDialogResult(dialogClass: Class<*>, result: Bundle) {}

    open fun handleBackPressed() {
        fenbenixActivity?.handleBackPress()
    }

    /** Shows [fragment] in this fragment's container, with a back stack entry so Back returns here. */
    fun navigateTo(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace(id, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun launchActivity(
        activityClass: KClass<*>,
        transitionAnimation: TransitionAnimation = TransitionAnimation.LEFT_IN_LEFT_OUT,
        data: Bundle? = null,
        finish: Boolean = false,
        flags: Int? = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    ) {
        // If finish is true and the target has the same task affinity, the intent gets CLEAR_TOP
        // and NEW_TASK added. If the affinities differ, the current task is finished after the
        // start. Nothing happens when there is no activity.
        var finishWithAffinity = false
        activity?.let { activity ->
            val intent = Intent(context, activityClass.java).apply {
                if (data != null) putExtras(data)
                // setFlags replaces any existing flags, and the later addFlags is added on top.
                // For example, with the defaults and a matching affinity, the intent ends up with
                // CLEAR_TOP and NEW_TASK.
                if (flags != null) setFlags(flags)
                if (finish) {
                    val currentInfo = activity.getPackageManager()
                        .getActivityInfo(activity.componentName, 0)
                    val newTaskInfo = activity.getPackageManager()
                        .getActivityInfo(ComponentName(activity, activityClass.java), 0)
                    if (currentInfo.taskAffinity == newTaskInfo.taskAffinity) {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    } else {
                        finishWithAffinity = true
                    }
                }
            }
            startActivity(
                intent,
                transitionAnimation.toBundle(activity),
            )
            // finishAffinity is skipped when the current activity is already the target class.
            if (finishWithAffinity && activity::class != activityClass) activity.finishAffinity()
        }
    }
}
