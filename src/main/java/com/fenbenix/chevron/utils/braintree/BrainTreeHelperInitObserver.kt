/*
 * Disposes the helper on lifecycle destroy, but only when the activity is finishing.
 */
package com.fenbenix.chevron.utils.braintree

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity

class BrainTreeHelperInitObserver(
    private val activity: AddPayMethodActivity,
    private val helper: BrainTreeHelper,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // A destroy caused by a configuration change leaves the helper alive.
        if (activity.isFinishing) {
            helper.dispose()
        }
    }
}
