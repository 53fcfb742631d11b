package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Represents Fuel Rollback Voucher type
 */
class FuelRollbackVoucher {
  companion object {
    /**
     * The string literal must be edited by hand if the type is renamed.
     */
    val objectType: ObjectType = ObjectType.Builder("FuelRollbackVoucher").build()
  }
}
