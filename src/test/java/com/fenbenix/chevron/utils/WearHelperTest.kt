package com.fenbenix.chevron.utils

import backend.BackendState
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.service.StandInWatch
import com.fenbenix.chevron.service.text
import com.fenbenix.chevron.wear.WearException
import com.fenbenix.chevron.wear.model.CheckInRequest
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.json
import org.junit.Assert.assertEquals
import org.junit.Test

class WearHelperTest : RunningAppTest() {
    @Test
    fun `a backend error goes back to the watch on the error path under the watch's code`() {
        signIn("5550166")
        backend.state.stores += BackendState.Store("w6", "Chevron", "6 Main St", "San Francisco", 37.7749, -122.4194, mobilePay = false)
        val checkIn = CheckInRequest("checkin-w6", LatLng(37.7750, -122.4195), false)
        val reply = StandInWatch().send("/checkin", json.encodeToString(CheckInRequest.serializer(), checkIn)).single()
        // the backend's 5102 (the store takes no mobile payments now) reaches the watch as its device error, 5009
        assertEquals("/extramilepay/checkin/error", reply.path)
        assertEquals(5009, json.decodeFromString(WearException.serializer(), reply.text).code)
    }
}
