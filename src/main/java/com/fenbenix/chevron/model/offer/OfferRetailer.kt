/*
 * Immutable, parcelable model of an offer's retailer, holding its category, name, display label
 * and colours as hex strings, plus one fixed stub instance.
 */
package com.fenbenix.chevron.model.offer

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class OfferRetailer(
  val category: OfferRetailerCategory,
  val name: String,
  val label: String,
  val backgroundColorHex: String,
  val textColorHex: String
) : Parcelable {
  companion object {
    /**
     * Fixed sample values: ExtraMile category, identical name and label, white text on black.
     */
    val STUB: OfferRetailer = OfferRetailer(
      category = OfferRetailerCategory.ExtraMile,
      name = "Quick Mart",
      label = "Quick Mart",
      backgroundColorHex = "#000000",
      textColorHex = "#FFFFFF"
    )
  }
}
