/*
 * Defines the fixed set of station features, each with a string resource for its title, a drawable
 * for its icon and an isColorable flag. The companion puts every entry into exactly one of three
 * lists: payments and rewards, products, or amenities. It also derives a fourth list that drops
 * ChevTexRewards from the first. A new entry shows up in none of these lists until it is added to
 * one.
 */
package com.fenbenix.chevron.model.store

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chevron.extramile.R

/**
 * isColorable is false for exactly the five entries with img_ drawables (Charge, RenewableDiesel,
 * NaturalGas, E85 and Hydrogen) and true for every entry with an ic_ drawable.
 */
enum class StoreFeature(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val isColorable: Boolean
) {
    ChevTexRewards(
        title = R.string.feature_chev_tex_rewards,
        icon = R.drawable.ic_feature_chev_tex_rewards,
        isColorable = true
    ),
    Restroom(
        title = R.string.feature_restrooms,
        icon = R.drawable.ic_feature_restroom,
        isColorable = true
    ),
    ExtraMile(
        title = R.string.feature_extra_mile,
        icon = R.drawable.ic_feature_extra_mile,
        isColorable = true
    ),
    /**
     * Extras reuses ExtraMile's icon with its own title; Extras sits in paymentsAndRewards, while
     * ExtraMile sits in amenities.
     */
    Extras(
        title = R.string.feature_em_rewards,
        icon = R.drawable.ic_feature_extra_mile,
        isColorable = true
    ),
    MobilePay(
        title = R.string.feature_mobile_pay,
        icon = R.drawable.ic_feature_mobile_pay,
        isColorable = true
    ),
    PayInside(
        title = R.string.feature_pay_inside,
        icon = R.drawable.ic_feature_pay_inside,
        isColorable = true
    ),
    CocoSites(
        title = R.string.feature_coco_sites,
        icon = R.drawable.ic_feature_coco_sites,
        isColorable = true
    ),

    CStore(
        title = R.string.feature_cstore,
        icon = R.drawable.ic_feature_c_store,
        isColorable = true
    ),
    GroceryRewards(
        title = R.string.feature_rewards,
        icon = R.drawable.ic_feature_grocery_rewards,
        isColorable = true
    ),
    Carwash(
        title = R.string.feature_car_wash,
        icon = R.drawable.ic_feature_carwash,
        isColorable = true
    ),
    FullServiceCarwash(
        title = R.string.feature_fullsv_car_wash,
        icon = R.drawable.ic_feature_fullsv_carwash,
        isColorable = true
    ),
    /**
     * Charge goes in amenities, not products, although its flag is false like those of NaturalGas,
     * E85, Hydrogen and RenewableDiesel.
     */
    Charge(
        title = R.string.feature_ev_charging,
        icon = R.drawable.img_feature_ev_charging,
        isColorable = false
    ),
    AmazonPickup(
        title = R.string.feature_amazon_pickup,
        icon = R.drawable.ic_feature_amazon_pickup,
        isColorable = true
    ),
    Diesel(
        title = R.string.feature_diesel,
        icon = R.drawable.ic_feature_diesel,
        isColorable = true
    ),
    Delivery(
        title = R.string.feature_delivery,
        icon = R.drawable.ic_feature_delivery,
        isColorable = true
    ),
    RenewableDiesel(
        title = R.string.feature_renewable_diesel,
        icon = R.drawable.img_feature_renewable_diesel,
        isColorable = false
    ),
    ServiceBay(
        title = R.string.feature_auto_service_bay,
        icon = R.drawable.ic_feature_service_bay,
        isColorable = true
    ),
    SelfCheckout(
        title = R.string.feature_self_checkout,
        icon = R.drawable.ic_feature_self_checkout,
        isColorable = true
    ),
    NaturalGas(
        title = R.string.feature_natural_gas,
        icon = R.drawable.img_feature_natural_gas,
        isColorable = false
    ),
    Propane(
        title = R.string.feature_propane,
        icon = R.drawable.ic_feature_propane,
        isColorable = true
    ),
    E85(
        title = R.string.feature_e85,
        icon = R.drawable.img_feature_e85,
        isColorable = false
    ),
    Hydrogen(
        title = R.string.feature_hydrogen,
        icon = R.drawable.img_feature_hydrogen,
        isColorable = false
    );

    companion object {

        /**
         * List order is set here, not by declaration order: Extras comes first even though it is
         * declared after ChevTexRewards.
         */
        val paymentsAndRewards = listOf(
            Extras,
            ChevTexRewards,
            GroceryRewards,
            MobilePay,
            PayInside,
            CocoSites
        )

        /**
         * This must stay below paymentsAndRewards, because companion properties initialise from
         * top to bottom; the filter keeps the order, giving Extras, GroceryRewards, MobilePay,
         * PayInside and CocoSites.
         */
        val paymentsAndRewardsWithoutChevTexRewards = paymentsAndRewards.filter { feature ->
            feature != ChevTexRewards
        }

        /**
         * Six fuel entries, mixing colorable Diesel and Propane with four non-colorable ones.
         */
        val products = listOf(
            NaturalGas,
            Diesel,
            E85,
            Hydrogen,
            Propane,
            RenewableDiesel
        )

        /**
         * Holds ten entries, with Carwash and FullServiceCarwash as separate items.
         */
        val amenities = listOf(
            AmazonPickup,
            ServiceBay,
            CStore,
            Delivery,
            Charge,
            ExtraMile,
            Carwash,
            FullServiceCarwash,
            Restroom,
            SelfCheckout
        )
    }
}
