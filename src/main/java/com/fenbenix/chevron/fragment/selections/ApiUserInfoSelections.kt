/*
 * Defines the Apollo compiled selection sets used to read a user record. userFields is the
 * top-level selection. It nests personalInfoFields under profile and preferenceFields under
 * preferences. Kotlin initializes object properties in textual order, so both nested lists must
 * stay declared above userFields. Without that order, userFields would embed null selection lists.
 * Fields built with notNull() are non-null in this description.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.ExternalCarDeviceType
import com.fenbenix.chevron.type.ExternalWatchDeviceType
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.Profile
import com.fenbenix.chevron.type.UserPreferencesType
import apollo.fields.GraphqlUtils

object ApiUserInfoSelections {
  /**
   * Profile selection: the name and email fields are required strings, and birthDate is an
   * optional CustomDateTime with no notNull().
   */
  @JvmField
  val personalInfoFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "firstName", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastName", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "email", type=GraphQLString.type.notNull()
    ).build(),
    GraphqlUtils.buildField("zipCode", GraphQLString.type),
    CompiledField.Builder(
      name = "birthDate", type=CustomDateTime.type
    ).build()
  )
  /**
   * Preference flags. Every flag except useBiometric is built with a non-null Boolean type;
   * useBiometric goes through GraphqlUtils.buildField instead.
   */
  @JvmField
  val preferenceFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "receiveEmailReceipts",
      type=GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "printReceipts", type=GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "receiveEmailNewsAndUpdates",
      type=GraphQLBoolean.type.notNull()
    ).build(),
    GraphqlUtils.buildField("useBiometric", GraphQLBoolean.type),
    CompiledField.Builder(
      name = "smsNotifications",
      type=GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pushNotifications",
      type=GraphQLBoolean.type.notNull()
    ).build()
  )
  /**
   * email is selected both here and inside profile, so one response carries it at two paths.
   * profile and preferences are non-null object fields, and each reads its fields only through the
   * nested list passed to selections().
   */
  @JvmField
  val userFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "id", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt", type=CustomDateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "phone", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "email", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPinExist", type=GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSignupCompleted", type=GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "privacyPolicyAgreed",
      type=GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasSuccessTransactions",
      type=GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastTransactionWasSucceeded",
      type=GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "termsAndConditionsAgreed",
      type=GraphQLBoolean.type.notNull()
    ).build(),
    GraphqlUtils.buildField("pendingChangingPhone", GraphQLString.type),
    CompiledField.Builder(
      name = "externalCarDevice",
      type=ExternalCarDeviceType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "externalWatchDevice",
      type=ExternalWatchDeviceType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isAgeVerified", type=GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isIdentityVerified",
      type=GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "referralCode", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profile", type=Profile.type.notNull()
    ).selections(personalInfoFields).build(),
    CompiledField.Builder(
      name = "preferences",
      type=UserPreferencesType.type.notNull()
    ).selections(preferenceFields).build()
  )
}
