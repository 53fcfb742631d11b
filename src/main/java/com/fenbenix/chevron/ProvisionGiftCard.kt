/*
 * Describes a GraphQL mutation that redeems a reward token and returns the resulting payment
 * method. serializeVariables writes the single token variable. ProvisionGiftCard_ResponseAdapter
 * decodes the reply into Data, whose nullable redeemReward holds a typename plus the ApiPayMethod
 * fragment fields listed at the end of document(). Instances with equal tokens are equal and hash
 * alike.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.ProvisionGiftCard_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethod

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ProvisionGiftCard(val token: String) : Mutation<ProvisionGiftCard.Data> {

    /**
     * redeemReward is nullable, so callers must check it before they read apiPayMethod.
     */
    data class Data(val redeemReward: RedeemReward?) : Mutation.Data

    // Writes the operation variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // This key must match $token in document(), because the server binds variables by name.
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, token)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProvisionGiftCard) return false

        // token is the only state, so comparing it alone matches hashCode below.
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    // Adapter that reads the response data.
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

    override fun adapter(): ObjectAdapter<Data> {
        return ProvisionGiftCard_ResponseAdapter.Data.obj(false)
    }

    /**
     * The constant does not depend on token, so every instance shares it.
     */
    override fun id(): String
            = "3fbd4ef1c32330574f778cc3c9ada92e6bfa61613ec545642805cc24a9816826"

    // GraphQL document of the operation.
    override fun document(): String
            = "mutation ProvisionGiftCard(\$token: String!) { redeemReward(input: { token: \$token } ) { __typename ...ApiPayMethod } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }"

    override fun name(): String = "ProvisionGiftCard"

    override fun toString(): String {
        return "ProvisionGiftCard(token=${token})"
    }
    /**
     * Pairs the concrete typename with the ApiPayMethod fragment data. The document asks for
     * __typename next to ...ApiPayMethod, so both values can be filled.
     */
    @Suppress("UNCHECKED_CAST")
    data class RedeemReward(
        val __typename: String,
        val apiPayMethod: ApiPayMethod
    )
    companion object
}
