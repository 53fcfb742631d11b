/*
 * Declares a GraphQL mutation that submits a CustomerProductInterestsInput to setProductInterests
 * and returns the saved categories. The document text carries the ProductPreference fragment,
 * which selects id and name on ProductCategoryPayload, alongside the mutation. The runtime writes
 * the input variable in serializeVariables. The response adapter decodes the reply into Data, a
 * non-null list whose items each pair a __typename with the fragment's fields.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.SetUserProductPreferences_ResponseAdapter
import com.fenbenix.chevron.fragment.ProductPreference
import com.fenbenix.chevron.type.CustomerProductInterestsInput
import com.fenbenix.chevron.type.adapter.CustomerProductInterestsInput_InputAdapter

class SetUserProductPreferences(
    val input: CustomerProductInterestsInput
) : Mutation<SetUserProductPreferences.Data> {

    companion object {
        const val OPERATION_ID: String = "b1621d12569d12132b8cfff97a6b0f8ac2f6927edf60606f028a896b08338182"
        /**
         * __typename is requested next to the fragment spread so each list item records its
         * concrete type, which SetProductInterest stores beside the ProductPreference data.
         */
        const val OPERATION_DOCUMENT: String = "mutation SetUserProductPreferences(\$input: CustomerProductInterestsInput!) { setProductInterests(input: \$input) { __typename ...ProductPreference } }  fragment ProductPreference on ProductCategoryPayload { id name }"
        const val OPERATION_NAME: String = "SetUserProductPreferences"
    }

    override fun id(): String = OPERATION_ID
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        CustomerProductInterestsInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> =
                 SetUserProductPreferences_ResponseAdapter.Data.obj(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetUserProductPreferences) return false

        if (input != other.input) return false

        return true
    }

    /**
     * Only productCategoryIds feeds the hash while equals compares the whole input, so hashing
     * stays consistent with equals as long as equal inputs carry equal id lists.
     */
    override fun hashCode(): Int {
        return input.productCategoryIds.hashCode()
    }

    override fun toString(): String {
        return "SetUserProductPreferences(input=$input)"
    }

    data class Data(
        val setProductInterests: List<SetProductInterest>
    ) : Mutation.Data

    data class SetProductInterest(
        val __typename: String,
        val productPreference: ProductPreference
    )
}
