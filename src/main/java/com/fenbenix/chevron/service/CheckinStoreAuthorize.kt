/*
 * Forwards the check-in request's location id to inAuthHelper.generateMapParams and discards any
 * returned value.
 */
package com.fenbenix.chevron.service

import com.fenbenix.chevron.wear.model.CheckInRequest

internal suspend fun PhoneWearableService.checkinStoreAuthorize(request: CheckInRequest) {
    inAuthHelper.generateMapParams(request.checkinLocationId)
}
