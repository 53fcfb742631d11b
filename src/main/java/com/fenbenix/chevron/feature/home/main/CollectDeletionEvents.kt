/*
 * Collects deletion events from the view model's local user helper for as long as the calling
 * coroutine runs, acting on each event's content at most once. A California deletion strategy gets
 * a confirmation dialog with a single OK button; every other strategy gets an account-deleted
 * toast.
 */
package com.fenbenix.chevron.feature.home.main

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialog
import com.fenbenix.chevron.utils.user.UserDeletionStrategy
import com.fenbenix.core.base.BaseFenbenixDialogFragment

internal suspend fun HomeActivity.collectDeletionEvents() {
    viewModel.localUserHelper.deletionEventFlow.collect {
        // Null events, and events whose getContentIfNotHandled gives null, are skipped without any
        // UI.
        it?.getContentIfNotHandled()?.let { strategy ->
            if (strategy == UserDeletionStrategy.CALIFORNIA) {
                CustomStyledDialog()
                    .newBuilder(this, viewModel.screenCategory).apply {
                        setTitle(R.string.ca_user_delete_confirmation_dialog_title)
                        setMessage(R.string.ca_user_delete_confirmation_dialog_body)
                        setPositiveButton(R.string.ok, null)
                    }.run {
                        BaseFenbenixDialogFragment.showByClassName(build(), supportFragmentManager)
                    }
            } else {
                showToast(R.string.account_deleted)
            }
        }
    }
}
