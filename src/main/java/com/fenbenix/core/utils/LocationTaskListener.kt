/*
 * Play services task listener: success passes the result to owner as an AddressCallbackDispatcher,
 * failure publishes null via owner as a LocationHelper, so owner must fit each cast used.
 */
package com.fenbenix.core.utils

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.AddressCallbackDispatcher

internal class LocationTaskListener(private val owner: Any?) : OnSuccessListener<Any?>, OnFailureListener {

    override fun onSuccess(result: Any?) {
        (owner as AddressCallbackDispatcher)(result)
    }

    override fun onFailure(e: Exception) {
        val helper = owner as LocationHelper
        helper.publishLocation(null)
    }
}
