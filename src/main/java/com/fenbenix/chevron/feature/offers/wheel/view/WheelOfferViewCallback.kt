/*
 * Supplies one function object that can stand in for any one-argument callback, and its only
 * effect is a runtime check of the argument's type. The index given at construction stays fixed
 * for the instance and picks the type that invoke casts to. The result of the cast is thrown away.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import com.fenbenix.chevron.feature.onboarding.PermissionsPromptInteraction
import com.fenbenix.chevron.feature.pay.achterms.AchTermsAndConditionsScreenInteractions
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsInteraction
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessScreenInteractions
import com.fenbenix.chevron.model.CarWash

/** No-op callbacks; [index] selects which argument type is expected. */
class WheelOfferViewCallback(val index: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    // Each branch throws when the value has a different type. Every target type is non-null, so a
    // null argument fails too. For example, index 19 given "yes" throws ClassCastException.
    when (index) {
      0 -> value as WheelOfferInteraction
      1 -> value as String
      2 -> value as PermissionsPromptInteraction
      3 -> value as AchTermsAndConditionsScreenInteractions
      4 -> value as AchTermsAndConditionsScreenInteractions
      5 -> value as String
      6 -> value as String
      7 -> value as String
      8 -> value as String
      9 -> value as String
      10 -> value as String
      11 -> value as String
      12 -> value as String
      13 -> value as String
      14 -> value as String
      15 -> value as String
      16 -> value as String
      17 -> value as String
      18 -> value as String
      19 -> value as Boolean
      20 -> value as Boolean
      21 -> value as CarWash
      22 -> value as String
      23 -> value as String
      24 -> value as FuelingDetailsInteraction
      25 -> value as FuelingDetailsInteraction
      26 -> value as FuelingDetailsInteraction
      27 -> value as FuelingDetailsInteraction
      // Index 28 and every index outside 0–28, including negative ones, expect a fueling process
      // interaction; all of those except 28 reach it through the else branch.
      28 -> value as FuelingProcessScreenInteractions
      else -> value as FuelingProcessScreenInteractions
    }
  }
}
