package com.fenbenix.chevron.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private val firebase = FirebaseRemoteConfig.getInstance()

    @After
    fun reset() {
        firebase.setFetchedValues(emptyMap())
        firebase.activate()
    }

    @Test
    fun `in-app defaults apply until remote values arrive`() {
        val config = RemoteConfig()
        assertTrue(config.jalvafenEnabled)
        assertEquals(600L, config.homeUpdatePeriodInSeconds)
        assertEquals(512L * 1024, config.contactUsImageMaxBytesSize)
        assertNull(config.enrollmentOfferText)
    }

    @Test
    fun `a real-time update is active at once and turns device-data collection off`() {
        val config = RemoteConfig()
        firebase.setFetchedValues(mapOf("jalvafen_enabled" to false, "enrollment_offer_text_android" to "Get 100 points"))
        assertFalse(config.jalvafenEnabled)
        assertEquals("Get 100 points", config.enrollmentOfferText)
    }
}
