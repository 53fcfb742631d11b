/*
 * Maps the API store fragment to the model Store, filling defaults where data is missing:
 * defaultLocation, an empty phone and an empty feature list.
 */
@file:JvmName("StoreKt")

package com.fenbenix.chevron.model.store

import com.fenbenix.chevron.di.defaultLocation
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.core.utils.LatLng

fun com.fenbenix.chevron.fragment.Store.fromApi(): Store = Store(
    latLng = location?.let { LatLng(it.latitude, it.longitude) } ?: defaultLocation,
    id = id,
    checkinLocationId = checkinLocationId,
    address = address?.address.fromApi(),
    brand = brand.fromApi(),
    phone = phone ?: "",
    distance = distance,
    hasPayInside = features?.payInside == true && features?.mobilePayments == true,
    features = features?.fromApi() ?: emptyList(),
    virtual = virtual
)
