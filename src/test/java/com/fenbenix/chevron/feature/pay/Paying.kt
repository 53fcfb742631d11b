package com.fenbenix.chevron.feature.pay

import backend.BackendState
import backend.PayState
import backend.WalletState
import com.chevron.extramile.R
import com.fenbenix.chevron.data.AuthSession
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsActivity
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessActivity
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpActivity
import com.fenbenix.chevron.feature.pay.inside.PayInsideActivity
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrActivity
import com.fenbenix.chevron.feature.pay.receipt.ReceiptActivity
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.service.TransactionPollingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A user paying at a station, from Home, as the user does it: the station and the user as the backend stand-in
 * holds them, and the presses and typing of each pay. The device's place and the location permission are the
 * test's part ([STATION_LATITUDE], [STATION_LONGITUDE] is the station's place).
 */
class Paying(val phone: PhoneScreens, private val state: BackendState) {
    private val app get() = phone.app

    /**
     * The backend holds the station (mobile pay, pay inside, rewards, a car wash) and the signed-up user [number]
     * with the PIN [PIN], [points] and [method] (a $100 gift card unless told).
     */
    fun userAtStation(number: String, points: Int = 0, method: WalletState.Method = giftCard()): BackendState.User {
        // Each test's app is a new process: nothing of an earlier test's pay is held in memory (the session PIN, the
        // polling service's state).
        AuthSession.pin = null
        BaseTransactionPollingService.resetState()
        if (state.stores.none { it.id == "201" }) state.stores += BackendState.Store("201", "Chevron", "1 Market St", "San Francisco",
            STATION_LATITUDE, STATION_LONGITUDE, features = setOf("payInside", "rewards"))
        if (state.pay.carWashes.none { it.code == "W1" }) state.pay.carWashes += PayState.CarWash("W1", "Deluxe wash", 8.0)
        return state.user(number).apply { firstName = "Ann"; lastName = "Lee"; email = "ann@example.com"; pin = PIN; pinExists = true; rewardPoints = points }
            .also { state.wallet.add(it, method) }
    }

    fun giftCard() = WalletState.Method("ChevronGiftCard", "Card 0042", giftCard = WalletState.GiftCard("6006490000000042", "1234", 100.0))

    /** Home opens; a first-time user closes the onboarding sheet that it shows first. */
    fun openHome(onboarding: Boolean = true): HomeActivity = phone.start(HomeActivity::class.java).also {
        if (onboarding) phone.press(app.getString(R.string.close))
    }

    /**
     * Fuel up on Home: the check-in, the pump [turns] places along the wheel, [carWash] if any, Authorize and the PIN
     * (none typed when empty).
     */
    fun fuelUp(turns: Int = 2, carWash: String? = "Deluxe wash", pin: String = PIN): FuelingDetailsActivity {
        phone.press(phone.payButtons().first())
        phone.follow(FuelingPumpActivity::class.java)
        phone.turnWheel(turns)
        phone.press(app.getString(R.string.continue_btn))
        val details = phone.follow(FuelingDetailsActivity::class.java)
        carWash?.let { phone.press(app.getString(R.string.fueling_add_car_wash)); phone.press(it) }
        phone.press(app.getString(R.string.authorize_payment))
        if (pin.isNotEmpty()) phone.type(pin)
        return details
    }

    /**
     * The process screen opens, and the polling service that the app started runs: Robolectric runs no started
     * service by itself, so the host's part is done here as Android would.
     */
    fun fueling(): FuelingProcessActivity {
        val process = phone.follow(FuelingProcessActivity::class.java)
        val started = shadowOf(app).nextStartedService
        check(started?.component?.className == TransactionPollingService::class.java.name) { "no polling service started: $started" }
        service = Robolectric.buildService(TransactionPollingService::class.java, started).create().startCommand(0, 1).get()
        return process
    }

    var service: TransactionPollingService? = null
        private set

    /** Pay inside on Home: the check-in, Authorize and the PIN; the code screen opens. */
    fun payInside(pin: String = PIN): PayQrActivity {
        phone.press(phone.payButtons().also { check(it.size == 2) { "no Pay inside on Home" } }.last())
        phone.follow(PayInsideActivity::class.java)
        phone.press(app.getString(R.string.authorize_payment))
        phone.type(pin)
        return phone.follow(PayQrActivity::class.java)
    }

    /** The receipt that the pay opens once the backend has finished the sale. */
    fun receipt(): ReceiptActivity = phone.follow(ReceiptActivity::class.java, seconds = 60)

    /** The user closes the receipt and is back on Home. */
    fun closeReceipt(): HomeActivity {
        phone.press(app.getString(R.string.back))
        return phone.follow(HomeActivity::class.java)
    }

    companion object {
        const val PIN = "1234"
        const val STATION_LATITUDE = 37.7940
        const val STATION_LONGITUDE = -122.3950
    }
}
