package com.fenbenix.chevron

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Screens that ended the app for want of resources and manifest entries open for a signed-in user
 * and show their content: the no-connection alert (the backend out of reach), payment methods, the
 * store locator (Play services answer "not available", as on a device without them) and the
 * rewards centre.
 */
class ResourcesJobsTest : RunningAppTest() {
    @Before
    fun signedIn() {
        signIn("5550300")
    }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> =
        sequenceOf(node) + node.children.asSequence().flatMap(::nodes)

    /** The texts a window shows, from its views and its Compose nodes. */
    private fun texts(root: View): List<String> = views(root).flatMap { view ->
        when (view) {
            is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            is TextView -> sequenceOf(view.text.toString())
            else -> emptySequence()
        }
    }.toList()

    private fun <T : Activity> shown(type: Class<T>): List<String> {
        val screen = AppStart.open(type)
        AppStart.settle(3000)
        return texts(screen.window.decorView)
    }

    private fun operations(name: String) = backend.state.operations.count { it == name }

    @Test
    fun `a call that can't reach the backend opens the no-connection alert, whose retry sends it again`() {
        // the backend can't be reached while payment methods load their list
        backend.state.unreachable = true
        try {
            AppStart.open(PaymentMethodsActivity::class.java)
            awaitUntil(4000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                app.getString(R.string.please_check_your_network_connection_and_try_again) in texts(dialog.window!!.decorView) } == true }
        } finally {
            backend.state.unreachable = false
        }

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val texts = texts(dialog.window!!.decorView)
        assertTrue(texts.toString(), app.getString(R.string.please_check_your_network_connection_and_try_again) in texts)
        assertTrue(texts.toString(), app.getString(R.string.retry) in texts)

        val loads = operations("GetPayMethods")
        val retry = views(dialog.window!!.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { app.getString(R.string.retry) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        retry.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(awaitUntil(3000) { operations("GetPayMethods") > loads })
        assertFalse(dialog.isShowing)
    }

    @Test
    fun `payment methods, the store locator and the rewards centre show their content`() {
        val payMethods = shown(PaymentMethodsActivity::class.java)
        assertTrue(payMethods.toString(), payMethods.containsAll(listOf(app.getString(R.string.payment_methods), app.getString(R.string.add_payment_method))))
        AppStart.closeAll()

        val stores = shown(StoreLocatorActivity::class.java)
        assertTrue(stores.toString(), stores.containsAll(listOf(app.getString(R.string.search), app.getString(R.string.filter))))
        // Without the manifest's version meta-data this call threw instead of answering.
        assertNotEquals(ConnectionResult.SUCCESS, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app))
        AppStart.closeAll()

        val rewardsCentre = AppStart.open(RewardsCenterActivity::class.java)
        AppStart.settle(3000)
        val rewards = texts(rewardsCentre.window.decorView)
        val points = backend.state.user("5550300").rewardPoints
        assertTrue(rewards.toString(), rewards.containsAll(listOf(app.getString(R.string.my_rewards), app.getString(R.string.count_pts, points))))
    }
}
