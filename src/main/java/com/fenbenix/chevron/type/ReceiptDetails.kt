/*
 * Exposes the Apollo ObjectType "ReceiptDetails" through its companion; the class has no fields.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Details of a receipt.
 */
class ReceiptDetails {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("ReceiptDetails").build()
  }
}
