@file:JvmName("AddressKt")

package com.fenbenix.chevron.model.store

import com.fenbenix.chevron.fragment.Address

/** Map [Address] to [StoreAddress] */
fun Address?.fromApi() = StoreAddress(
    this?.address ?: "",
    this?.city ?: "",
    this?.state ?: "",
    this?.zip ?: ""
)
