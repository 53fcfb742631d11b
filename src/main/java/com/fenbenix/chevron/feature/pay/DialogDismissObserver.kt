/*
 * Dismisses the wrapped dialog when the observed lifecycle owner is destroyed, so the dialog does
 * not outlive its host.
 */
package com.fenbenix.chevron.feature.pay

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DialogDismissObserver(private val dialog: AlertDialog) : DefaultLifecycleObserver {

  override fun onDestroy(owner: LifecycleOwner) {
    dialog.dismiss()
  }
}
