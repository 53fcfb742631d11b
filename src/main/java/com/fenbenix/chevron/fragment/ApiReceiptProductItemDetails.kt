/*
 * Holds one receipt line item; only gallonPrice may be null, while name, quantity, sale and
 * itemType are required.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.MppaSaleItemType

public data class ApiReceiptProductItemDetails(
  public val gallonPrice: Double?,
  public val name: String,
  public val quantity: Double,
  public val sale: Double,
  public val itemType: MppaSaleItemType,
) : Fragment.Data
