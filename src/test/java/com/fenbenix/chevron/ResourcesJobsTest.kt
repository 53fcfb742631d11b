package com.fenbenix.chevron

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

    private fun operations(name: String) = backend.state.operations.count { it == name }

    @Test
    fun `a call that can't reach the backend opens the no-connection alert, whose retry sends it again`() {
        // the backend can't be reached while payment methods load their list
        backend.state.unreachable = true
        try {
            phone.start(PaymentMethodsActivity::class.java)
            phone.assertShown(app.getString(R.string.please_check_your_network_connection_and_try_again), app.getString(R.string.retry))
        } finally {
            backend.state.unreachable = false
        }

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val loads = operations("GetPayMethods")
        phone.press(app.getString(R.string.retry))
        assertTrue(phone.waitUntil { operations("GetPayMethods") > loads })
        assertFalse(dialog.isShowing)
    }

    @Test
    fun `payment methods, the store locator and the rewards centre show their content`() {
        phone.start(PaymentMethodsActivity::class.java)
        phone.assertShown(app.getString(R.string.payment_methods), app.getString(R.string.add_payment_method))
        phone.closeAll()

        phone.start(StoreLocatorActivity::class.java)
        phone.assertShown(app.getString(R.string.search), app.getString(R.string.filter))
        // Without the manifest's version meta-data this call threw instead of answering.
        assertNotEquals(ConnectionResult.SUCCESS, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app))
        phone.closeAll()

        phone.start(RewardsCenterActivity::class.java)
        val points = backend.state.user("5550300").rewardPoints
        phone.assertShown(app.getString(R.string.my_rewards), app.getString(R.string.count_pts, points))
    }
}
