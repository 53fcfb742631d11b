@file:JvmName("StoreKt")

package com.fenbenix.chevron.model.store

import com.fenbenix.chevron.di.defaultLocation
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.core.utils.LatLng

fun com.fenbenix.chevron.fragment.Store.fromApi(): Store = Store(
    location = location?.let { LatLng(it.latitude, it.longitude) } ?: defaultLocation,
    storeId = storeId,
    checkinLocationId = checkinLocationId,
    address = address?.address.fromApi(),
    brand = brand.fromApi(),
    phone = phone ?: "",
    distance = distance,
    isMobilePay = features?.payInside == true && features?.mobilePayments == true,
    features = features?.fromApi() ?: emptyList(),
    isVirtual = virtual
)
