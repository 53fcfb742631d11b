/*
 * Describes a GraphQL query without variables that fetches the active voucher container and its
 * list of vouchers. The response adapter fills Data with a non-null GetActiveVouchers object. That
 * object's own fields come from the ApiActiveVoucherContainer fragment, and each entry in its
 * vouchers list carries the ApiActiveVoucher fragment.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetActiveVouchers_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiActiveVoucher
import com.fenbenix.chevron.fragment.ApiActiveVoucherContainer

class GetActiveVouchers : Query<GetActiveVouchers.Data> {
    data class Data(
        val getActiveVouchers: GetActiveVouchers
    ) : Query.Data

    data class GetActiveVouchers(
        val __typename: String, 
        val vouchers: List<Voucher>, 
        val apiActiveVoucherContainer: ApiActiveVoucherContainer
    )

    /**
     * Each list entry keeps its own __typename next to the ApiActiveVoucher fragment. In the
     * document, that fragment's selection also pulls in the nested offerRetailer through
     * ApiOfferRetailer.
     */
    data class Voucher(
        val __typename: String, 
        val apiActiveVoucher: ApiActiveVoucher
    )

    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Returns the class hash so that any two instances, which equals treats as equal, also hash
     * alike.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = "807df6bbad63470561e11384d19add474622cb4388b898041c6065108a07dc75"

    override fun name(): String = "GetActiveVouchers"

    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

    override fun document(): String = "query GetActiveVouchers { getActiveVouchers { __typename ...ApiActiveVoucherContainer vouchers { __typename ...ApiActiveVoucher } } }  fragment ApiActiveVoucherContainer on ActiveVoucherContainer { pageSubtext }  fragment ApiOfferRetailer on RewardOfferRetailer { retailerName retailerCategory retailerLabel fontColor backgroundColor }  fragment ApiActiveVoucher on ActiveVoucher { id count type text subtext description imageUrl imageUrlType redemptionText terms offerRetailer { __typename ...ApiOfferRetailer } }"

    /**
     * Writes nothing, since the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    override fun adapter(): ObjectAdapter<Data> = GetActiveVouchers_ResponseAdapter.Data.obj(false) 

    companion object
}
