/*
 * Handles clicks for several buttons on the contact screen with one listener class, choosing the
 * behavior by the action code fixed at construction, then reports every click to the fragment's
 * click tracking.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.view.View
import com.chevron.extramile.R
import kotlin.reflect.jvm.jvmName

internal class ContactActionClickListener(
    private val fragment: ContactFragment,
    private val action: Int
) : View.OnClickListener {

    // 0: go back, 1: open request types, 2: show reply dialog, otherwise: call the contact phone
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.parentFragmentManager.popBackStack()
            1 -> fragment.replaceWith(ContactRequestTypeFragment())
            2 -> ContactReplyDialog().show(
                fragment.parentFragmentManager,
                ContactReplyDialog::class.jvmName
            )
            else -> (fragment.getViewModel() as ContactViewModel).callPhone(R.string.contact_phone)
        }
        // Runs after whichever branch was taken, so clicks that pop the back stack or start a call
        // are tracked too.
        fragment.trackClick(view)
    }
}
