/*
 * Describes a GraphQL query that fetches sweepstakes for one SweepstakesInput. Each sweepstake is
 * selected through the ApiSweepstake fragment, which pulls its retailer through ApiOfferRetailer,
 * so both fragment definitions travel inside QUERY_DOCUMENT. The response adapter fills Data, then
 * Sweepstakes, then a list of Sweepstake, each holding the object's __typename beside the parsed
 * ApiSweepstake fragment.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetSweepstakes_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiSweepstake
import com.fenbenix.chevron.type.SweepstakesInput
import com.fenbenix.chevron.type.adapter.SweepstakesInput_InputAdapter

data class GetSweepstakes(val input: SweepstakesInput) :
        Query<GetSweepstakes.Data> {

    companion object {
        /**
         * The minimized GraphQL document sent to fetch this query
         */
        @JvmStatic
        val QUERY_DOCUMENT: String = "query GetSweepstakes(\$input: SweepstakesInput!) { sweepstakes(input: \$input) { sweepstakes { __typename ...ApiSweepstake } } }  fragment ApiOfferRetailer on RewardOfferRetailer { retailerName retailerCategory retailerLabel fontColor backgroundColor }  fragment ApiSweepstake on Sweepstake { id title subtext description imageUrl imageUrlType offerRetailer { __typename ...ApiOfferRetailer } pointCost purchasedEntries expiresOn termsConditions }"

        /**
         * Hash identifying this operation
         */
        @JvmStatic
        val OPERATION_ID: String =
                "18c603c303b7e45b79907e93485f10d65b7955f150d69006e18088948fe915ba"
    }

    override fun id(): String = OPERATION_ID
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = "GetSweepstakes"

    /**
     * Writes "input" followed by the adapter's JSON for the object. withDefaultValues is ignored
     * here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        SweepstakesInput_InputAdapter.obj(false).toJson(writer,
                customScalarAdapters, input)
    }

    /**
     * Reads the reply into Data, including the nested fragment objects.
     */
    override fun adapter(): ObjectAdapter<Data> =
            GetSweepstakes_ResponseAdapter.Data.obj(false)

    /**
     * Root query
     */
    data class Data(val sweepstakes: Sweepstakes?) :
            Query.Data

    /**
     * Only the outer sweepstakes field in Data can be null. When it is present, the list and each
     * of its elements are non-null.
     */
    data class Sweepstakes(val sweepstakes: List<Sweepstake>)

    /**
     * Sweepstake model
     */
    data class Sweepstake(val __typename: String, val apiSweepstake: ApiSweepstake)
}
