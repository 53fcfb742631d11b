/*
 * Dismisses the given dialog when the observed lifecycle owner is destroyed, so the dialog is not
 * left showing after its owner is gone.
 */
package com.fenbenix.chevron.feature.home.account

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DismissOnDestroyObserver(private val dialog: AlertDialog) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        dialog.dismiss()
    }
}
