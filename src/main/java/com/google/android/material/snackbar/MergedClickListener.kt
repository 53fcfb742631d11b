/*
 * Handles a view click by branching on an integer type code and casting its two untyped stored
 * objects to whatever that branch needs. Codes 0 through 13 each have a branch, and any other code
 * falls to the default branch. Depending on the branch, a click dismisses a snackbar, switches a
 * checked option, opens a details fragment, applies an all-SDK or all-vendor consent toggle,
 * closes a dialog, or logs a button click. Nothing is checked before a cast, so a stored object of
 * the wrong kind fails with ClassCastException at click time.
 */
package com.google.android.material.snackbar

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.lansano.otpublishers.headless.Internal.syncnotif.a_2
import com.lansano.otpublishers.headless.Internal.syncnotif.b
import com.lansano.otpublishers.headless.UI.DataModels.i
import com.lansano.otpublishers.headless.UI.UIProperty.q
import com.lansano.otpublishers.headless.UI.adapter.c
import com.lansano.otpublishers.headless.UI.adapter.l
import com.lansano.otpublishers.headless.UI.adapter.n
import com.lansano.otpublishers.headless.UI.adapter.s
import com.lansano.otpublishers.headless.UI.adapter.t
import com.lansano.otpublishers.headless.UI.extensions.g
import com.lansano.otpublishers.headless.UI.fragment.f
import com.lansano.otpublishers.headless.UI.fragment.j
import com.lansano.otpublishers.headless.UI.fragment.p
import com.lansano.otpublishers.headless.databinding.h
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.pay.BasePayActivity
import com.fenbenix.core.utils.Alert
import com.fenbenix.core.utils.CoreAnalytics

import org.json.JSONArray
import org.json.JSONObject

/**
 * Click listener that picks its handler by [type] and works on the two objects it was given.
 */
class MergedClickListener : View.OnClickListener {

    /**
     * Picks the branch in onClick. It is fixed at construction, so one listener instance always
     * runs the same branch.
     */
    @JvmField val type: Int
    /**
     * Despite its name, this holds whatever first object the chosen branch expects, such as a
     * Snackbar, adapter, view holder, fragment, activity, dialog or function.
     */
    @JvmField val snackbar: Any?
    @JvmField val listener: Any?

    constructor(type: Int, snackbar: Any?, listener: Any?) {
        this.type = type
        this.snackbar = snackbar
        this.listener = listener
    }

    /**
     * Takes the same three values in reverse order and narrows the first object to Snackbar?, but
     * it fills the same fields as the other constructor.
     */
    constructor(listener: Any?, snackbar: Snackbar?, type: Int) {
        this.type = type
        this.listener = listener
        this.snackbar = snackbar
    }

    override fun onClick(view: View?) {
        when (type) {
            // Forwards the stored Snackbar, the inner click listener and the clicked view to a
            // static Snackbar helper.
            0 -> Snackbar.vfX77dt6KY9w8(snackbar as Snackbar?, listener as View.OnClickListener?, view)
            1 -> {
                // Codes 1 and 2 dismiss the snackbar and then raise the notification's flag, which
                // this code only ever sets to true and never clears.
                val notification = listener as a_2
                (snackbar as Snackbar).dismiss()
                if (!notification.vfX77dt6KY9w8) {
                    notification.vfX77dt6KY9w8 = true
                }
            }
            2 -> {
                val notification = listener as b
                (snackbar as Snackbar).dismiss()
                if (!notification.vfX77dt6KY9w8) {
                    notification.vfX77dt6KY9w8 = true
                }
            }
            3 -> {
                val adapter = snackbar as c
                // Each click creates a new fragment and tags it through the "string" argument. It
                // then copies two adapter fields and the stored JSON object into the fragment and
                // shows it with the adapter's field cast to FragmentActivity.
                val detailsFragment = f()
                val bundle = Bundle()
                bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                detailsFragment.arguments = bundle
                detailsFragment.Q5SfOLHfQ1PQ8wUH6ba22Q31G5j = adapter.u058O9bVCQ9
                detailsFragment.naXNBymsBqCQ = listener as JSONObject?
                detailsFragment.rkmvEtmjupbA = adapter.bqk2wthp0UxCFYSL
                if (!detailsFragment.isAdded) {
                    com.lansano.otpublishers.headless.UI.mobiledatautils.c.npI6IayRrcGkGkHci0jUc1w2Oo(
                        detailsFragment,
                        adapter.iwSUN11FrMCAbNwxPATQ2zNlCVqL as FragmentActivity?,
                        "OT_IAB_ILLUSTRATION_DETAILS_TAG"
                    )
                }
            }
            4 -> {
                // Only one option stays checked: uncheck the previous one, check the clicked one
                val adapter = snackbar as l
                // The adapter remembers the last checked button. For example, after clicking A and
                // then B, A is unchecked, B is checked and B is stored. On the first click nothing
                // is stored yet, so nothing is unchecked.
                val button = adapter.K2CrAakgzoRzk9pq92fY
                if (button != null) {
                    button.isChecked = false
                }
                val holder = listener as l.a_2
                holder.yE4uvVG6GcDkkHDYxpNV56goWT.isChecked = true
                adapter.K2CrAakgzoRzk9pq92fY = holder.yE4uvVG6GcDkkHDYxpNV56goWT
            }
            5 -> {
                // Codes 5, 6 and 7 differ only in which holder type and callback field they use.
                // Each passes the data model's value to that holder's callback.
                val holder = snackbar as n.a_2
                holder.fxriMANXs7IXNuU21nmDHlWY.invoke((listener as i).vfX77dt6KY9w8)
            }
            6 -> {
                val holder = snackbar as s.a_2
                holder.Ipn2hnVuu7KSK1WAJh1.invoke((listener as i).vfX77dt6KY9w8)
            }
            7 -> {
                val holder = snackbar as t.a_2
                holder.fxriMANXs7IXNuU21nmDHlWY.invoke((listener as i).vfX77dt6KY9w8)
            }
            8 -> {
                val fragment = snackbar as com.lansano.otpublishers.headless.UI.fragment.c
                val bannerProperty = listener as q
                // Passes the fragment's context and a value nested in the banner property to a
                // helper. requireContext throws if the fragment has no context.
                com.lansano.otpublishers.headless.Internal.c.fNoj3vpHUV40WBL(
                    fragment.requireContext(),
                    bannerProperty.s40xRmw7gvMGsPFp8Jq6S.yE4uvVG6GcDkkHDYxpNV56goWT
                )
            }
            // Applies the "all SDKs" toggle to every listed SDK
            9 -> {
                val fragment = snackbar as j
                val binding = listener as com.lansano.otpublishers.headless.databinding.f
                val checked = binding.uHJzEelTmRKbVE20a8qXMeJmiP1u.isChecked
                val viewModel = fragment.fxriMANXs7IXNuU21nmDHlWY()
                // Both collections are emptied before they are rebuilt, so only the current items
                // remain. Every group id found maps to the same list object, so each key ends up
                // sharing the full id list. For items A in G1, B with no group and C in G1, the
                // result is list [A, B, C] and map {G1 → that list}.
                viewModel.Q5SfOLHfQ1PQ8wUH6ba22Q31G5j.clear()
                val groupsById = viewModel.GJcTU8IVLpEw2CBAVYLSUZcCre3V
                groupsById.clear()
                for (item in g.vfX77dt6KY9w8(viewModel.naXNBymsBqCQ) as Iterable<*>) {
                    val sdkItem = item as com.lansano.otpublishers.headless.UI.DataModels.f
                    viewModel.Q5SfOLHfQ1PQ8wUH6ba22Q31G5j.add(sdkItem.vfX77dt6KY9w8)
                    val groupId = viewModel.su61cqPe6zpxbX5ScEUJAfxpo.fNoj3vpHUV40WBL(sdkItem.vfX77dt6KY9w8)
                    if (groupId != null) {
                        groupsById.put(groupId, viewModel.Q5SfOLHfQ1PQ8wUH6ba22Q31G5j)
                    }
                }
                val sdkIds = viewModel.Q5SfOLHfQ1PQ8wUH6ba22Q31G5j
                val sdk = viewModel.j3x39JQmCYcwx0X
                // With no SDK object the consent update is skipped, but the view model's refresh
                // call below still runs.
                if (sdk != null) {
                    val array = JSONArray()
                    for (id in sdkIds) {
                        array.put(id)
                    }
                    sdk.updateAllSDKConsentStatus(array, checked)
                }
                viewModel.Ipn2hnVuu7KSK1WAJh1()
            }
            // Applies the "all vendors" toggle
            10 -> {
                val fragment = snackbar as p
                val binding = listener as h
                val enabled = binding.On94dmC7o2vPjqW8k3CM3kh.isChecked
                val viewModel = fragment.npI6IayRrcGkGkHci0jUc1w2Oo()
                val sdk = viewModel.K2CrAakgzoRzk9pq92fY
                if (sdk != null) {
                    // The helper's result must be a String or null, otherwise the cast throws.
                    sdk.updateAllVendorsConsentLocal(g.vfX77dt6KY9w8(viewModel.rkmvEtmjupbA) as String?, enabled)
                }
                viewModel.X3kl6BexQord918Kt8umrl()
            }
            11 -> {
                val activity = snackbar as BaseChevronActivity
                // The active dialog is closed and cleared before the callback runs, so the
                // callback always sees activeDialog as null.
                activity.activeDialog?.dismiss()
                activity.activeDialog = null
                (listener as Function0<*>).invoke()
            }
            12 -> {
                (snackbar as AlertDialog).cancel()
                // The view is forced non-null here, so a null view throws before the handler runs.
                BaseChevronActivity.handleDialogClick(listener as BasePayActivity?, view!!)
            }
            13 -> {
                (snackbar as Function0<*>).invoke()
                val alert = listener as Alert
                alert.analyticsHelper.trackClick(
                    CoreAnalytics.ClickType.BUTTON, (view as Button).text.toString(),
                    alert.screenName
                )
            }
            else -> {
                // Logs the same click as code 13 but runs no callback.
                val alert = listener as Alert
                alert.analyticsHelper.trackClick(
                    CoreAnalytics.ClickType.BUTTON, (view as Button).text.toString(),
                    alert.screenName
                )
            }
        }
    }
}
