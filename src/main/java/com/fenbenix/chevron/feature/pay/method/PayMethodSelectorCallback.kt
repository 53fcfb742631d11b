/*
 * Turns a pick or an add request from the pay method selector into a fragment result on the
 * dialog, then dismisses the dialog and logs an analytics event.
 */
package com.fenbenix.chevron.feature.pay.method

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.core.utils.CoreAnalytics

// action 0 handles a selected pay method, any other value the request to add one
class PayMethodSelectorCallback(
    private val dialog: PayMethodSelectorDialog,
    private val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The cast throws if the value is not a PayMethod, so action 0 must only receive
                // pay method values.
                val method = value as PayMethod
                dialog.setFragmentResult(
                    "PAY_METHOD_SELECTED",
                    bundleOf("PAY_METHOD_SELECTED" to method)
                )
                dialog.dismiss()
                dialog.analyticsHelper.trackPayMethodSelected(method.type, CoreAnalytics.Scope.MOBILE)
            }
            else -> {
                val label = value as String
                // The add request sends an empty bundle; the label only feeds the click event.
                dialog.setFragmentResult("ADD_PAY_METHOD", Bundle())
                dialog.dismiss()
                dialog.trackCtaClick(label, CoreAnalytics.ClickType.BUTTON)
            }
        }
    }
}
