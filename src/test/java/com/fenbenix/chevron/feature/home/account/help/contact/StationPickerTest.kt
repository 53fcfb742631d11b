package com.fenbenix.chevron.feature.home.account.help.contact

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import backend.BackendState
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsActivity
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.SelectStationActivity
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity
import com.fenbenix.chevron.views
import com.fenbenix.chevron.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J3: the contact form's station picker lists the stores nearest the device and hands the pressed one back to the form. */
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
        val topics = AppStart.open(ContactTopicActivity::class.java)
        press(topics, topics.getString(R.string.payment_help))
        val formIntent = shadowOf(topics).nextStartedActivity
        AppStart.closeAll()
        val form = AppStart.open(ContactUsActivity::class.java, formIntent)
        press(form, form.getString(R.string.station))
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(SelectStationActivity::class.java.name, pick.intent.component?.className)
        val picker = AppStart.open(SelectStationActivity::class.java, pick.intent)

        awaitUntil { listed(picker).size == 2 }
        assertEquals(listOf("500 Castro St", "1 Market St"), listed(picker))
        press(picker, "1 Market St")
        assertTrue(picker.isFinishing)
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        awaitUntil { "1 Market St" in texts(form) }
        assertTrue("1 Market St" in texts(form))
    }

    /** The stores' addresses in the order the screen shows them. */
    private fun listed(screen: Activity): List<String> {
        val addresses = backend.state.stores.map { it.address }
        return texts(screen).filter { it in addresses }.distinct()
    }


    // The screens' Compose semantics, as accessibility services see and press them.

    private fun nodes(screen: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // Lazy lists compose their items as they are measured: measure first, as a frame would before drawing.
        return views(screen.window.decorView).filterIsInstance<RootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
    }

    private val SemanticsNode.texts get() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(screen: Activity) = nodes(screen).flatMap { it.texts }

    /** Presses the element that shows [text], once it shows. */
    private fun press(screen: Activity, text: String) {
        awaitUntil { text in texts(screen) }
        var node: SemanticsNode? = nodes(screen).first { text in it.texts }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(300)
    }
}
