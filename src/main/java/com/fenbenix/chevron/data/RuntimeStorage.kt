package com.fenbenix.chevron.data

/**
 * Drops the PIN that is kept in memory for the current session.
 */
fun clearAuthRuntimeStorage() {
    AuthSession.pin = null
    PinRuntimeHolder.pin = null
}

/**
 * Drops everything held in memory for the signed-in user, so none of it carries over to the next
 * login.
 */
fun clearRuntimeStorage() {
    clearAuthRuntimeStorage()
    CarouselHolder.clear()
    ReceiptSummariesHolder.clear()
    SurveysHolder.clear()
    StationsHolder.nearestStation = null
}
