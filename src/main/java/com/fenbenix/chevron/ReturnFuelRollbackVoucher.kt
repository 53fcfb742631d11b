/*
 * Describes a GraphQL mutation with no variables that requests the returnFuelRollbackVoucher field
 * and reads back the user reward data selected by the ApiUserRewardData fragment. The client sends
 * DOCUMENT or id() and parses the reply with the adapter from adapter() into Data, whose Voucher
 * carries __typename plus that fragment's model. Every instance of the operation equals every
 * other because it holds no state.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.ReturnFuelRollbackVoucher_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiUserRewardData

class ReturnFuelRollbackVoucher : Mutation<ReturnFuelRollbackVoucher.Data> {
  /**
   * DOCUMENT declares no variables, so this writes nothing.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
  }

  /**
   * Equality goes by class only, and hashCode uses the class hash, so equal objects always hash
   * alike.
   */
  public override fun equals(o: Any?): Boolean {
    if(o == null) return false
    if(javaClass != o.javaClass) return false

    return true
  }

  public override fun hashCode(): Int = ReturnFuelRollbackVoucher::class.hashCode()
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  public override fun adapter(): ObjectAdapter<Data> =
      ReturnFuelRollbackVoucher_ResponseAdapter.Data.obj(false)

  public override fun id(): String = "5ac6da2b28cc54ef302dee60eb5f16a22e08fbf6925d4dd997e73eb9cb9571df"

  public override fun document(): String = DOCUMENT

  public override fun name(): String = "ReturnFuelRollbackVoucher"

  public companion object {
    /**
     * The fragment definition follows the operation because the selection spreads it. Changing
     * either part of this text needs a matching id().
     */
    public const val DOCUMENT: String =
        "mutation ReturnFuelRollbackVoucher { returnFuelRollbackVoucher { __typename ...ApiUserRewardData } }  fragment ApiUserRewardData on UserRewardData { rewardPoints rewardProviderMemberId rewardProviderMemberStatus notification { title message } fuelRollbackVoucher { activeDiscount availableDiscount pointCost purchaseNotification { title subtext } } }"
  }

  public data class Data(
    public val returnFuelRollbackVoucher: Voucher?
  ) : Mutation.Data {
    public override fun equals(o: Any?): Boolean {
      if(this === o) return true
      if(o !is Data) return false

      if(returnFuelRollbackVoucher != o.returnFuelRollbackVoucher) return false

      return true
    }

    public override fun hashCode(): Int {
      // A null returnFuelRollbackVoucher hashes to 0, so two empty replies compare equal.
      var result = returnFuelRollbackVoucher?.hashCode() ?: 0
      return result
    }
  }

  /**
   * Both fields are non-null here, so the only absent value a caller can meet is Data's nullable
   * returnFuelRollbackVoucher.
   */
  public data class Voucher(
    public val __typename: String,
    public val apiUserRewardData: ApiUserRewardData
  ) {
    // Printed under the name of the returnFuelRollbackVoucher field's model
    public override fun toString(): String =
        "ReturnFuelRollbackVoucher(__typename=$__typename, apiUserRewardData=$apiUserRewardData)"
  }
}
