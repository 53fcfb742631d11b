/*
 * Describes, as Apollo compiled selection trees, which fields are requested for an API
 * configuration object and how its nested objects are resolved. Most nested object types get their
 * own list: a non-null __typename, then a fragment whose type condition and possibleTypes name
 * that one type, with the fragment's fields taken from another selections object.
 * configurationSelections attaches these lists under named fields. The lists are vals of an
 * object, built once on first access in declaration order, so any list must stay above the vals
 * that read it; moved below, it would still be null when they are built.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.type.CardLimits
import com.fenbenix.chevron.type.FeatureFlags
import com.fenbenix.chevron.type.GooglePayConfig
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.PaymentMethodConfiguration
import com.fenbenix.chevron.type.RewardConfiguration
import com.fenbenix.chevron.type.Security
import com.fenbenix.chevron.type.StoreConfiguration
import com.fenbenix.chevron.type.TermsAndPrivacyPolicy
import com.fenbenix.chevron.type.XPayConfig

object ApiConfigurationSelections {
    /**
     * __typename is selected next to the fragment so the response names its concrete type, which
     * is checked against the fragment's possibleTypes; here only CardLimits, whose fields come
     * from ApiCardLimitsSelections.selections.
     */
    val cardLimitsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "CardLimits",
            possibleTypes = listOf("CardLimits")
        )
            .selections(ApiCardLimitsSelections.selections)
            .build()
    )

    /**
     * Same typename-plus-fragment shape, so the flags arrive only when the returned type is
     * FeatureFlags.
     */
    val featureFlagsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FeatureFlags",
            possibleTypes = listOf("FeatureFlags")
        )
            .selections(ApiFeatureFlagsSelections.featureFlagsSelections)
            .build()
    )

    /**
     * The fragment body is ApiPayMethodConfigSelections.methodFields, applied only to the
     * PaymentMethodConfiguration type.
     */
    val paymentMethodSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PaymentMethodConfiguration",
            possibleTypes = listOf("PaymentMethodConfiguration")
        )
            .selections(ApiPayMethodConfigSelections.methodFields)
            .build()
    )

    /**
     * The fields inside come from ApiTermsAndPrivacyPolicySelections.fileUrlFields, matched only
     * for TermsAndPrivacyPolicy.
     */
    val termsAndPrivacyPolicySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "TermsAndPrivacyPolicy",
            possibleTypes = listOf("TermsAndPrivacyPolicy")
        )
            .selections(ApiTermsAndPrivacyPolicySelections.fileUrlFields)
            .build()
    )

    /**
     * A plain non-null string with no __typename or fragment, so no type check is made at this
     * level.
     */
    val gPayMerchantSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "gPayMerchantId",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    /**
     * Gives the nullable googlePay builder and gPayMerchantSelections to
     * GraphqlUtils.buildFieldList; xPay then uses the result, giving the path xPay, then
     * googlePay, then gPayMerchantId.
     */
    val googlePaySelections = GraphqlUtils.buildFieldList(
        CompiledField.Builder(
            name = "googlePay",
            type = GooglePayConfig.objectType
        ),
        gPayMerchantSelections
    )

    /**
     * The fragment's fields come from ApiSecuritySelections.keysSelections.
     */
    val securitySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Security",
            possibleTypes = listOf("Security")
        )
            .selections(ApiSecuritySelections.keysSelections)
            .build()
    )

    /**
     * Used under the non-null store field, so a StoreConfiguration object is always expected here.
     */
    val storeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "StoreConfiguration",
            possibleTypes = listOf("StoreConfiguration")
        )
            .selections(ApiStoreConfigurationSelections.selections)
            .build()
    )

    /**
     * Two non-null strings selected directly without __typename, serving as the body of the
     * non-null reward field.
     */
    val rewardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "surveyCardTitle",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "surveyCardSubtext",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    /**
     * Types wrapped in CompiledNotNullType are non-null in the schema; the others, such as
     * maxDistanceCheckinRadius, cardLimits, xPay and both polling intervals, may be null in a
     * response. Object-typed fields carry a subselection through selections; the
     * GraphqlUtils.scalarField entries take only a name and a type.
     */
    val configurationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "maxDistanceCheckinRadius",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "inAuthEnabled",
            type = CompiledNotNullType(GraphQLBoolean.type)
        ).build(),
        CompiledField.Builder(
            name = "cardLimits",
            type = CardLimits.objectType
        ).selections(cardLimitsSelections).build(),
        CompiledField.Builder(
            name = "featureFlags",
            type = FeatureFlags.objectType
        ).selections(featureFlagsSelections).build(),
        CompiledField.Builder(
            name = "paymentMethods",
            type = PaymentMethodConfiguration.objectType
        ).selections(paymentMethodSelections).build(),
        CompiledField.Builder(
            name = "termsAndPrivacyPolicy",
            type = TermsAndPrivacyPolicy.objectType
        ).selections(termsAndPrivacyPolicySelections).build(),
        CompiledField.Builder(
            name = "xPay",
            type = XPayConfig.objectType
        ).selections(googlePaySelections)
            .build(),
        CompiledField.Builder(
            name = "security",
            type = Security.objectType
        ).selections(securitySelections).build(),
        CompiledField.Builder(
            name = "store",
            type = CompiledNotNullType(StoreConfiguration.objectType)
        ).selections(storeSelections).build(),
        GraphqlUtils.scalarField(name = "showCancelTransactionButton", type = GraphQLBoolean.type),
        CompiledField.Builder(
            name = "reward",
            type = CompiledNotNullType(RewardConfiguration.objectType)
        ).selections(rewardSelections).build(),
        GraphqlUtils.scalarField(name = "payInsidePollingInterval", type = GraphQLInt.type),
        GraphqlUtils.scalarField(name = "payOutsidePollingInterval", type = GraphQLInt.type),
        GraphqlUtils.scalarField(name = "useInAuthForTransactions", type = GraphQLBoolean.type),
        CompiledField.Builder(
            name = "maxAllowedItemsPerOfferPurchase",
            type = CompiledNotNullType(GraphQLInt.type)
        ).build()
    )
}
