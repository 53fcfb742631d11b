/*
 * Supplies a lazily built object chosen by kind; the target is cast to the helper type that branch
 * expects.
 */
package com.fenbenix.core.utils

import android.location.Geocoder
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

// kind 0 builds the Google Pay readiness request, any other kind a US-locale Geocoder
internal class DeferredBuilder(val target: Any?, private val kind: Int) :
    () -> Any? {

    /**
     * A target of another type throws ClassCastException; each call builds a fresh object.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
            .put(
                "allowedPaymentMethods",
                JSONArray().put((target as GPayHelper).buildCardPaymentMethod())
            )
            .put("existingPaymentMethodRequired", true)
        else -> Geocoder((target as LocationHelper).context, Locale.US)
    }
}
