/*
 * Describes, as Apollo compiled selection trees, which fields are requested for a user's reward
 * data, so responses can be read and normalized against them. Two leaf lists of non-null strings
 * come first, then a reward list that nests one of them under purchaseNotification, then the
 * top-level list that nests the other two under notification and fuelRollbackVoucher. Kotlin runs
 * these object property initializers top to bottom, so each nested list must be declared before
 * the list that reads it.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.FuelRollbackVoucher
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.NotificationContent
import com.fenbenix.chevron.type.UserRewardDataNotification

public object ApiUserRewardDataSelections {
    @JvmField
    public val notificationFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "title", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "message", 
            type = GraphQLString.type.notNull()
        ).build()
    )

    @JvmField
    public val titleSubtextFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "title", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "subtext", 
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * activeDiscount and the two scalarField entries are nullable Int fields; purchaseNotification
     * is an object field whose subfields come from titleSubtextFields.
     */
    @JvmField
    public val rewardFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "activeDiscount", 
            type = GraphQLInt.type
        ).build(),
        GraphqlUtils.scalarField(
            name = "availableDiscount", 
            type = GraphQLInt.type
        ),
        GraphqlUtils.scalarField(
            name = "pointCost", 
            type = GraphQLInt.type
        ),
        run {
            val builder = CompiledField.Builder(
                name = "purchaseNotification", 
                type = NotificationContent.type
            )
            // titleSubtextFields is already set here only because it is declared above; moving it
            // below rewardFields would read the field before it is initialized.
            builder.selections(titleSubtextFields)
            builder.build()
        }
    )

    /**
     * rewardPoints, rewardProviderMemberId and rewardProviderMemberStatus are wrapped in notNull,
     * while the notification and fuelRollbackVoucher object fields keep nullable types.
     */
    @JvmField
    public val userRewardDataFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "rewardPoints", 
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "rewardProviderMemberId", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "rewardProviderMemberStatus", 
            type = GraphQLString.type.notNull()
        ).build(),
        run {
            val builder = CompiledField.Builder(
                name = "notification", 
                type = UserRewardDataNotification.type
            )
            builder.selections(notificationFields)
            builder.build()
        },
        run {
            val builder = CompiledField.Builder(
                name = "fuelRollbackVoucher", 
                type = FuelRollbackVoucher.type
            )
            // fuelRollbackVoucher reuses rewardFields, so its selection includes the three
            // discount and cost fields and the nested purchaseNotification title and subtext.
            builder.selections(rewardFields)
            builder.build()
        }
    )
}
