package com.fenbenix.core.base

import android.os.Bundle

/**
 * The phone app's dialogs. A dialog shown from this one reports its dismissal through
 * notifyOnDismiss, with its class and result.
 */
abstract class BaseFenbenixPhoneDialogFragment<VM : BaseFenbenixPhoneViewModel> : BaseFenbenixDialogFragment<VM>() {

    final override fun onDialogClassResult(dialogClass: Class<*>, result: Bundle) = notifyOnDismiss(dialogClass, result)

    open fun notifyOnDismiss(dialogClass: Class<*>, result: Bundle) {}
}
