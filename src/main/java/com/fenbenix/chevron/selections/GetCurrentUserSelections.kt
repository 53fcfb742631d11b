/*
 * Builds the compiled selection tree that the Apollo runtime uses to read the response of a
 * current-user query. Each double-underscore list is a child selection set. Most of them hold a
 * non-null __typename field followed by a fragment, and the fragment's selections come from a
 * shared fragment selections object. The init block fills these lists first and then assembles
 * currentUserFields, nine root fields that each point at one of them. Two root fields carry
 * arguments: userPaymentMethods takes a fixed literal, and features reads the operation variable
 * named input.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiConfigurationSelections
import com.fenbenix.chevron.fragment.selections.ApiDiscountCheckpointsSelections
import com.fenbenix.chevron.fragment.selections.ApiDiscountSettingsSelections
import com.fenbenix.chevron.fragment.selections.ApiFeaturesSelections
import com.fenbenix.chevron.fragment.selections.ApiGroceryInfoSelections
import com.fenbenix.chevron.fragment.selections.ApiPayMethodSelections
import com.fenbenix.chevron.fragment.selections.ApiSurveySelections
import com.fenbenix.chevron.fragment.selections.ApiUserInfoSelections
import com.fenbenix.chevron.fragment.selections.ApiUserRewardDataSelections
import com.fenbenix.chevron.type.Checkpoints
import com.fenbenix.chevron.type.Configuration
import com.fenbenix.chevron.type.DiscountSettings
import com.fenbenix.chevron.type.Features
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.Survey
import com.fenbenix.chevron.type.SurveysPayload
import com.fenbenix.chevron.type.UserGroceryInfo
import com.fenbenix.chevron.type.UserInfo
import com.fenbenix.chevron.type.UserPaymentMethodType
import com.fenbenix.chevron.type.UserPaymentMethods
import com.fenbenix.chevron.type.UserRewardData
import apollo.fields.GraphqlUtils

/**
 * Being a Kotlin object, its init block runs once, on first access, and all callers share the same
 * lists. Editing a list here changes how every query that uses it reads the response.
 */
object GetCurrentUserSelections {
    @JvmField
    public val __userInfo: List<CompiledSelection>

    @JvmField
    public val __userGroceryInfo: List<CompiledSelection>

    @JvmField
    public val __userRewardData: List<CompiledSelection>

    @JvmField
    public val __userPaymentMethodType: List<CompiledSelection>

    /**
     * Unlike most neighbouring lists, this one comes from GraphqlUtils.buildFieldList, given a
     * field builder and __userPaymentMethodType, rather than from listOf.
     */
    @JvmField
    public val __userPaymentMethods: List<CompiledSelection>

    @JvmField
    public val __configuration: List<CompiledSelection>

    @JvmField
    public val __discountConfig: List<CompiledSelection>

    @JvmField
    public val __checkpoints: List<CompiledSelection>

    @JvmField
    public val __features: List<CompiledSelection>

    @JvmField
    public val __survey: List<CompiledSelection>

    @JvmField
    public val __surveys: List<CompiledSelection>

    /**
     * Typed as List<CompiledField> rather than List<CompiledSelection> because the root level
     * holds only fields, with no fragments.
     */
    @JvmField
    public val currentUserFields: List<CompiledField>

    /**
     * Assignment order matters, because reading a val here before it is assigned does not compile.
     * So __userPaymentMethodType must come before __userPaymentMethods, __survey before __surveys,
     * and currentUserFields last.
     */
    init {
        // __typename is listed first and is non-null so the parser can tell the object's concrete
        // type. The UserInfo fragment applies only when that value is in its possibleTypes, here
        // just UserInfo, and then adds ApiUserInfoSelections.userFields.
        __userInfo = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            )
                .build(),
            CompiledFragment.Builder(
                typeCondition = "UserInfo",
                possibleTypes = listOf("UserInfo")
            )
                .selections(ApiUserInfoSelections.userFields)
                .build()
        )

        // Same pattern as __userInfo: the card number selections apply only when __typename is
        // UserGroceryInfo.
        __userGroceryInfo = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            )
                .build(),
            CompiledFragment.Builder(
                typeCondition = "UserGroceryInfo",
                possibleTypes = listOf("UserGroceryInfo")
            )
                .selections(ApiGroceryInfoSelections.cardNumberSelections)
                .build()
        )

        // Same __typename plus fragment pattern, which pulls in the shared reward data fields for
        // UserRewardData objects.
        __userRewardData = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            )
                .build(),
            CompiledFragment.Builder(
                typeCondition = "UserRewardData",
                possibleTypes = listOf("UserRewardData")
            )
                .selections(ApiUserRewardDataSelections.userRewardDataFields)
                .build()
        )


        // Per-entry selections under the nested payment-method field; the fragment matches only
        // objects that report UserPaymentMethodType.
        __userPaymentMethodType = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            )
                .build(),
            CompiledFragment.Builder(
                typeCondition = "UserPaymentMethodType",
                possibleTypes = listOf("UserPaymentMethodType")
            )
                .selections(ApiPayMethodSelections.payMethodFields)
                .build()
        )

        // This inner field is also named userPaymentMethods and is typed as non-null
        // UserPaymentMethodType. It describes the nested field inside the root field of the same
        // name, not the root field itself, whose type is UserPaymentMethods.
        __userPaymentMethods = GraphqlUtils.buildFieldList(
            CompiledField.Builder(
                name = "userPaymentMethods",
                type = GraphqlUtils.notNullType(UserPaymentMethodType.objectType)
            ),
            __userPaymentMethodType
        )

        // The configuration fragment applies when __typename is Configuration.
        __configuration = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            )
                .build(),
            CompiledFragment.Builder(
                typeCondition = "Configuration",
                possibleTypes = listOf("Configuration")
            )
                .selections(ApiConfigurationSelections.configurationSelections)
                .build()
        )

        // The root field is named discountConfig while the type condition is DiscountSettings. The
        // field name is the key in the response, and the type condition is the value __typename
        // must equal.
        __discountConfig = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            )
                .build(),
            CompiledFragment.Builder(
                typeCondition = "DiscountSettings",
                possibleTypes = listOf("DiscountSettings")
            )
                .selections(ApiDiscountSettingsSelections.paymentDiscountsSelections)
                .build()
        )

        // The checkpoint selections apply only when __typename is Checkpoints.
        __checkpoints = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            )
                .build(),
            CompiledFragment.Builder(
                typeCondition = "Checkpoints",
                possibleTypes = listOf("Checkpoints")
            )
                .selections(ApiDiscountCheckpointsSelections.checkpointsSelections)
                .build()
        )

        // The same Features fragment appears in GetFeaturesSelections, so both queries read
        // identical availability fields.
        __features = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            )
                .build(),
            CompiledFragment.Builder(
                typeCondition = "Features",
                possibleTypes = listOf("Features")
            )
                .selections(ApiFeaturesSelections.availabilitiesSelections)
                .build()
        )

        // Per-survey selections; the question fields apply when __typename is Survey.
        __survey = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            )
                .build(),
            CompiledFragment.Builder(
                typeCondition = "Survey",
                possibleTypes = listOf("Survey")
            )
                .selections(ApiSurveySelections.questionFields)
                .build()
        )

        // The nested surveys field is typed as non-null Survey and sits inside the root surveys
        // field, whose type is SurveysPayload; __survey supplies its selections.
        __surveys = GraphqlUtils.buildFieldList(
            CompiledField.Builder(
                name = "surveys",
                type = GraphqlUtils.notNullType(Survey.objectType)
            ),
            __survey
        )

        // None of these root types is marked notNull, so any of the nine sections may be null in
        // the response. The userPaymentMethods argument is the literal fetchGiftCardBalance false,
        // so callers cannot switch it on through variables. The features argument is
        // CompiledVariable("input"), so any operation using these fields must declare and supply a
        // variable named input.
        currentUserFields = listOf(
            CompiledField.Builder(
                name = "user",
                type = UserInfo.objectType
            )
                .selections(__userInfo)
                .build(),
            CompiledField.Builder(
                name = "userGrocery",
                type = UserGroceryInfo.objectType
            )
                .selections(__userGroceryInfo)
                .build(),
            CompiledField.Builder(
                name = "userRewardData",
                type = UserRewardData.objectType
            )
                .selections(__userRewardData)
                .build(),
            CompiledField.Builder(
                name = "userPaymentMethods",
                type = UserPaymentMethods.objectType
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(GraphQLRootQuery.userPaymentMethodsArgument)
                            .value(mapOf("fetchGiftCardBalance" to false))
                            .build()
                    )
                )
                .selections(__userPaymentMethods)
                .build(),
            CompiledField.Builder(
                name = "configuration",
                type = Configuration.type
            )
                .selections(__configuration)
                .build(),
            CompiledField.Builder(
                name = "discountConfig",
                type = DiscountSettings.objectType
            )
                .selections(__discountConfig)
                .build(),
            CompiledField.Builder(
                name = "checkpoints",
                type = Checkpoints.type
            )
                .selections(__checkpoints)
                .build(),
            CompiledField.Builder(
                name = "features",
                type = Features.objectType
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(GraphQLRootQuery.featuresArgument)
                            .value(CompiledVariable("input"))
                            .build()
                    )
                )
                .selections(__features)
                .build(),
            CompiledField.Builder(
                name = "surveys",
                type = SurveysPayload.objectType
            )
                .selections(__surveys)
                .build()
        )
    }
}
