/*
 * Describes one GraphQL query that fetches the current user's account, grocery, reward, payment,
 * configuration, discount, checkpoint, feature and survey data in a single request, and models its
 * response. A client reads the identifier, document text, name, root field and response adapter
 * from a GetCurrentUser instance, and calls serializeVariables to send the optional features
 * input. GetCurrentUser_ResponseAdapter parses the reply into Data, whose nine nullable fields
 * each hold a small wrapper pairing __typename with a fragment type. Two of those wrappers hold
 * lists instead. Every class defines value equality, hashing and toString over all of its fields,
 * so parsed responses can be compared by content.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.GetCurrentUser_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiConfiguration
import com.fenbenix.chevron.fragment.ApiDiscountCheckpoints
import com.fenbenix.chevron.fragment.ApiDiscountSettings
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.fragment.ApiGroceryInfo
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.fragment.ApiSurvey
import com.fenbenix.chevron.fragment.ApiUserInfo
import com.fenbenix.chevron.fragment.ApiUserRewardData
import com.fenbenix.chevron.type.FeaturesInput
import com.fenbenix.chevron.type.adapter.FeaturesInput_InputAdapter

/**
 * The single input only feeds the features(input: $input) selection in the document. Optional
 * separates three cases: Absent, where the variable is left out; Present(null), where null is
 * sent; and Present(value), where the value is sent.
 */
class GetCurrentUser(
  val input: Optional<FeaturesInput?>
) : Query<GetCurrentUser.Data> {

  /**
   * Reads the companion constant, so every instance reports the same identifier regardless of its
   * input.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Writes at most the one input variable. For example, Optional.Absent writes nothing, so $input
   * stays unset, while Optional.present(null) writes the key input with a JSON null. The
   * withDefaultValues flag plays no part in what is written here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The input variable is only written when a value is present
    if (input is Optional.Present) {
      // The key is written before the value because the writer expects a name ahead of each value
      // inside the variables object. The adapter chain then works inside out: present() unwraps
      // the Optional, nullable() turns a null into a JSON null, and obj(false) writes a
      // FeaturesInput as a JSON object.
      writer.name("input")
      // The is-check above smart-casts input to the Present<FeaturesInput?> type that the adapter
      // chain's toJson expects.
      FeaturesInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, input)
    }
  }

  /**
   * Identity is decided by input alone, since the operation text and name are constants. Two
   * queries built with equal inputs are therefore interchangeable as keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetCurrentUser) {
      return false
    }
    // Delegates to Optional equality, which treats Absent and Present(null) as different values.
    // Queries built from those two cases are therefore unequal.
    if (input != other.input) {
      return false
    }
    return true
  }

  /**
   * Uses the input's hash directly, which keeps it consistent with equals. Equal inputs yield
   * equal hashes.
   */
  override fun hashCode(): Int {
    return input.hashCode()
  }

  /**
   * Describes the response root as a field named data whose type is the schema's Query type. The
   * selections in the document hang from this root.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  /**
   * Each response is parsed through this adapter into the Data tree below. Every nested wrapper is
   * built from the fields the document selects.
   */
  override fun adapter(): ObjectAdapter<Data> = GetCurrentUser_ResponseAdapter.Data.obj(false)

  /**
   * Returns the full query text, followed by every fragment it references, including the nested
   * ones used only inside ApiConfiguration and ApiDiscountCheckpoints.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "GetCurrentUser(input=$input)"

  /**
   * Holds one property per top-level selection, in document order. Each is nullable, so the
   * response can carry null for any one of them while the others stay populated.
   */
  class Data(
    val user: User?,
    val userGrocery: UserGrocery?,
    val userRewardData: UserRewardData?,
    val userPaymentMethods: UserPaymentMethods?,
    val configuration: Configuration?,
    val discountConfig: DiscountConfig?,
    val checkpoints: Checkpoints?,
    val features: Features?,
    val surveys: Surveys?
  ) : Query.Data {
    /**
     * Compares the nine fields in declaration order and returns false at the first mismatch. A
     * null field equals only a null field.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (user != other.user) {
        return false
      }
      if (userGrocery != other.userGrocery) {
        return false
      }
      if (userRewardData != other.userRewardData) {
        return false
      }
      if (userPaymentMethods != other.userPaymentMethods) {
        return false
      }
      if (configuration != other.configuration) {
        return false
      }
      if (discountConfig != other.discountConfig) {
        return false
      }
      if (checkpoints != other.checkpoints) {
        return false
      }
      if (features != other.features) {
        return false
      }
      if (surveys != other.surveys) {
        return false
      }
      return true
    }

    /**
     * Folds the fields into the hash with a factor of 31, counting null as 0. For example, if only
     * surveys is non-null with hash h, the result is h. If only user is non-null with hash u, the
     * result is u times 31 to the eighth power, with Int overflow wrapping silently. If every
     * field is null, the result is 0.
     */
    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + (user?.hashCode() ?: 0)
      _hashCode = 31 * _hashCode + (userGrocery?.hashCode() ?: 0)
      _hashCode = 31 * _hashCode + (userRewardData?.hashCode() ?: 0)
      _hashCode = 31 * _hashCode + (userPaymentMethods?.hashCode() ?: 0)
      _hashCode = 31 * _hashCode + (configuration?.hashCode() ?: 0)
      _hashCode = 31 * _hashCode + (discountConfig?.hashCode() ?: 0)
      _hashCode = 31 * _hashCode + (checkpoints?.hashCode() ?: 0)
      _hashCode = 31 * _hashCode + (features?.hashCode() ?: 0)
      _hashCode = 31 * _hashCode + (surveys?.hashCode() ?: 0)
      return _hashCode
    }

    /**
     * Nested wrappers print through their own toString, so the output spells out the whole
     * response tree.
     */
    override fun toString(): String =
        "Data(user=$user, userGrocery=$userGrocery, userRewardData=$userRewardData, userPaymentMethods=$userPaymentMethods, configuration=$configuration, discountConfig=$discountConfig, checkpoints=$checkpoints, features=$features, surveys=$surveys)"
  }

  /**
   * Both properties are non-null, so a User object exists only when the server returns a user
   * object; a null user is carried as Data.user being null. The __typename property records the
   * concrete GraphQL type returned.
   */
  class User(
    val __typename: String,
    val apiUserInfo: ApiUserInfo
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is User) {
        return false
      }
      // The type name is checked before the fragment. Two wrappers with equal fragment contents
      // but different concrete types are unequal.
      if (__typename != other.__typename) {
        return false
      }
      if (apiUserInfo != other.apiUserInfo) {
        return false
      }
      return true
    }

    /**
     * Combines the hashes as 31 times the __typename hash plus the fragment hash. The same pattern
     * is used by every two-field wrapper in this file.
     */
    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + __typename.hashCode()
      _hashCode = 31 * _hashCode + apiUserInfo.hashCode()
      return _hashCode
    }

    override fun toString(): String = "User(__typename=$__typename, apiUserInfo=$apiUserInfo)"
  }

  /**
   * Carries the ApiGroceryInfo fragment selected on the userGrocery field, together with its
   * concrete type name.
   */
  class UserGrocery(
    val __typename: String,
    val apiGroceryInfo: ApiGroceryInfo
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UserGrocery) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (apiGroceryInfo != other.apiGroceryInfo) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + __typename.hashCode()
      _hashCode = 31 * _hashCode + apiGroceryInfo.hashCode()
      return _hashCode
    }

    override fun toString(): String = "UserGrocery(__typename=$__typename, apiGroceryInfo=$apiGroceryInfo)"
  }

  /**
   * Carries the ApiUserRewardData fragment together with its concrete type name. That fragment
   * includes the notification and fuel rollback voucher sub-selections.
   */
  class UserRewardData(
    val __typename: String,
    val apiUserRewardData: ApiUserRewardData
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UserRewardData) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (apiUserRewardData != other.apiUserRewardData) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + __typename.hashCode()
      _hashCode = 31 * _hashCode + apiUserRewardData.hashCode()
      return _hashCode
    }

    override fun toString(): String = "UserRewardData(__typename=$__typename, apiUserRewardData=$apiUserRewardData)"
  }

  /**
   * The nesting mirrors the document, where userPaymentMethods is called with the literal argument
   * fetchGiftCardBalance: false and contains a userPaymentMethods list. Callers cannot change that
   * argument through input. Neither the list nor its elements are nullable.
   */
  class UserPaymentMethods(
    val userPaymentMethods: List<UserPaymentMethod>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UserPaymentMethods) {
        return false
      }
      // List equality compares elements pairwise and in order. The same methods in a
      // different order are therefore unequal, and an empty list is not equal to a null wrapper.
      if (userPaymentMethods != other.userPaymentMethods) {
        return false
      }
      return true
    }

    /**
     * A list's hash depends on element order, matching the order-sensitive equals above. An empty
     * list hashes to 1, so the wrapper's hash is also 1.
     */
    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + userPaymentMethods.hashCode()
      return _hashCode
    }

    override fun toString(): String = "UserPaymentMethods(userPaymentMethods=$userPaymentMethods)"
  }

  /**
   * Holds one entry of the payment-method list, pairing the concrete type name with the
   * ApiPayMethod fragment.
   */
  class UserPaymentMethod(
    val __typename: String,
    val apiPayMethod: ApiPayMethod
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UserPaymentMethod) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (apiPayMethod != other.apiPayMethod) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + __typename.hashCode()
      _hashCode = 31 * _hashCode + apiPayMethod.hashCode()
      return _hashCode
    }

    override fun toString(): String = "UserPaymentMethod(__typename=$__typename, apiPayMethod=$apiPayMethod)"
  }

  /**
   * Wraps the ApiConfiguration fragment, whose selection in the document pulls in further nested
   * fragments. These cover card limits, feature flags, payment method rules, terms, security keys
   * and store settings.
   */
  class Configuration(
    val __typename: String,
    val apiConfiguration: ApiConfiguration
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Configuration) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (apiConfiguration != other.apiConfiguration) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + __typename.hashCode()
      _hashCode = 31 * _hashCode + apiConfiguration.hashCode()
      return _hashCode
    }

    override fun toString(): String = "Configuration(__typename=$__typename, apiConfiguration=$apiConfiguration)"
  }

  /**
   * Carries the ApiDiscountSettings fragment, which lists payment discounts, selected on the
   * discountConfig field.
   */
  class DiscountConfig(
    val __typename: String,
    val apiDiscountSettings: ApiDiscountSettings
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is DiscountConfig) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (apiDiscountSettings != other.apiDiscountSettings) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + __typename.hashCode()
      _hashCode = 31 * _hashCode + apiDiscountSettings.hashCode()
      return _hashCode
    }

    override fun toString(): String = "DiscountConfig(__typename=$__typename, apiDiscountSettings=$apiDiscountSettings)"
  }

  /**
   * Carries the ApiDiscountCheckpoints fragment, whose nested list uses the
   * ApiRewardDiscountCheckpoint fragment.
   */
  class Checkpoints(
    val __typename: String,
    val apiDiscountCheckpoints: ApiDiscountCheckpoints
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Checkpoints) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (apiDiscountCheckpoints != other.apiDiscountCheckpoints) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + __typename.hashCode()
      _hashCode = 31 * _hashCode + apiDiscountCheckpoints.hashCode()
      return _hashCode
    }

    override fun toString(): String = "Checkpoints(__typename=$__typename, apiDiscountCheckpoints=$apiDiscountCheckpoints)"
  }

  /**
   * This is the only selection that takes the $input variable. When input is Absent, the features
   * field is requested with no value bound to its argument.
   */
  class Features(
    val __typename: String,
    val apiFeatures: ApiFeatures
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Features) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (apiFeatures != other.apiFeatures) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + __typename.hashCode()
      _hashCode = 31 * _hashCode + apiFeatures.hashCode()
      return _hashCode
    }

    override fun toString(): String = "Features(__typename=$__typename, apiFeatures=$apiFeatures)"
  }

  /**
   * The nesting mirrors the document's surveys { surveys { ... } } selection. The list type allows
   * no null elements, and an empty list is a valid value.
   */
  class Surveys(
    val surveys: List<Survey>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Surveys) {
        return false
      }
      // Comparison is element by element and in order. The same surveys in a different order make
      // two wrappers unequal.
      if (surveys != other.surveys) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + surveys.hashCode()
      return _hashCode
    }

    override fun toString(): String = "Surveys(surveys=$surveys)"
  }

  /**
   * Holds one survey entry, pairing the concrete type name with the ApiSurvey fragment, which
   * includes options and value configuration.
   */
  class Survey(
    val __typename: String,
    val apiSurvey: ApiSurvey
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Survey) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (apiSurvey != other.apiSurvey) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _hashCode = 0
      _hashCode = 31 * _hashCode + __typename.hashCode()
      _hashCode = 31 * _hashCode + apiSurvey.hashCode()
      return _hashCode
    }

    override fun toString(): String = "Survey(__typename=$__typename, apiSurvey=$apiSurvey)"
  }

  /**
   * Holds the constants that every instance shares. Inside the document string, ${'$'} inserts a
   * literal dollar sign, so $input reaches the server as a GraphQL variable and is not read as a
   * Kotlin template.
   */
  companion object {
    /**
     * Returned unchanged by id(). Its characters carry no meaning that this class reads.
     */
    val OPERATION_ID: String =
        "bc9faab445b9ba017968fc138e34ea7460baba6e3b8d1e35f03cc600afb436b1"

    /**
     * The GraphQL query document.
     */
    val OPERATION_DOCUMENT: String =
        "query GetCurrentUser(${'$'}input: FeaturesInput) { user { __typename ...ApiUserInfo } userGrocery { __typename ...ApiGroceryInfo } userRewardData { __typename ...ApiUserRewardData } userPaymentMethods(input: { fetchGiftCardBalance: false } ) { userPaymentMethods { __typename ...ApiPayMethod } } configuration { __typename ...ApiConfiguration } discountConfig { __typename ...ApiDiscountSettings } checkpoints { __typename ...ApiDiscountCheckpoints } features(input: ${'$'}input) { __typename ...ApiFeatures } surveys { surveys { __typename ...ApiSurvey } } }  fragment ApiUserInfo on UserInfo { id createdAt phone email isPinExist isSignupCompleted privacyPolicyAgreed hasSuccessTransactions lastTransactionWasSucceeded termsAndConditionsAgreed pendingChangingPhone externalCarDevice externalWatchDevice isAgeVerified isIdentityVerified referralCode profile { firstName lastName email zipCode birthDate } preferences { receiveEmailReceipts printReceipts receiveEmailNewsAndUpdates useBiometric smsNotifications pushNotifications } }  fragment ApiGroceryInfo on UserGroceryInfo { safewayRewardsCardNumber }  fragment ApiUserRewardData on UserRewardData { rewardPoints rewardProviderMemberId rewardProviderMemberStatus notification { title message } fuelRollbackVoucher { activeDiscount availableDiscount pointCost purchaseNotification { title subtext } } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }  fragment ApiCardLimits on CardLimits { maxCountOfChevronVisaCards maxCountOfCreditCards maxCountOfGiftCards maxCountOfPlccCards }  fragment ApiFeatureFlags on FeatureFlags { securityProvider referralProgram }  fragment ApiPayMethodConfig on PaymentMethodConfiguration { availabilities { canAdd canPay canShow canRemove canPayInside paymentMethodType } summary { canAdd canPay canShow canRemove canPayInside paymentMethodGroup } forbiddenBINs }  fragment ApiTermsAndPrivacyPolicy on TermsAndPrivacyPolicy { privacyFileUrl termsFileUrl termsConditionsAndPrivacyPolicyFileUrl }  fragment ApiSecurity on Security { keys { pciZonePublicKey inAuthInternalPublicKey } }  fragment ApiStoreConfiguration on StoreConfiguration { disabledFilters requestThresholdInMilliseconds }  fragment ApiConfiguration on Configuration { maxDistanceCheckinRadius inAuthEnabled cardLimits { __typename ...ApiCardLimits } featureFlags { __typename ...ApiFeatureFlags } paymentMethods { __typename ...ApiPayMethodConfig } termsAndPrivacyPolicy { __typename ...ApiTermsAndPrivacyPolicy } xPay { googlePay { gPayMerchantId } } security { __typename ...ApiSecurity } store { __typename ...ApiStoreConfiguration } showCancelTransactionButton reward { surveyCardTitle surveyCardSubtext } payInsidePollingInterval payOutsidePollingInterval useInAuthForTransactions maxAllowedItemsPerOfferPurchase }  fragment ApiDiscountSettings on DiscountSettings { paymentDiscounts { enabled paymentMethodType description } }  fragment ApiRewardDiscountCheckpoint on RewardDiscountCheckpoint { pointsFrom discountInCents }  fragment ApiDiscountCheckpoints on Checkpoints { checkpoints { __typename ...ApiRewardDiscountCheckpoint } }  fragment ApiFeatures on Features { availabilities { featureType available } }  fragment ApiSurvey on Survey { id fieldId questionId question questionType points type options { id label } valueConfiguration { control max min unitOfMeasure } }"

    /**
     * Matches the name given after the query keyword in OPERATION_DOCUMENT, and is returned by
     * name().
     */
    val OPERATION_NAME: String = "GetCurrentUser"
  }
}
