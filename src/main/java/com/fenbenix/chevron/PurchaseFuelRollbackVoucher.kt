/*
 * Describes a GraphQL mutation with no variables that buys a fuel rollback voucher and returns the
 * user's reward data. Because the class holds no state, serializeVariables writes nothing, and all
 * instances are equal and share one hash. PurchaseFuelRollbackVoucher_ResponseAdapter decodes the
 * reply into Data. Data's nullable result holds the typename and the ApiUserRewardData fragment:
 * points, member id and status, a notification, and voucher discounts.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.PurchaseFuelRollbackVoucher_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiUserRewardData

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class PurchaseFuelRollbackVoucher : Mutation<PurchaseFuelRollbackVoucher.Data> {

    data class Data(val purchaseFuelRollbackVoucher: PurchaseFuelRollbackVoucherResult?) : Mutation.Data

    // The operation has no variables to write.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    override fun equals(other: Any?): Boolean {
        // Compares runtime classes, so null or any other type gives false and any two instances
        // give true. An instance of a subclass would not match.
        return other?.javaClass == PurchaseFuelRollbackVoucher::class.java
    }

    override fun hashCode(): Int {
        // Hashing the class object gives every instance the same hash, in line with the equals
        // rule above.
        return PurchaseFuelRollbackVoucher::class.hashCode()
    }

    // Adapter that reads the response data.
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

    override fun adapter(): ObjectAdapter<Data> {
        return PurchaseFuelRollbackVoucher_ResponseAdapter.Data.obj(false)
    }

    override fun id(): String
            = "2445a9c750131b032e40a15f7d51eed6cd1314f8231df8eca7a8e05190553ae4"

    // GraphQL document of the operation.
    override fun document(): String
            = "mutation PurchaseFuelRollbackVoucher { purchaseFuelRollbackVoucher { __typename ...ApiUserRewardData } }  fragment ApiUserRewardData on UserRewardData { rewardPoints rewardProviderMemberId rewardProviderMemberStatus notification { title message } fuelRollbackVoucher { activeDiscount availableDiscount pointCost purchaseNotification { title subtext } } }"

    override fun name(): String = "PurchaseFuelRollbackVoucher"

    /**
     * Holds the typename and the ApiUserRewardData fragment. The document asks for __typename next
     * to the fragment spread, so both are present.
     */
    @Suppress("UNCHECKED_CAST")
    data class PurchaseFuelRollbackVoucherResult(
        val __typename: String,
        val apiUserRewardData: ApiUserRewardData
    ) {
        /**
         * The printed label is the mutation name, not PurchaseFuelRollbackVoucherResult.
         */
        override fun toString(): String {
            return "PurchaseFuelRollbackVoucher(__typename=${__typename}, apiUserRewardData=${apiUserRewardData})"
        }
    }
    companion object
}
