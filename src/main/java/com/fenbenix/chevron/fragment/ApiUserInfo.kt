/*
 * Holds one user's account record as Apollo GraphQL fragment data, with contact details, agreement
 * and verification flags, linked device types, and nested profile and preference values; the types
 * carry no logic.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.ExternalCarDeviceType
import com.fenbenix.chevron.type.ExternalWatchDeviceType
import java.util.Date

/**
 * Only pendingChangingPhone among its own fields may be null.
 */
data class ApiUserInfo(
  val id: String,
  val createdAt: Date,
  val phone: String,
  val email: String,
  val isPinExist: Boolean,
  val isSignupCompleted: Boolean,
  val privacyPolicyAgreed: Boolean,
  val hasSuccessTransactions: Boolean,
  val lastTransactionWasSucceeded: Boolean,
  val termsAndConditionsAgreed: Boolean,
  val pendingChangingPhone: String?,
  val externalCarDevice: ExternalCarDeviceType,
  val externalWatchDevice: ExternalWatchDeviceType,
  val isAgeVerified: Boolean,
  val isIdentityVerified: Boolean,
  val referralCode: String,
  val profile: Profile,
  val preferences: Preferences
) : Fragment.Data {
  /**
   * This email is a separate field from the top-level email; zipCode and birthDate may be null.
   */
  data class Profile(
    val firstName: String,
    val lastName: String,
    val email: String,
    val zipCode: String?,
    val birthDate: Date?
  )

  /**
   * useBiometric is the only nullable preference, so null is a third state beside true and false.
   */
  data class Preferences(
    val receiveEmailReceipts: Boolean,
    val printReceipts: Boolean,
    val receiveEmailNewsAndUpdates: Boolean,
    val useBiometric: Boolean?,
    val smsNotifications: Boolean,
    val pushNotifications: Boolean
  )
}
