package com.fenbenix.chevron.model

/**
 * Where a payment starts: at the pump or inside the store.
 */
enum class PayOrigin {
    PAY_AT_PUMP,
    PAY_INSIDE,
}

/**
 * Adapter from the generated API `PayOrigin` enum. Any value other than Inside falls back
 * to [PayOrigin.PAY_AT_PUMP].
 */
fun com.fenbenix.chevron.type.PayOrigin.fromApi(): PayOrigin = when (this) {
    com.fenbenix.chevron.type.PayOrigin.Inside -> PayOrigin.PAY_INSIDE
    else -> PayOrigin.PAY_AT_PUMP
}

/**
 * Adapter to the generated API `PayOrigin` enum.
 */
fun PayOrigin.toApi(): com.fenbenix.chevron.type.PayOrigin = when (this) {
    // There is no else branch, so a new PayOrigin value will not compile until it has an API
    // mapping here.
    PayOrigin.PAY_AT_PUMP -> com.fenbenix.chevron.type.PayOrigin.Outside
    PayOrigin.PAY_INSIDE -> com.fenbenix.chevron.type.PayOrigin.Inside
}
