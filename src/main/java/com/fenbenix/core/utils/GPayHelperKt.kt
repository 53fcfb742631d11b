/*
 * Converts Google Pay PaymentData into GPayData by decoding its JSON with json.
 */
package com.fenbenix.core.utils

import com.google.android.gms.wallet.PaymentData

fun PaymentData.toGPayData() = json.decodeFromString(GPayData.serializer(), toJson())
