package com.fenbenix.chevron.model.voucher

import com.fenbenix.chevron.type.ActiveVoucherType as ApiActiveVoucherType

/**
 * Kind of an active voucher: for fuel or for an item in the store.
 */
enum class ActiveVoucherType {
    Unknown,
    Fuel,
    InStore,
}

fun ApiActiveVoucherType.fromApi() = when (this) {
    // UNKNOWN__ catches server values missing from the client's schema; it and Unknown both map to
    // Unknown.
    ApiActiveVoucherType.UNKNOWN__ -> ActiveVoucherType.Unknown
    ApiActiveVoucherType.Unknown -> ActiveVoucherType.Unknown
    ApiActiveVoucherType.Fuel -> ActiveVoucherType.Fuel
    ApiActiveVoucherType.InStore -> ActiveVoucherType.InStore
}
