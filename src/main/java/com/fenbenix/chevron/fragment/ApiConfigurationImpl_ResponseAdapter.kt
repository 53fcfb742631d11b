/*
 * Converts the ApiConfiguration fragment and its nested objects between JSON and their Kotlin
 * model classes, with one stateless Adapter object per JSON object type. The top adapter reads the
 * flat configuration fields itself and hands each nested object to the matching adapter below,
 * wrapped by obj and, where the field may be null, by nullable. Six nested adapters read only
 * __typename themselves, then rewind the reader and let a fragment adapter from another file parse
 * the same object again, which is why each of them is reached here through obj(true). Required
 * fields that never arrive are reported through missingField, but only after their whole object
 * has been read.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Holds only adapter objects whose sole state is a fixed name list, so every adapter can be shared
 * across calls and readers.
 */
object ApiConfigurationImpl_ResponseAdapter {

  object ApiConfiguration : Adapter<com.fenbenix.chevron.fragment.ApiConfiguration> {
    /**
     * Keys may arrive in any order, so each one is held in a nullable local until the loop ends. A
     * key that appears twice is assigned twice, and the later value wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiConfiguration {
      var _maxDistanceCheckinRadius: Int? = null
      var _inAuthEnabled: Boolean? = null
      var _cardLimits: com.fenbenix.chevron.fragment.ApiConfiguration.CardLimits? = null
      var _featureFlags: com.fenbenix.chevron.fragment.ApiConfiguration.FeatureFlags? = null
      var _paymentMethods: com.fenbenix.chevron.fragment.ApiConfiguration.PaymentMethods? = null
      var _termsAndPrivacyPolicy: com.fenbenix.chevron.fragment.ApiConfiguration.TermsAndPrivacyPolicy? = null
      var _xPay: com.fenbenix.chevron.fragment.ApiConfiguration.XPay? = null
      var _security: com.fenbenix.chevron.fragment.ApiConfiguration.Security? = null
      var _store: com.fenbenix.chevron.fragment.ApiConfiguration.Store? = null
      var _showCancelTransactionButton: Boolean? = null
      var _reward: com.fenbenix.chevron.fragment.ApiConfiguration.Reward? = null
      var _payInsidePollingInterval: Int? = null
      var _payOutsidePollingInterval: Int? = null
      var _useInAuthForTransactions: Boolean? = null
      var _maxAllowedItemsPerOfferPurchase: Int? = null
      // selectName gives the position of the current key in RESPONSE_NAMES, so the when branches
      // must stay in step with that list. For example, the key "xPay" gives 6. Any other result
      // ends the loop, and fields that never appeared stay null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Fields read with Nullable* adapters accept JSON null and stay optional in the model.
          // Fields read with the plain Int or Boolean adapters are required and are checked after
          // the loop.
          0 -> _maxDistanceCheckinRadius = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _inAuthEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so the CardLimits adapter can rewind over it.
          // nullable turns a JSON null into a null value before it reaches that adapter.
          2 -> _cardLimits = CardLimits.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _featureFlags = FeatureFlags.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _paymentMethods = PaymentMethods.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _termsAndPrivacyPolicy = TermsAndPrivacyPolicy.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // XPay and its GooglePay child never rewind, so they are read unbuffered with
          // obj(false).
          6 -> _xPay = XPay.obj(false).nullable().fromJson(reader, customScalarAdapters)
          7 -> _security = Security.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // store and reward have no nullable wrapper, so only a JSON object is accepted for them.
          // A missing key is caught by the checks below.
          8 -> _store = Store.obj(true).fromJson(reader, customScalarAdapters)
          9 -> _showCancelTransactionButton = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _reward = Reward.obj(false).fromJson(reader, customScalarAdapters)
          11 -> _payInsidePollingInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> _payOutsidePollingInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _useInAuthForTransactions = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _maxAllowedItemsPerOfferPurchase = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only after the loop, because their keys may come in any order.
      // The first one still null makes missingField throw, so the constructor never receives null
      // for them. Example: a payload with inAuthEnabled, store and reward but no
      // maxAllowedItemsPerOfferPurchase passes three checks and fails at the fourth.
      val _inAuthEnabled_safe: Boolean = _inAuthEnabled ?: missingField(reader, "inAuthEnabled")
      val _store_safe: com.fenbenix.chevron.fragment.ApiConfiguration.Store = _store ?: missingField(reader, "store")
      val _reward_safe: com.fenbenix.chevron.fragment.ApiConfiguration.Reward = _reward ?: missingField(reader, "reward")
      val _maxAllowedItemsPerOfferPurchase_safe: Int = _maxAllowedItemsPerOfferPurchase ?: missingField(reader, "maxAllowedItemsPerOfferPurchase")
      // Optional fields that never appeared in the JSON are passed to the model as null.
      return com.fenbenix.chevron.fragment.ApiConfiguration(
        maxDistanceCheckinRadius = _maxDistanceCheckinRadius,
        inAuthEnabled = _inAuthEnabled_safe,
        cardLimits = _cardLimits,
        featureFlags = _featureFlags,
        paymentMethods = _paymentMethods,
        termsAndPrivacyPolicy = _termsAndPrivacyPolicy,
        xPay = _xPay,
        security = _security,
        store = _store_safe,
        showCancelTransactionButton = _showCancelTransactionButton,
        reward = _reward_safe,
        payInsidePollingInterval = _payInsidePollingInterval,
        payOutsidePollingInterval = _payOutsidePollingInterval,
        useInAuthForTransactions = _useInAuthForTransactions,
        maxAllowedItemsPerOfferPurchase = _maxAllowedItemsPerOfferPurchase_safe
      )
    }

    /**
     * Writes only name/value pairs. The enclosing object is opened and closed by the caller, such
     * as the obj wrapper. Fields are written in RESPONSE_NAMES order with the same adapter and
     * wrapper each field uses in fromJson, so fromJson can read the output back.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiConfiguration
    ) {
      // Each name call must be followed by exactly one value write. Nulls are written out
      // explicitly rather than skipped, so every key is always present in the output.
      writer.name("maxDistanceCheckinRadius")
      (NullableIntAdapter).toJson(writer, customScalarAdapters, value.maxDistanceCheckinRadius)
      writer.name("inAuthEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.inAuthEnabled)
      writer.name("cardLimits")
      CardLimits.obj(true).nullable().toJson(writer, customScalarAdapters, value.cardLimits)
      writer.name("featureFlags")
      FeatureFlags.obj(true).nullable().toJson(writer, customScalarAdapters, value.featureFlags)
      writer.name("paymentMethods")
      PaymentMethods.obj(true).nullable().toJson(writer, customScalarAdapters, value.paymentMethods)
      writer.name("termsAndPrivacyPolicy")
      TermsAndPrivacyPolicy.obj(true).nullable().toJson(writer, customScalarAdapters, value.termsAndPrivacyPolicy)
      writer.name("xPay")
      XPay.obj(false).nullable().toJson(writer, customScalarAdapters, value.xPay)
      writer.name("security")
      Security.obj(true).nullable().toJson(writer, customScalarAdapters, value.security)
      writer.name("store")
      // Store is written through the buffered wrapper, matching fromJson, so its adapter can merge
      // __typename and the fragment's fields into one object.
      Store.obj(true).toJson(writer, customScalarAdapters, value.store)
      writer.name("showCancelTransactionButton")
      (NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.showCancelTransactionButton)
      writer.name("reward")
      Reward.obj(false).toJson(writer, customScalarAdapters, value.reward)
      writer.name("payInsidePollingInterval")
      (NullableIntAdapter).toJson(writer, customScalarAdapters, value.payInsidePollingInterval)
      writer.name("payOutsidePollingInterval")
      (NullableIntAdapter).toJson(writer, customScalarAdapters, value.payOutsidePollingInterval)
      writer.name("useInAuthForTransactions")
      (NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.useInAuthForTransactions)
      writer.name("maxAllowedItemsPerOfferPurchase")
      (IntAdapter).toJson(writer, customScalarAdapters, value.maxAllowedItemsPerOfferPurchase)
    }

    /**
     * The position of each entry is the index matched in fromJson. Reordering or inserting a name
     * requires renumbering the when branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("maxDistanceCheckinRadius", "inAuthEnabled",
        "cardLimits", "featureFlags", "paymentMethods", "termsAndPrivacyPolicy", "xPay", "security",
        "store", "showCancelTransactionButton", "reward", "payInsidePollingInterval", "payOutsidePollingInterval",
        "useInAuthForTransactions", "maxAllowedItemsPerOfferPurchase")
  }

  /**
   * Reward is a plain object with two required strings and no fragment, so no rewind is needed and
   * obj(false) is enough.
   */
  object Reward : Adapter<com.fenbenix.chevron.fragment.ApiConfiguration.Reward> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiConfiguration.Reward {
      var _surveyCardTitle: String? = null
      var _surveyCardSubtext: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _surveyCardTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _surveyCardSubtext = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either string is absent, missingField throws. The title is checked first, so when both
      // are missing the error names surveyCardTitle.
      val _surveyCardTitle_safe: String = _surveyCardTitle ?: missingField(reader, "surveyCardTitle")
      val _surveyCardSubtext_safe: String = _surveyCardSubtext ?: missingField(reader, "surveyCardSubtext")
      return com.fenbenix.chevron.fragment.ApiConfiguration.Reward(
        surveyCardTitle = _surveyCardTitle_safe,
        surveyCardSubtext = _surveyCardSubtext_safe
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiConfiguration.Reward
    ) {
      writer.name("surveyCardTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.surveyCardTitle)
      writer.name("surveyCardSubtext")
      StringAdapter.toJson(writer, customScalarAdapters, value.surveyCardSubtext)
    }

    val RESPONSE_NAMES: List<String> = listOf("surveyCardTitle", "surveyCardSubtext")
  }

  object PaymentMethods : Adapter<com.fenbenix.chevron.fragment.ApiConfiguration.PaymentMethods> {
    /**
     * Reads in two passes: the first picks out __typename, and the second lets the fragment
     * adapter read the whole object again.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiConfiguration.PaymentMethods {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind moves the reader back to the start of this object, so the fragment adapter sees
      // every field, including ones the first pass passed over. This relies on the buffered reader
      // that obj(true) provides.
      reader.rewind()
      val apiPayMethodConfig = ApiPayMethodConfigImpl_ResponseAdapter.ApiPayMethodConfig.fromJson(reader, customScalarAdapters)
      // The typename check runs after the fragment read, so a parse error inside the fragment is
      // raised before a missing __typename is reported.
      if (typename == null) {
        return missingField(reader, "__typename")
      }
      return com.fenbenix.chevron.fragment.ApiConfiguration.PaymentMethods(typename, apiPayMethodConfig)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiConfiguration.PaymentMethods
    ) {
      // __typename goes first. The fragment adapter then writes its own fields into the same open
      // object, giving the single flat object that fromJson expects.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiPayMethodConfigImpl_ResponseAdapter.ApiPayMethodConfig.toJson(writer, customScalarAdapters, value.apiPayMethodConfig)
    }

    /**
     * Only __typename is selected here; every other field is left for the fragment adapter after
     * the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Follows the same two-pass pattern as PaymentMethods, with the object parsed by
   * ApiTermsAndPrivacyPolicyImpl_ResponseAdapter.
   */
  object TermsAndPrivacyPolicy : Adapter<com.fenbenix.chevron.fragment.ApiConfiguration.TermsAndPrivacyPolicy> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiConfiguration.TermsAndPrivacyPolicy {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment adapter would start after the keys the first pass
      // already consumed.
      reader.rewind()
      val apiTermsAndPrivacyPolicy = ApiTermsAndPrivacyPolicyImpl_ResponseAdapter.ApiTermsAndPrivacyPolicy.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        return missingField(reader, "__typename")
      }
      return com.fenbenix.chevron.fragment.ApiConfiguration.TermsAndPrivacyPolicy(typename, apiTermsAndPrivacyPolicy)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiConfiguration.TermsAndPrivacyPolicy
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiTermsAndPrivacyPolicyImpl_ResponseAdapter.ApiTermsAndPrivacyPolicy.toJson(writer, customScalarAdapters, value.apiTermsAndPrivacyPolicy)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Follows the same two-pass pattern, with the parsed fragment kept as apiStoreConfiguration.
   * Store is the only such object the top adapter requires.
   */
  object Store : Adapter<com.fenbenix.chevron.fragment.ApiConfiguration.Store> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiConfiguration.Store {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val apiStoreConfiguration = ApiStoreConfigurationImpl_ResponseAdapter.ApiStoreConfiguration.fromJson(reader, customScalarAdapters)
      // A store object without __typename fails here even though the fragment itself parsed.
      if (typename == null) {
        return missingField(reader, "__typename")
      }
      return com.fenbenix.chevron.fragment.ApiConfiguration.Store(typename, apiStoreConfiguration)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiConfiguration.Store
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiStoreConfigurationImpl_ResponseAdapter.ApiStoreConfiguration.toJson(writer, customScalarAdapters, value.apiStoreConfiguration)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * XPay has no required fields. An object with no googlePay key, or with googlePay set to null,
   * yields XPay(googlePay = null).
   */
  object XPay : Adapter<com.fenbenix.chevron.fragment.ApiConfiguration.XPay> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiConfiguration.XPay {
      var _googlePay: com.fenbenix.chevron.fragment.ApiConfiguration.GooglePay? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The googlePay value may be null, but if it is an object it must be complete; see
          // GooglePay.
          0 -> _googlePay = GooglePay.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.fragment.ApiConfiguration.XPay(
        googlePay = _googlePay
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiConfiguration.XPay
    ) {
      writer.name("googlePay")
      GooglePay.obj(false).nullable().toJson(writer, customScalarAdapters, value.googlePay)
    }

    val RESPONSE_NAMES: List<String> = listOf("googlePay")
  }

  /**
   * GooglePay is a plain object with one required string and no typename pass.
   */
  object GooglePay : Adapter<com.fenbenix.chevron.fragment.ApiConfiguration.GooglePay> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiConfiguration.GooglePay {
      var _gPayMerchantId: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _gPayMerchantId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A googlePay object without gPayMerchantId makes missingField throw, which fails the XPay
      // and whole-configuration reads that contain it.
      val _gPayMerchantId_safe: String = _gPayMerchantId ?: missingField(reader, "gPayMerchantId")
      return com.fenbenix.chevron.fragment.ApiConfiguration.GooglePay(
        gPayMerchantId = _gPayMerchantId_safe
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiConfiguration.GooglePay
    ) {
      writer.name("gPayMerchantId")
      StringAdapter.toJson(writer, customScalarAdapters, value.gPayMerchantId)
    }

    val RESPONSE_NAMES: List<String> = listOf("gPayMerchantId")
  }

  /**
   * Follows the same two-pass pattern, with the fragment read by
   * ApiFeatureFlagsImpl_ResponseAdapter. It is reached through obj(true) and nullable, so a null
   * featureFlags never gets here.
   */
  object FeatureFlags : Adapter<com.fenbenix.chevron.fragment.ApiConfiguration.FeatureFlags> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiConfiguration.FeatureFlags {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This needs the buffered reader from obj(true). Switching the top adapter to obj(false) for
      // this field would leave nothing to rewind over.
      reader.rewind()
      val apiFeatureFlags = ApiFeatureFlagsImpl_ResponseAdapter.ApiFeatureFlags.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        return missingField(reader, "__typename")
      }
      return com.fenbenix.chevron.fragment.ApiConfiguration.FeatureFlags(typename, apiFeatureFlags)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiConfiguration.FeatureFlags
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiFeatureFlagsImpl_ResponseAdapter.ApiFeatureFlags.toJson(writer, customScalarAdapters, value.apiFeatureFlags)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Follows the same two-pass pattern, with the fragment read by
   * ApiCardLimitsImpl_ResponseAdapter.
   */
  object CardLimits : Adapter<com.fenbenix.chevron.fragment.ApiConfiguration.CardLimits> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiConfiguration.CardLimits {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val apiCardLimits = ApiCardLimitsImpl_ResponseAdapter.ApiCardLimits.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        return missingField(reader, "__typename")
      }
      return com.fenbenix.chevron.fragment.ApiConfiguration.CardLimits(typename, apiCardLimits)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiConfiguration.CardLimits
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename within the same object, mirroring the single
      // object read by fromJson.
      ApiCardLimitsImpl_ResponseAdapter.ApiCardLimits.toJson(writer, customScalarAdapters, value.apiCardLimits)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Follows the same two-pass pattern, with the fragment read by ApiSecurityImpl_ResponseAdapter.
   * security is optional at the top level, so a JSON null there never reaches this adapter.
   */
  object Security : Adapter<com.fenbenix.chevron.fragment.ApiConfiguration.Security> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiConfiguration.Security {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The fragment adapter reads from the rewound start of the object, so __typename is visible
      // to it as well.
      val apiSecurity = ApiSecurityImpl_ResponseAdapter.ApiSecurity.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        return missingField(reader, "__typename")
      }
      return com.fenbenix.chevron.fragment.ApiConfiguration.Security(typename, apiSecurity)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiConfiguration.Security
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiSecurityImpl_ResponseAdapter.ApiSecurity.toJson(writer, customScalarAdapters, value.apiSecurity)
    }

    /**
     * As in the other typename-only adapters, this list must keep __typename at index 0 to match
     * the single when branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
