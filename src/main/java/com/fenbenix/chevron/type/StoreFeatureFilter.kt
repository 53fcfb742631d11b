package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Store feature
 */
enum class StoreFeatureFilter(
  val rawValue: String,
) {
  AmazonLocker("AmazonLocker"),
  CarWash("CarWash"),
  Charge("Charge"),
  Coco("Coco"),
  CompressedNaturalGas("CompressedNaturalGas"),
  ConvenienceStore("ConvenienceStore"),
  CvxReward("CvxReward"),
  Delivery("Delivery"),
  Diesel("Diesel"),
  E85("E85"),
  ExtraMile("ExtraMile"),
  Extras("Extras"),
  FullServiceCarWash("FullServiceCarWash"),
  GasRewards("GasRewards"),
  Hydrogen("Hydrogen"),
  MobilePayments("MobilePayments"),
  PayInside("PayInside"),
  Propane("Propane"),
  RenewDiesel("RenewDiesel"),
  Restroom("Restroom"),
  SelfCheckout("SelfCheckout"),
  ServiceBay("ServiceBay"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("StoreFeatureFilter", listOf("AmazonLocker", "CarWash", "Charge", "Coco", "CompressedNaturalGas", "ConvenienceStore", "CvxReward", "Delivery", "Diesel", "E85", "ExtraMile", "Extras", "FullServiceCarWash", "GasRewards", "Hydrogen", "MobilePayments", "PayInside", "Propane", "RenewDiesel", "Restroom", "SelfCheckout", "ServiceBay"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<StoreFeatureFilter>
      get() = listOf(AmazonLocker, CarWash, Charge, Coco, CompressedNaturalGas, ConvenienceStore, CvxReward, Delivery, Diesel, E85, ExtraMile, Extras, FullServiceCarWash, GasRewards, Hydrogen, MobilePayments, PayInside, Propane, RenewDiesel, Restroom, SelfCheckout, ServiceBay)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): StoreFeatureFilter = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
