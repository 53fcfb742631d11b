/*
 * Converts the GetLoginInfo response between JSON and its generated model classes, in both
 * directions. Data reads the seven top-level keys and hands each one to a nested adapter object.
 * Most of these nested adapters read __typename, rewind the reader, and pass the same object to an
 * adapter from the fragment package, which reads the rest. UserPaymentMethods is the exception: it
 * only holds a list whose elements use that two-pass pattern. Writing mirrors reading, and any
 * adapter that rewinds must be wrapped with obj(true) by its caller so the reader is buffered.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.fragment.ApiConfigurationImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiDiscountCheckpointsImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiDiscountSettingsImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiFeaturesImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiUserInfoImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiUserRewardDataImpl_ResponseAdapter

/**
 * Each nested object is a stateless adapter for one selection of the response, so the same
 * instance can be reused across calls.
 */
class GetLoginInfo_ResponseAdapter {

  /**
   * Reads a checkpoints object in two passes over the same JSON: first for __typename, then, after
   * a rewind, through the discount-checkpoints fragment adapter.
   */
  object Checkpoints : Adapter<com.fenbenix.chevron.GetLoginInfo.Checkpoints> {
    /**
     * __typename is the only key this adapter picks out itself; every other key in the object is
     * left for the fragment adapter.
     */
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetLoginInfo.Checkpoints {
      var typename: String? = null
      // selectName yields the position of the next key in RESPONSE_NAMES, so __typename maps to 0
      // and any other result ends the scan. If __typename appears twice, the later value
      // overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      // Moves the reader back to the start of this object so the fragment adapter sees every key.
      // This needs a buffered reader, which is why Data wraps this adapter with obj(true).
      reader.rewind()
      val discountCheckpoints = ApiDiscountCheckpointsImpl_ResponseAdapter.ApiDiscountCheckpoints.fromJson(reader, customScalarAdapters)

      // An absent __typename fails through missingField instead of producing a model with a null
      // type name.
      return com.fenbenix.chevron.GetLoginInfo.Checkpoints(
        __typename = typename ?: missingField(reader, "__typename"),
        apiDiscountCheckpoints = discountCheckpoints
      )
    }

    /**
     * There is no beginObject here because the obj wrapper in Data opens and closes the object.
     * The fragment adapter then appends its own keys into that object after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.GetLoginInfo.Checkpoints) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiDiscountCheckpointsImpl_ResponseAdapter.ApiDiscountCheckpoints.toJson(writer, customScalarAdapters, value.apiDiscountCheckpoints)
    }
  }

  /**
   * Uses the same two-pass pattern as Checkpoints, handing the rewound object to the configuration
   * fragment adapter.
   */
  object Configuration : Adapter<com.fenbenix.chevron.GetLoginInfo.Configuration> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetLoginInfo.Configuration {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      reader.rewind()
      val configuration = ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.fromJson(reader, customScalarAdapters)

      return com.fenbenix.chevron.GetLoginInfo.Configuration(
        __typename = typename ?: missingField(reader, "__typename"),
        apiConfiguration = configuration
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.GetLoginInfo.Configuration) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.toJson(writer, customScalarAdapters, value.apiConfiguration)
    }
  }

  /**
   * Root adapter for the response data. It never rewinds, so it maps each top-level key straight
   * to a nested adapter.
   */
  object Data : Adapter<com.fenbenix.chevron.GetLoginInfo.Data> {
    /**
     * The list order fixes the index that selectName returns for each key. For example,
     * "checkpoints" is 5 and lands in the branch that fills checkpoints, so reordering this list
     * without the when branches would route values into the wrong field.
     */
    val RESPONSE_NAMES = listOf("user", "userRewardData", "userPaymentMethods", "configuration", "discountConfig",
        "checkpoints", "features")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetLoginInfo.Data {
      var user: com.fenbenix.chevron.GetLoginInfo.User? = null
      var userRewardData: com.fenbenix.chevron.GetLoginInfo.UserRewardData? = null
      var userPaymentMethods: com.fenbenix.chevron.GetLoginInfo.UserPaymentMethods? = null
      var configuration: com.fenbenix.chevron.GetLoginInfo.Configuration? = null
      var discountConfig: com.fenbenix.chevron.GetLoginInfo.DiscountConfig? = null
      var checkpoints: com.fenbenix.chevron.GetLoginInfo.Checkpoints? = null
      var features: com.fenbenix.chevron.GetLoginInfo.Features? = null
      // Keys that are absent stay null, and no missingField check follows. A response lacking any
      // of these seven keys therefore still yields a Data with nulls in those places.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // obj(true) buffers the nested object so User can rewind inside it. nullable() turns a
            // JSON null into a Kotlin null without calling User at all.
            user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          }
          1 -> {
            userRewardData = UserRewardData.obj(true).nullable().fromJson(reader, customScalarAdapters)
          }
          2 -> {
            // This is the one unbuffered wrapper, because UserPaymentMethods reads its single key
            // without rewinding. Its list elements get their own buffering inside that adapter.
            userPaymentMethods = UserPaymentMethods.obj(false).nullable().fromJson(reader, customScalarAdapters)
          }
          3 -> {
            configuration = Configuration.obj(true).nullable().fromJson(reader, customScalarAdapters)
          }
          4 -> {
            discountConfig = DiscountConfig.obj(true).nullable().fromJson(reader, customScalarAdapters)
          }
          5 -> {
            checkpoints = Checkpoints.obj(true).nullable().fromJson(reader, customScalarAdapters)
          }
          6 -> {
            features = Features.obj(true).nullable().fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      return com.fenbenix.chevron.GetLoginInfo.Data(
        user = user,
        userRewardData = userRewardData,
        userPaymentMethods = userPaymentMethods,
        configuration = configuration,
        discountConfig = discountConfig,
        checkpoints = checkpoints,
        features = features
      )
    }

    /**
     * Writes all seven keys, using JSON null for null fields. Each obj flag matches the one used
     * by fromJson for the same key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.GetLoginInfo.Data) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("userRewardData")
      UserRewardData.obj(true).nullable().toJson(writer, customScalarAdapters, value.userRewardData)
      writer.name("userPaymentMethods")
      UserPaymentMethods.obj(false).nullable().toJson(writer, customScalarAdapters, value.userPaymentMethods)
      writer.name("configuration")
      Configuration.obj(true).nullable().toJson(writer, customScalarAdapters, value.configuration)
      writer.name("discountConfig")
      DiscountConfig.obj(true).nullable().toJson(writer, customScalarAdapters, value.discountConfig)
      writer.name("checkpoints")
      Checkpoints.obj(true).nullable().toJson(writer, customScalarAdapters, value.checkpoints)
      writer.name("features")
      Features.obj(true).nullable().toJson(writer, customScalarAdapters, value.features)
    }
  }

  /**
   * A two-pass wrapper like Checkpoints; after the rewind, the discount-settings fragment adapter
   * reads the whole object.
   */
  object DiscountConfig : Adapter<com.fenbenix.chevron.GetLoginInfo.DiscountConfig> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetLoginInfo.DiscountConfig {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      reader.rewind()
      val discountSettings = ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.fromJson(reader, customScalarAdapters)

      return com.fenbenix.chevron.GetLoginInfo.DiscountConfig(
        __typename = typename ?: missingField(reader, "__typename"),
        apiDiscountSettings = discountSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.GetLoginInfo.DiscountConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.toJson(writer, customScalarAdapters, value.apiDiscountSettings)
    }
  }

  /**
   * A two-pass wrapper for the features fragment, following the same order of typename scan, then
   * rewind, then fragment read.
   */
  object Features : Adapter<com.fenbenix.chevron.GetLoginInfo.Features> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetLoginInfo.Features {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      reader.rewind()
      val features = ApiFeaturesImpl_ResponseAdapter.ApiFeatures.fromJson(reader, customScalarAdapters)

      return com.fenbenix.chevron.GetLoginInfo.Features(
        __typename = typename ?: missingField(reader, "__typename"),
        apiFeatures = features
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.GetLoginInfo.Features) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiFeaturesImpl_ResponseAdapter.ApiFeatures.toJson(writer, customScalarAdapters, value.apiFeatures)
    }
  }

  /**
   * A two-pass wrapper for the user-info fragment. Its __typename is required, although Data still
   * allows the whole user object to be null.
   */
  object User : Adapter<com.fenbenix.chevron.GetLoginInfo.User> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetLoginInfo.User {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      reader.rewind()
      val userInfo = ApiUserInfoImpl_ResponseAdapter.ApiUserInfo.fromJson(reader, customScalarAdapters)

      return com.fenbenix.chevron.GetLoginInfo.User(
        __typename = typename ?: missingField(reader, "__typename"),
        apiUserInfo = userInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.GetLoginInfo.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiUserInfoImpl_ResponseAdapter.ApiUserInfo.toJson(writer, customScalarAdapters, value.apiUserInfo)
    }
  }

  /**
   * Reads one list element: __typename first, then the pay-method fragment over the rewound
   * element. The list adapter below wraps it with obj(true) for that reason.
   */
  object UserPaymentMethod : Adapter<com.fenbenix.chevron.GetLoginInfo.UserPaymentMethod> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetLoginInfo.UserPaymentMethod {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      reader.rewind()
      val paymentMethod = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader, customScalarAdapters)

      return com.fenbenix.chevron.GetLoginInfo.UserPaymentMethod(
        __typename = typename ?: missingField(reader, "__typename"),
        apiPayMethod = paymentMethod
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.GetLoginInfo.UserPaymentMethod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters, value.apiPayMethod)
    }
  }

  /**
   * Holds the payment-method list and reads no __typename of its own, so it has no reason to
   * rewind.
   */
  object UserPaymentMethods : Adapter<com.fenbenix.chevron.GetLoginInfo.UserPaymentMethods> {
    val RESPONSE_NAMES = listOf("userPaymentMethods")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetLoginInfo.UserPaymentMethods {
      var userPaymentMethods: List<com.fenbenix.chevron.GetLoginInfo.UserPaymentMethod>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // list() reads a JSON array and decodes each element with a buffered UserPaymentMethod
            // adapter, so an empty array gives an empty list. No nullable() wrapper is applied
            // here, so unlike Data's fields this list has no null case.
            userPaymentMethods = UserPaymentMethod.obj(true).list().fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      // A response that omits the key fails through missingField instead of yielding an empty
      // list.
      return com.fenbenix.chevron.GetLoginInfo.UserPaymentMethods(
        userPaymentMethods = userPaymentMethods ?: missingField(reader, "userPaymentMethods")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.GetLoginInfo.UserPaymentMethods) {
      writer.name("userPaymentMethods")
      // Writes the list back as an array, with each element written as an object that holds
      // __typename plus the pay-method fragment's keys.
      UserPaymentMethod.obj(true).list().toJson(writer, customScalarAdapters, value.userPaymentMethods)
    }
  }

  /**
   * A two-pass wrapper for the reward-data fragment, built the same way as Checkpoints.
   */
  object UserRewardData : Adapter<com.fenbenix.chevron.GetLoginInfo.UserRewardData> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetLoginInfo.UserRewardData {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      // Without this rewind, the fragment adapter would start from wherever the scan stopped
      // instead of from the object's first key.
      reader.rewind()
      val rewardData = ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.fromJson(reader, customScalarAdapters)

      return com.fenbenix.chevron.GetLoginInfo.UserRewardData(
        __typename = typename ?: missingField(reader, "__typename"),
        apiUserRewardData = rewardData
      )
    }

    /**
     * The write order is __typename first, then the reward-data fragment's keys, all inside the
     * object that the obj wrapper in Data opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.GetLoginInfo.UserRewardData) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.toJson(writer, customScalarAdapters, value.apiUserRewardData)
    }
  }
}
