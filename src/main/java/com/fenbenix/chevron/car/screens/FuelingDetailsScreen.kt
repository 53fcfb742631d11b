/*
 * Builds the fueling details list the user sees before authorizing a pump. onScreenCreated marks
 * the content dirty and starts a coroutine. The coroutine loads the decrypted user's usable
 * payment methods and rewards link, loads loyalty state for hasChevTexRewards stores, and then
 * clears the flag. Until the flag clears, onGetTemplate returns a loading template with no
 * authorize action. Choices made on child screens come back through result listeners that write
 * selectedPayMethod and selectedCarWash, so these fields are shared mutable state that is read
 * again on every template build.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.model.Toggle

import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showFormattedMessage
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.CheckInResult
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.currentBrand

//Authorize Fueling Details Screen
//On this screen, the user can select a payment method, view their point earning,
//and authorize their fueling.
internal class FuelingDetailsScreen(chevContext: ChevronCarContext, val checkInResult: CheckInResult) : BaseChevronCarScreen(chevContext) {
    /**
     * Payment methods left after filtering. Null until the user is loaded. The payment row becomes
     * browsable only when this holds more than one method.
     */
    var payMethods: ArrayList<PayMethod>? = null
    /**
     * Set during loading and replaced by the payment result listeners. When null, the row shows
     * the no-payment-method text.
     */
    var selectedPayMethod: PayMethod? = null
    /**
     * Written by the car wash result listeners. Null is shown as the no-car-wash text.
     */
    var selectedCarWash: CarWash? = null
    /**
     * True when the user has at least one rewards entry. It picks the linked or not-linked mobile
     * number text.
     */
    var rewardsLinked = false
    /**
     * Seeds the checked state of the discount toggle each time the template is built.
     */
    var voucherChecked = false
    /**
     * Stays null unless the store has hasChevTexRewards. When set, all the rewards and discount
     * rows are built from it.
     */
    var loyaltyState: LoyaltyState? = null

    override fun onScreenCreated() {
        // Marks the content dirty before the async load, so the first template is the loading one
        // and has no authorize action.
        setContentDirty(true)
        launchInScope {
            chevContext.localUserHelper.run {
                // If there is no decrypted user, the screen ends with a login-required message and
                // returns before any payment or loyalty work.
                getDecryptedCurrentUser()?.let {
                    // Keeps methods that can be shown and paid with, are not expired, are not GPAY
                    // and are not disabled by a feature flag.
                    payMethods = it.paymentMethodsList
                        .filterTo(ArrayList()) { pm -> pm.canShow && pm.canPay && !pm.isExpired && pm.type != PayMethodType.GPAY && !pm.isDisabledByFeatureFlag( preferencesHelper) }
                    // With one method, that method is chosen. With several, the first default
                    // method is chosen, or null if none is default. For example, [A, B(default)]
                    // selects B, and [A, B] with no default selects nothing.
                    selectedPayMethod = payMethods?.let { pms -> if (pms.size == 1) pms.first() else pms.firstOrNull { pm -> pm.isDefault } } //Automatically select the only payment method
                    rewardsLinked = it.rewardsList.firstOrNull() != null
                } ?: let {
                    showFormattedMessage(R.string.car_login_required_issue, "PumpPal")
                    finishScreen(this@FuelingDetailsScreen)
                    return@launchInScope
                }
                // Covers both a null list and an empty filtered list, ending the screen with the
                // no-payment-method message.
                if (payMethods.isNullOrEmpty()) {
                    showFormattedMessage(R.string.car_no_pay_method_issue, "PumpPal")
                    finishScreen(this@FuelingDetailsScreen)
                }
            }
            // Stores without hasChevTexRewards keep loyaltyState null, so no rewards or discount
            // rows are built for them.
            if (checkInResult.data.store.hasChevTexRewards)
                loyaltyState = chevContext.localUserHelper.getLoyaltyState(chevContext.offersRepository)
            // Clearing the flag lets onGetTemplate build the real list and add the authorize
            // action.
            setContentDirty(false)
        }
    }

    override fun onGetTemplate(): Template =
        ListTemplate.Builder().apply {
            setHeader(Header.Builder().apply {
                setTitle(getString(R.string.car_fueling_details_title))
                setStartHeaderAction(Action.BACK)
                // The authorize action is added only after loading. Its listener is wrapped in
                // ParkedOnlyOnClickListener, so the host runs it only while the car is parked.
                if (!contentDirty) {
                    addEndHeaderAction(Action.Builder().apply {
                        setTitle(getString(R.string.authorize))
                        setOnClickListener(
                            ParkedOnlyOnClickListener.create(FuelingDetailsClickListener(this@FuelingDetailsScreen, 0)))
                    }.build())
                }
            }.build())
            if (contentDirty) {
                setLoading(true)
            } else {
                setSingleList(ItemList.Builder().apply {
                    addItem(Row.Builder().apply { //Pump Number
                        setTitle(getString(R.string.car_pump_number_title))
                        addText(getFormattedString(R.string.car_pump_number_format, checkInResult.data.pumpNumber))
                    }.build())
                    // The car wash row appears only when the check-in offers washes. Its click
                    // listener gets 1, while the authorize action's listener gets 0.
                    if (checkInResult.carWashes.isNotEmpty()) {
                        addItem(Row.Builder().apply {//Car wash selection
                            setTitle(getString(R.string.car_car_wash_title))
                            addText(
                                selectedCarWash?.let { getFormattedString(R.string.car_dash_format, it.name, it.price) }
                                    ?: getString(R.string.car_no_car_wash))
                            setBrowsable(true)
                            setOnClickListener(FuelingDetailsClickListener(this@FuelingDetailsScreen, 1))
                        }.build())
                    }
                    addItem(Row.Builder().apply {//Pay method selection
                        setTitle(getString(R.string.car_payment_method_title))
                        addText(
                            selectedPayMethod?.let {
                                getFormattedString(
                                    if (it.type.isCard) R.string.card_number_short_mask else R.string.car_dash_format,
                                    it.type.typeName, it.identifier
                                )
                            } ?: getString(R.string.car_no_payment_method))
                        payMethods?.let {
                            // Browsing is offered only with two or more methods. A single method
                            // is already preselected, so that row stays unclickable.
                            if (it.size > 1) {
                                setBrowsable(true)
                                setOnClickListener(ScreenPayloadClickListener(this@FuelingDetailsScreen, it, 1))
                            }
                        }
                    }.build())

                    // Every row in this block depends on loyalty state having been loaded.
                    loyaltyState?.let { loyalty ->
                        addItem(Row.Builder().apply {//Brand rewards
                            setTitle(getString(
                                when (checkInResult.data.store.brand) {
                                    Brand.CHEVRON -> R.string.chev_rewards
                                    Brand.TEXACO -> R.string.tex_rewards
                                    Brand.EXTRAMILE -> R.string.em_rewards
                                }
                            ))
                            // A multiplier above 1 shows pointsEarnWithMultiplier. A multiplier of
                            // exactly 1 or less takes the plain pointsEarn text.
                            addText(
                                if (loyalty.pointsOnFuelMultiplier > 1)
                                    getFormattedString(
                                        R.string.car_points_with_multiplier_you_will_earn,
                                        loyalty.pointsEarnWithMultiplier
                                    )
                                else
                                    getFormattedString(
                                        R.string.car_pts_gal_on_this_fuel_up,
                                        loyalty.pointsEarn
                                    )
                            )
                        }.build())

                        // Branches are checked in order. A discount of zero or less shows nothing.
                        // A purchased voucher takes priority over an available one. Only then is
                        // the redeem row shown.
                        when {
                            loyalty.centsDiscount <= 0 ->
                                // No discount available
                                Unit
                            loyalty.isVoucherPurchased ->
                                addItem(Row.Builder().apply {
                                    setTitle(getString(R.string.car_active_discount_title))
                                    // Amounts under 100 cents use the cents format and larger ones
                                    // the dollars format. For example, 75 is passed as 75.0 cents
                                    // and 250 as 2.5 dollars.
                                    addText(
                                        if (loyalty.centsDiscount < 100)
                                            getFormattedString(
                                                R.string.car_active_discount_format_cents,
                                                loyalty.centsDiscount.toFloat()
                                            )
                                        else
                                            getFormattedString(
                                                R.string.car_active_discount_format_dollars,
                                                loyalty.centsDiscount.toFloat() / 100
                                            )
                                    )
                                }.build())
                            loyalty.isVoucherAvailable ->
                                addItem(Row.Builder().apply {
                                    setTitle(getString(R.string.car_use_fuel_discount))
                                    // A user who cannot buy the voucher sees only the pump prompt.
                                    // Otherwise the text uses the same cents or dollars split and
                                    // adds pointsBurn.
                                    addText(
                                        if (!loyalty.canUserPurchaseVoucher)
                                            getString(R.string.car_please_select_yes_on_the_pump)
                                        else
                                            if (loyalty.centsDiscount < 100)
                                                getFormattedString(
                                                    R.string.car_redeem_available_discount_format_cents,
                                                    loyalty.centsDiscount.toFloat(),
                                                    loyalty.pointsBurn
                                                )
                                            else
                                                getFormattedString(
                                                    R.string.car_redeem_available_discount_format_dollars,
                                                    loyalty.centsDiscount.toFloat() / 100,
                                                    loyalty.pointsBurn
                                                )
                                    )
                                    // The toggle is attached only for users who can buy the
                                    // voucher. MapScreenListeners handles its changes, and its
                                    // state comes from voucherChecked.
                                    if (loyalty.canUserPurchaseVoucher) setToggle(
                                        Toggle.Builder(
                                            MapScreenListeners(
                                                this@FuelingDetailsScreen
                                            )
                                        )
                                            .setChecked(voucherChecked).build()
                                    )
                                }.build())
                            // Nothing to show; only the current brand is read
                            else -> currentBrand
                        }
                    }
                    // The mobile number row depends only on the store's grocery-rewards flag, not
                    // on loyalty state.
                    if (checkInResult.data.store.hasGroceryRewards) {
                        addItem(Row.Builder().apply { //Mobile Number
                            setTitle(getString(R.string.car_rewards_mobile_number_title))
                            addText(
                                getString(
                                    if (rewardsLinked)
                                        R.string.car_rewards_mobile_number_linked
                                    else
                                        R.string.car_rewards_mobile_number_not_linked
                                )
                            )
                        }.build())
                    }
                }.build())
            }
        }.build()

    /**
     * Analytics category and screen name reported for this screen.
     */
    override fun getAnalyticsScreenCategory(): String = "fueling"
    override fun getAnalyticsScreenName(): String = "payConfirmDetails"
}
