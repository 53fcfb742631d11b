package com.fenbenix.chevron.feature.home.account.help.contact

import android.Manifest
import backend.BackendState
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsActivity
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.SelectStationActivity
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The contact form's station picker lists the stores nearest the device and hands the pressed one back to the form. */
class StationPickerTest : RunningAppTest() {
    @Before
    fun reset() {
        backend.state.stores.clear()
        backend.state.stores += BackendState.Store("101", "Chevron", "1 Market St", "San Francisco", 37.7940, -122.3950)
        backend.state.stores += BackendState.Store("102", "Texaco", "500 Castro St", "San Francisco", 37.7610, -122.4350)
    }

    @Test
    fun `the form's station row opens the picker, which lists the nearest stores and returns the pressed one to the form`() {
        signIn("5550210")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        phone.start(ContactTopicActivity::class.java)
        phone.press(app.getString(R.string.payment_help))
        phone.follow(ContactUsActivity::class.java)
        phone.press(app.getString(R.string.station))
        val pick = phone.nextIntent()!!
        assertEquals(SelectStationActivity::class.java.name, pick.component?.className)
        val picker = phone.start(SelectStationActivity::class.java, pick)

        phone.waitUntil { listed().size == 2 }
        assertEquals(listOf("500 Castro St", "1 Market St"), listed())
        phone.press("1 Market St")
        assertTrue(phone.waitUntil { picker.isFinishing })
        phone.returnResult()
        assertTrue(phone.waitUntil { "1 Market St" in phone.texts() })
    }

    /** The stores' addresses in the order the screen shows them. */
    private fun listed(): List<String> {
        val addresses = backend.state.stores.map { it.address }
        return phone.texts().filter { it in addresses }.distinct()
    }
}
