/*
 * Declares the static selection tree for a home-screen query that asks, in one request, for user,
 * grocery, reward, payment, configuration, discount, checkpoint, receipt, app-open, survey and
 * referral data. Most object types follow one pattern: a list pairing a non-null `__typename` with
 * a fragment whose type condition and possible types name just that type, filled from a shared
 * `Api*Selections` list. List-valued children are wrapped through
 * `ApolloExceptionMapper.fieldListOf`, and `userHomeFields` assembles everything as root fields.
 * Object properties initialise top to bottom, so each val must be declared after the vals it
 * reads.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiConfigurationSelections
import com.fenbenix.chevron.fragment.selections.ApiDiscountCheckpointsSelections
import com.fenbenix.chevron.fragment.selections.ApiDiscountSettingsSelections
import com.fenbenix.chevron.fragment.selections.ApiGroceryInfoSelections
import com.fenbenix.chevron.fragment.selections.ApiPayMethodSelections
import com.fenbenix.chevron.fragment.selections.ApiReceiptSummarySelections
import com.fenbenix.chevron.fragment.selections.ApiSurveySelections
import com.fenbenix.chevron.fragment.selections.ApiUserInfoSelections
import com.fenbenix.chevron.fragment.selections.ApiUserRewardDataSelections
import com.fenbenix.chevron.type.Checkpoints
import com.fenbenix.chevron.type.Configuration
import com.fenbenix.chevron.type.DiscountSettings
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.ReceiptSummary
import com.fenbenix.chevron.type.ReceiptsSummaryPayload
import com.fenbenix.chevron.type.ReferralProgramConfigurationPayload
import com.fenbenix.chevron.type.ReferralProgramSenderConfiguration
import com.fenbenix.chevron.type.ReferralProgramType
import com.fenbenix.chevron.type.Survey
import com.fenbenix.chevron.type.SurveysPayload
import com.fenbenix.chevron.type.UserGroceryInfo
import com.fenbenix.chevron.type.UserInfo
import com.fenbenix.chevron.type.UserPaymentMethodType
import com.fenbenix.chevron.type.UserPaymentMethods
import com.fenbenix.chevron.type.UserRewardData

/**
 * Compiled selections for user home data
 */
object GetUserHomeInfoSelections {
    /**
     * Selections for the root "user" field; the fragment applies
     * `ApiUserInfoSelections.userFields` when `__typename` is "UserInfo".
     */
    @JvmField
    val userInfoSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("UserInfo", listOf("UserInfo"))
            .selections(ApiUserInfoSelections.userFields)
            .build()
    )

    /**
     * Backs "userGrocery" and draws only on `ApiGroceryInfoSelections.cardNumberSelections`, so
     * the grocery object requests just what that list holds.
     */
    @JvmField
    val userGrocerySelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("UserGroceryInfo", listOf("UserGroceryInfo"))
            .selections(ApiGroceryInfoSelections.cardNumberSelections)
            .build()
    )

    /**
     * Backs the root "userRewardData" field, reusing
     * `ApiUserRewardDataSelections.userRewardDataFields` inside a "UserRewardData" fragment.
     */
    @JvmField
    val userRewardSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("UserRewardData", listOf("UserRewardData"))
            .selections(ApiUserRewardDataSelections.userRewardDataFields)
            .build()
    )

    /**
     * Per-item selections for each payment method; used inside `userPaymentMethodsField`, not
     * directly at the root.
     */
    @JvmField
    val userPaymentSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("UserPaymentMethodType", listOf("UserPaymentMethodType"))
            .selections(ApiPayMethodSelections.payMethodFields)
            .build()
    )

    /**
     * Inner "userPaymentMethods" list of the `UserPaymentMethods` payload; the root field has the
     * same name, so the response nests a list under an object of that name.
     */
    @JvmField
    val userPaymentMethodsField =
        ApolloExceptionMapper.fieldListOf(
            CompiledField.Builder("userPaymentMethods", ApolloExceptionMapper.notNullListOf(UserPaymentMethodType.type)),
            userPaymentSelections
        )

    /**
     * Backs the root "configuration" field, using
     * `ApiConfigurationSelections.configurationSelections` in a "Configuration" fragment.
     */
    @JvmField
    val configurationSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("Configuration", listOf("Configuration"))
            .selections(ApiConfigurationSelections.configurationSelections)
            .build()
    )

    /**
     * Draws on `paymentDiscountsSelections` and backs the root field "discountConfig", whose
     * response key differs from the type name `DiscountSettings`.
     */
    @JvmField
    val discountSettingsSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("DiscountSettings", listOf("DiscountSettings"))
            .selections(ApiDiscountSettingsSelections.paymentDiscountsSelections)
            .build()
    )

    /**
     * Backs the root "checkpoints" field, using
     * `ApiDiscountCheckpointsSelections.checkpointsSelections` in a "Checkpoints" fragment.
     */
    @JvmField
    val checkpointsSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("Checkpoints", listOf("Checkpoints"))
            .selections(ApiDiscountCheckpointsSelections.checkpointsSelections)
            .build()
    )

    /**
     * Per-receipt selections; they reach the root only through `receiptsField` under
     * "getReceiptSummaries".
     */
    @JvmField
    val receiptSummarySelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("ReceiptSummary", listOf("ReceiptSummary"))
            .selections(ApiReceiptSummarySelections.selections)
            .build()
    )

    /**
     * "receipts" list inside `ReceiptsSummaryPayload`; the parent field sends `limit` 3 as its
     * argument value.
     */
    @JvmField
    val receiptsField =
        ApolloExceptionMapper.fieldListOf(
            CompiledField.Builder("receipts", ApolloExceptionMapper.notNullListOf(ReceiptSummary.type)),
            receiptSummarySelections
        )

    /**
     * Survey items select `ApiSurveySelections.questionFields` inside a "Survey" fragment.
     */
    @JvmField
    val surveySelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("Survey", listOf("Survey"))
            .selections(ApiSurveySelections.questionFields)
            .build()
    )

    /**
     * "surveys" list inside `SurveysPayload`; it reads `surveySelections`, so it must follow that
     * list.
     */
    @JvmField
    val surveysField =
        ApolloExceptionMapper.fieldListOf(
            CompiledField.Builder("surveys", ApolloExceptionMapper.notNullListOf(Survey.type)),
            surveySelections
        )

    /**
     * Unlike the other lists, referral fields are written inline with no `__typename` or fragment.
     * "points" and "programType" are built as non-null, while "title", "text", "imageUrl" and
     * "message" go through `ApolloExceptionMapper.scalarField` with nullable types.
     */
    @JvmField
    val referralConfigSelections = listOf(
        ApolloExceptionMapper.scalarField("title", GraphQLString.type),
        ApolloExceptionMapper.scalarField("text", GraphQLString.type),
        CompiledField.Builder("points", GraphQLInt.type.notNull())
            .build(),
        ApolloExceptionMapper.scalarField("imageUrl", GraphQLString.type),
        CompiledField.Builder("programType", ReferralProgramType.type.notNull())
            .build(),
        ApolloExceptionMapper.scalarField("message", GraphQLString.type)
    )

    /**
     * Nullable "senderConfiguration" object inside `ReferralProgramConfigurationPayload`,
     * selecting the inline referral fields above.
     */
    @JvmField
    val senderConfigurationField =
        ApolloExceptionMapper.fieldListOf(
            CompiledField.Builder("senderConfiguration", ReferralProgramSenderConfiguration.type),
            referralConfigSelections
        )

    /**
     * Root fields of the query, none marked `notNull`. Both arguments carry fixed literal values
     * rather than variables: "userPaymentMethods" sends the map {fetchGiftCardBalance: false}, and
     * "getReceiptSummaries" sends {limit: 3}. Callers therefore cannot change them without editing
     * this list. "openApp" is a bare Boolean scalar with no selections. Every other field takes
     * its child selections from a val declared above.
     */
    @JvmField
    val userHomeFields = listOf(
        CompiledField.Builder("user", UserInfo.type)
            .selections(userInfoSelections)
            .build(),
        CompiledField.Builder("userGrocery", UserGroceryInfo.type)
            .selections(userGrocerySelections)
            .build(),
        CompiledField.Builder("userRewardData", UserRewardData.type)
            .selections(userRewardSelections)
            .build(),
        CompiledField.Builder("userPaymentMethods", UserPaymentMethods.type)
            .arguments(
                listOf(CompiledArgument.Builder(GraphQLRootQuery.inputArgument13).value(mapOf("fetchGiftCardBalance" to false)).build())
            )
            .selections(userPaymentMethodsField)
            .build(),
        CompiledField.Builder("configuration", Configuration.type)
            .selections(configurationSelections)
            .build(),
        CompiledField.Builder("discountConfig", DiscountSettings.type)
            .selections(discountSettingsSelections)
            .build(),
        CompiledField.Builder("checkpoints", Checkpoints.type)
            .selections(checkpointsSelections)
            .build(),
        CompiledField.Builder("getReceiptSummaries", ReceiptsSummaryPayload.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder(
                        GraphQLRootQuery.inputArgument8
                    )
                        .value(mapOf("limit" to 3))
                        .build()
                )
            )
            .selections(receiptsField)
            .build(),
        CompiledField.Builder("openApp", GraphQLBoolean.type)
            .build(),
        CompiledField.Builder("surveys", SurveysPayload.type)
            .selections(surveysField)
            .build(),
        CompiledField.Builder("referralProgramConfiguration", ReferralProgramConfigurationPayload.type)
            .selections(senderConfigurationField)
            .build()
    )
}
