/*
 * Describes a GraphQL query with no variables that fetches the user's product interests. Each
 * interest is read through the ProductPreference fragment, which carries an id and a name. The
 * class holds no state, so equality and hashing depend on its class alone, and serializeVariables
 * writes nothing. The adapter parses the reply into Data, then ProductInterests, then a list of
 * ProductInterest.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetUserProductPreferences_ResponseAdapter
import com.fenbenix.chevron.fragment.ProductPreference

class GetUserProductPreferences : Query<GetUserProductPreferences.Data> {

    companion object {
        /**
         * The minimized GraphQL document sent to fetch this query
         */
        @JvmStatic
        val QUERY_DOCUMENT: String = "query GetUserProductPreferences { productInterests { productInterests { __typename ...ProductPreference } } }  fragment ProductPreference on ProductCategoryPayload { id name }"

        /**
         * Hash identifying this operation
         */
        @JvmStatic
        val OPERATION_ID: String =
                "4daf44dabf030a2bef8198d1e4bf4edee985a2074b59273eb224acf27d3c0cd7"
    }

    /**
     * Compares only the runtime class, so any two instances are equal.
     */
    override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == GetUserProductPreferences::class.java

    /**
     * Takes the hash from the class object, so every instance shares one hash, matching equals.
     */
    override fun hashCode(): Int = GetUserProductPreferences::class.hashCode()

    override fun id(): String = OPERATION_ID
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = "GetUserProductPreferences"

    /**
     * Left empty because the operation declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    override fun adapter(): ObjectAdapter<Data> =
            GetUserProductPreferences_ResponseAdapter.Data.obj(false)

    /**
     * Non-null, unlike the root fields of the other two queries.
     */
    data class Data(val productInterests: ProductInterests) : Query.Data

    data class ProductInterests(val productInterests: List<ProductInterest>)

    data class ProductInterest(
        val __typename: String,
        val productPreference: ProductPreference
    )
}
