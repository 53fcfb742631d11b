package com.fenbenix.chevron.model.offer

import com.fenbenix.chevron.fragment.ApiOfferRetailer
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger

/**
 * Returns null only when the retailer name is null or empty; every other field has a fallback.
 */
fun ApiOfferRetailer.fromApi(offerId: String): OfferRetailer? {
  val category = retailerCategory
  val fontColor = fontColor
  val backgroundColor = backgroundColor
  val offerCategory = category.fromApi()
  val offerName = retailerName
  val offerLabel = retailerLabel

  // A nameless retailer is dropped and reported as non-fatal rather than shown blank; the offer id
  // goes into the report for tracing.
  if (offerName.isNullOrEmpty()) {
    NonFatalLogger.reporter?.invoke(
      IllegalArgumentException(
        "Received offer with invalid non null retailer data > id: $offerId" +
          " category: $offerCategory" +
          " name $offerName" +
          " backgroundColor $backgroundColor" +
          " fontColor $fontColor"
      ),
      emptyMap()
    )
    return null
  }

  // A null or empty label falls back to the name, and missing colours become empty strings, so
  // consumers must accept an empty hex.
  return OfferRetailer(
    category = offerCategory,
    name = offerName,
    label = if (offerLabel.isNullOrEmpty()) offerName else offerLabel,
    backgroundColorHex = backgroundColor ?: "",
    textColorHex = fontColor ?: ""
  )
}

/** The retailer to show for the current brand, or null when it is hidden. */
val OfferRetailer?.uiRetailer: OfferRetailer?
  get() = when (currentBrand) {
    // These brands show the retailer unchanged
    Brand.CHEVRON -> this
    Brand.TEXACO -> this
    // A missing retailer falls back to a default local one; ExtraMile category retailers are hidden
    Brand.EXTRAMILE -> {
      if (this == null) OfferRetailer(
        category = OfferRetailerCategory.Local,
        name = "Fuel Stop Perks",
        label = "Fuel Stop Perks",
        backgroundColorHex = "#0066B2",
        textColorHex = "#FFFFFF"
      ) else if (this.category == OfferRetailerCategory.ExtraMile) null else this
    }
  }
