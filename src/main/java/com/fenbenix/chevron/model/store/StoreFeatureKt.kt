/*
 * Converts store features between the API and the app model. One function turns the API's boolean
 * feature flags into a list of StoreFeature values, and the other two map between the
 * StoreFeatureFilter enum and StoreFeature in each direction. Some constants are paired under
 * different names, and the same pairing appears in all three functions, so a change to one pairing
 * must be made in each of them. Following any feature through toApi and then back through the
 * filter fromApi returns the same feature.
 */
@file:JvmName("StoreFeatureKt")

package com.fenbenix.chevron.model.store

import com.fenbenix.chevron.fragment.Store
import com.fenbenix.chevron.type.StoreFeatureFilter
import com.fenbenix.chevron.utils.logger

/**
 * The list is built in the order of the checks below, not in any order the API sends. For example,
 * if only rewards and carwash are true, the result is [ChevTexRewards, Carwash]. If no flag is
 * set, the result is empty.
 */
fun Store.Features.fromApi(): List<StoreFeature> = buildList {
    if (rewards) add(StoreFeature.ChevTexRewards)
    if (restroom) add(StoreFeature.Restroom)
    if (extramile) add(StoreFeature.ExtraMile)
    if (extras) add(StoreFeature.Extras)
    if (mobilePayments) add(StoreFeature.MobilePay)
    if (cstore) add(StoreFeature.CStore)
    // The gasRewards flag becomes GroceryRewards, the same pairing that GasRewards has in the
    // filter mapping below.
    if (gasRewards) add(StoreFeature.GroceryRewards)
    if (carwash) add(StoreFeature.Carwash)
    if (fullsvcarwash) add(StoreFeature.FullServiceCarwash)
    if (charge) add(StoreFeature.Charge)
    if (amazonLocker) add(StoreFeature.AmazonPickup)
    if (diesel) add(StoreFeature.Diesel)
    if (deliver) add(StoreFeature.Delivery)
    if (renewdiesel) add(StoreFeature.RenewableDiesel)
    if (serviceBay) add(StoreFeature.ServiceBay)
    if (selfCheckout) add(StoreFeature.SelfCheckout)
    if (cngas) add(StoreFeature.NaturalGas)
    if (propane) add(StoreFeature.Propane)
    if (e85) add(StoreFeature.E85)
    if (hydrogen) add(StoreFeature.Hydrogen)
    if (payInside) add(StoreFeature.PayInside)
    if (coco) add(StoreFeature.CocoSites)
}

/**
 * Filter values come from the API, so a value with no pairing here yields null rather than
 * failing.
 */
fun StoreFeatureFilter.fromApi(): StoreFeature? {
    return when (this) {
        StoreFeatureFilter.CvxReward -> StoreFeature.ChevTexRewards
        StoreFeatureFilter.Restroom -> StoreFeature.Restroom
        StoreFeatureFilter.ExtraMile -> StoreFeature.ExtraMile
        StoreFeatureFilter.Extras -> StoreFeature.Extras
        StoreFeatureFilter.MobilePayments -> StoreFeature.MobilePay
        StoreFeatureFilter.ConvenienceStore -> StoreFeature.CStore
        StoreFeatureFilter.GasRewards -> StoreFeature.GroceryRewards
        StoreFeatureFilter.CarWash -> StoreFeature.Carwash
        StoreFeatureFilter.FullServiceCarWash -> StoreFeature.FullServiceCarwash
        StoreFeatureFilter.Charge -> StoreFeature.Charge
        StoreFeatureFilter.AmazonLocker -> StoreFeature.AmazonPickup
        StoreFeatureFilter.Diesel -> StoreFeature.Diesel
        StoreFeatureFilter.Delivery -> StoreFeature.Delivery
        StoreFeatureFilter.RenewDiesel -> StoreFeature.RenewableDiesel
        StoreFeatureFilter.ServiceBay -> StoreFeature.ServiceBay
        StoreFeatureFilter.SelfCheckout -> StoreFeature.SelfCheckout
        StoreFeatureFilter.CompressedNaturalGas -> StoreFeature.NaturalGas
        StoreFeatureFilter.Propane -> StoreFeature.Propane
        StoreFeatureFilter.E85 -> StoreFeature.E85
        StoreFeatureFilter.Hydrogen -> StoreFeature.Hydrogen
        StoreFeatureFilter.Coco -> StoreFeature.CocoSites
        StoreFeatureFilter.PayInside -> StoreFeature.PayInside
        else -> {
            // Any filter value not matched above is logged with its raw value and dropped as null,
            // so callers must skip nulls.
            logger(userMessage = "Store feature $rawValue is not handled!")
            null
        }
    }
}

/**
 * This when is used as an expression and has no else branch. A new StoreFeature constant therefore
 * fails to compile until it is given a filter value here. Each branch is the reverse of the
 * matching branch in the filter fromApi above.
 */
fun StoreFeature.toApi(): StoreFeatureFilter = when (this) {
    StoreFeature.ChevTexRewards -> StoreFeatureFilter.CvxReward
    StoreFeature.Restroom -> StoreFeatureFilter.Restroom
    StoreFeature.ExtraMile -> StoreFeatureFilter.ExtraMile
    StoreFeature.Extras -> StoreFeatureFilter.Extras
    StoreFeature.MobilePay -> StoreFeatureFilter.MobilePayments
    StoreFeature.CStore -> StoreFeatureFilter.ConvenienceStore
    StoreFeature.GroceryRewards -> StoreFeatureFilter.GasRewards
    StoreFeature.Carwash -> StoreFeatureFilter.CarWash
    StoreFeature.FullServiceCarwash -> StoreFeatureFilter.FullServiceCarWash
    StoreFeature.Charge -> StoreFeatureFilter.Charge
    StoreFeature.AmazonPickup -> StoreFeatureFilter.AmazonLocker
    StoreFeature.Diesel -> StoreFeatureFilter.Diesel
    StoreFeature.Delivery -> StoreFeatureFilter.Delivery
    StoreFeature.RenewableDiesel -> StoreFeatureFilter.RenewDiesel
    StoreFeature.ServiceBay -> StoreFeatureFilter.ServiceBay
    StoreFeature.SelfCheckout -> StoreFeatureFilter.SelfCheckout
    StoreFeature.NaturalGas -> StoreFeatureFilter.CompressedNaturalGas
    StoreFeature.Propane -> StoreFeatureFilter.Propane
    StoreFeature.E85 -> StoreFeatureFilter.E85
    StoreFeature.Hydrogen -> StoreFeatureFilter.Hydrogen
    StoreFeature.PayInside -> StoreFeatureFilter.PayInside
    StoreFeature.CocoSites -> StoreFeatureFilter.Coco
}
