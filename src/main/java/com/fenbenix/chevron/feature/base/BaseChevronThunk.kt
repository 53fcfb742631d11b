/*
 * Runs one of five no-argument actions on the captured BaseChevronActivity, chosen by id: creating
 * the update manager, completing a downloaded update, clearing prompt or dialog flags, or opening
 * a store link.
 */
package com.fenbenix.chevron.feature.base

import com.google.android.play.core.appupdate.AppUpdateManagerFactory

// No-argument callback on [thiz] that runs one of several actions selected by [id].
class BaseChevronThunk(
    @JvmField val thiz: BaseChevronActivity<*>,
    @JvmField val id: Int,
) : () -> Any {
  override fun invoke(): Any {
    when(id) {
      0 -> { return AppUpdateManagerFactory.create(thiz) }
      1 -> {
        // The dialog state is cleared before the update is completed.
        thiz.updateDialog.value = null
        thiz.appUpdateManager.completeUpdate()
        return Unit
      }
      2 -> {
        thiz.isUpdatePromptShown = false
        return Unit
      }
      3 -> {
        thiz.openLink("market://details?id=com.example.rewards")
        return Unit
      }
      else -> {
        thiz.isUpdateDialogShown = false
        thiz.updateDialog.value = null
        return Unit
      }
    }
  }


}
