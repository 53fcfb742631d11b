package com.fenbenix.chevron.utils

import androidx.test.core.app.ApplicationProvider
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.wear.WearException
import com.fenbenix.core.utils.json
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WearHelperTest {
    private val helper = WearHelper(ApplicationProvider.getApplicationContext())

    @Test
    fun backendErrorGoesBackOnTheErrorPathUnderTheWatchCode() {
        Wearable.connectedNodes += object : Node {
            override fun getId() = "watch"
            override fun getDisplayName() = "Watch"
            override fun isNearby() = true
        }
        val request = object : MessageEvent {
            override fun getRequestId() = 1
            override fun getPath() = "/extramilepay/payMethods"
            override fun getSourceNodeId() = "watch"
            override fun getData() = ByteArray(0)
        }
        // 5102 reaches the watch as its device error, 5009
        helper.sendReply(request, helper.toWearException(FenbenixException(listOf(FenbenixError(code = 5102)))))
        val reply = Wearable.sent.last()
        assertEquals("/extramilepay/payMethods/error", reply.path)
        assertEquals(5009, json.decodeFromString(WearException.serializer(), String(reply.data!!)).code)
    }
}
