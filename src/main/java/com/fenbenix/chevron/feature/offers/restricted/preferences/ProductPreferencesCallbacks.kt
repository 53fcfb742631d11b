/*
 * Routes one callback by caseIndex: case 0 sets model.canProceedState from model.canProceed on a
 * preference list, and any other index passes the verification data with
 * model.buildGroupedPreferences() to model.handleAdditionalData.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences

import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationAdditionalData
import com.fenbenix.chevron.model.agerestricted.ProductPreference

class ProductPreferencesCallbacks(@JvmField val model: ProductPreferencesViewModel,
                                  @JvmField val caseIndex: Int) : (Any?) -> Unit {
  override fun invoke(obj: Any?) {
    when (caseIndex) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        model.canProceedState.value = model.canProceed(obj as List<ProductPreference>)
        return
      }
      else -> {
        model.handleAdditionalData(obj as GrownUpVerificationAdditionalData, model.buildGroupedPreferences())
        return
      }
    }
  }
}
