/*
 * Converts the JSON response of the GetCurrentUser query into GetCurrentUser model objects, and
 * writes those objects back to JSON. Data is the entry point: it reads nine top-level keys and
 * hands each value to a nested adapter. Most nested adapters first read only "__typename", then
 * rewind the reader and let a fragment adapter from the fragment package read the same object
 * again. That rewind only works because the caller wraps each such adapter with obj(true), which
 * buffers the object first. UserPaymentMethods and Surveys hold required lists whose elements
 * follow the same typename-then-fragment path.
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
import com.fenbenix.chevron.GetCurrentUser
import com.fenbenix.chevron.fragment.ApiConfigurationImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiDiscountCheckpointsImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiDiscountSettingsImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiFeaturesImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiGroceryInfoImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiSurveyImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiUserInfoImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiUserRewardDataImpl_ResponseAdapter

/**
 * Holds no state and has an empty constructor. It only groups the adapter objects, which reference
 * each other by name: Data calls the nine field adapters, and the two list adapters call
 * UserPaymentMethod and Survey.
 */
class GetCurrentUser_ResponseAdapter()
{
  /**
   * Adapter for the whole query result. Every field here is nullable, so a key that is missing or
   * set to JSON null leaves its field null instead of failing.
   */
  object Data : Adapter<GetCurrentUser.Data> {
    /**
     * The position of each name in this list is the index that selectName returns in fromJson.
     * Reordering this list without reordering the when branches would send values to the wrong
     * fields.
     */
    val responseNames: List<String> = listOf("user", "userGrocery", "userRewardData", "userPaymentMethods", "configuration", "discountConfig", "checkpoints", "features", "surveys")

    /**
     * Reads keys in whatever order the server sends them, because selectName matches each name
     * against responseNames rather than relying on position.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.Data {
      var _user: GetCurrentUser.User? = null
      var _userGrocery: GetCurrentUser.UserGrocery? = null
      var _userRewardData: GetCurrentUser.UserRewardData? = null
      var _userPaymentMethods: GetCurrentUser.UserPaymentMethods? = null
      var _configuration: GetCurrentUser.Configuration? = null
      var _discountConfig: GetCurrentUser.DiscountConfig? = null
      var _checkpoints: GetCurrentUser.Checkpoints? = null
      var _features: GetCurrentUser.Features? = null
      var _surveys: GetCurrentUser.Surveys? = null
      // Keeps reading while selectName returns an index from 0 to 8; any other result exits
      // through the else branch. Because nothing is checked after the loop, a response with none
      // of these keys still produces a Data with nine nulls.
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the nested object so that User.fromJson can call rewind and read it
          // a second time. The same holds for every branch that passes true here.
          0 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _userGrocery = UserGrocery.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _userRewardData = UserRewardData.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Passes false because the UserPaymentMethods adapter never rewinds at this level. Each
          // element inside its list is buffered separately by that adapter. Surveys at index 8
          // follows the same rule.
          3 -> _userPaymentMethods = UserPaymentMethods.obj(false).nullable().fromJson(reader, customScalarAdapters)
          4 -> _configuration = Configuration.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _discountConfig = DiscountConfig.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> _checkpoints = Checkpoints.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> _features = Features.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> _surveys = Surveys.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, the input {"user": null, "features": {...}} gives user = null, a parsed
      // features value, and null for the other seven fields.
      return GetCurrentUser.Data(
        user = _user,
        userGrocery = _userGrocery,
        userRewardData = _userRewardData,
        userPaymentMethods = _userPaymentMethods,
        configuration = _configuration,
        discountConfig = _discountConfig,
        checkpoints = _checkpoints,
        features = _features,
        surveys = _surveys
      )
    }

    /**
     * Writes all nine names in a fixed order, including fields whose value is null. nullable()
     * then emits a JSON null for them, so the output always has nine keys. The obj wrappers open
     * and close each nested object, so the nested toJson methods only write names and values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.Data) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("userGrocery")
      UserGrocery.obj(true).nullable().toJson(writer, customScalarAdapters, value.userGrocery)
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
      writer.name("surveys")
      Surveys.obj(false).nullable().toJson(writer, customScalarAdapters, value.surveys)
    }
  }

  /**
   * Parses the user object in two passes: once for "__typename", and once more through the
   * ApiUserInfo fragment adapter.
   */
  object User : Adapter<GetCurrentUser.User> {
    /**
     * Lists only "__typename", so the first pass picks out that key and leaves every other field
     * to the fragment adapter.
     */
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.User {
      var _typename: String? = null
      // Ends at the first result that is not index 0.
      while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of the buffered object. Without this, the fragment
      // adapter would start where the typename loop stopped and would miss fields that came
      // earlier. It needs the obj(true) wrapper that Data supplies.
      reader.rewind()
      // The fragment adapter reads the whole object from the start, including "__typename" again
      // if its own field list asks for it.
      val _fragments = ApiUserInfoImpl_ResponseAdapter.ApiUserInfo.fromJson(reader, customScalarAdapters)
      // missingField ends parsing with an error when "__typename" was absent. The check runs after
      // the fragment pass, so an error raised inside the fragment adapter is reported first.
      if (_typename == null) missingField(reader, "__typename")

      return GetCurrentUser.User(
        __typename = _typename!!,
        apiUserInfo = _fragments
      )
    }

    /**
     * Writes "__typename" first, then lets the fragment adapter add its fields to the same open
     * JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val fragment_keys_ApiUserInfo = ApiUserInfoImpl_ResponseAdapter.ApiUserInfo.API_USER_INFO_KEYS
      ApiUserInfoImpl_ResponseAdapter.ApiUserInfo.toJson(writer, customScalarAdapters, value.apiUserInfo)
    }
  }

  /**
   * Follows the same two-pass read as User, using the ApiGroceryInfo fragment adapter. It also
   * depends on the caller buffering the object with obj(true).
   */
  object UserGrocery : Adapter<GetCurrentUser.UserGrocery> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.UserGrocery {
      var _typename: String? = null
      while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // A failure inside this fragment adapter ends the read before the "__typename" check runs.
      val _fragments = ApiGroceryInfoImpl_ResponseAdapter.ApiGroceryInfo.fromJson(reader, customScalarAdapters)
      if (_typename == null) missingField(reader, "__typename")

      return GetCurrentUser.UserGrocery(
        __typename = _typename!!,
        apiGroceryInfo = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.UserGrocery) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val fragment_keys_ApiGroceryInfo = ApiGroceryInfoImpl_ResponseAdapter.ApiGroceryInfo.RESPONSE_NAMES
      ApiGroceryInfoImpl_ResponseAdapter.ApiGroceryInfo.toJson(writer, customScalarAdapters, value.apiGroceryInfo)
    }
  }

  /**
   * Same two-pass pattern, except that it calls the fragment's readUserRewardData and
   * writeUserRewardData methods rather than its fromJson and toJson methods.
   */
  object UserRewardData : Adapter<GetCurrentUser.UserRewardData> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.UserRewardData {
      var _typename: String? = null
      while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The reader was rewound just before this call, so readUserRewardData also starts at the
      // first field of the object.
      val _fragments = ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.readUserRewardData(reader, customScalarAdapters)
      if (_typename == null) missingField(reader, "__typename")

      return GetCurrentUser.UserRewardData(
        __typename = _typename!!,
        apiUserRewardData = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.UserRewardData) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val fragment_keys_ApiUserRewardData = ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.RESPONSE_NAMES
      ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.writeUserRewardData(writer, customScalarAdapters, value.apiUserRewardData)
    }
  }

  /**
   * Wraps a single required list. Data reads it with obj(false) because this adapter reads its one
   * key straight through, with no rewind.
   */
  object UserPaymentMethods : Adapter<GetCurrentUser.UserPaymentMethods> {
    val responseNames: List<String> = listOf("userPaymentMethods")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.UserPaymentMethods {
      var _userPaymentMethods: List<GetCurrentUser.UserPaymentMethod>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // Each list element is wrapped with obj(true) on its own, so UserPaymentMethod can
          // rewind inside that element alone. For example, a two-element array gives two buffered
          // reads and a list of size two.
          0 -> _userPaymentMethods = UserPaymentMethod.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The key must be present. An empty array passes this check and gives an empty list, while a
      // missing key raises the missingField error.
      if (_userPaymentMethods == null) missingField(reader, "userPaymentMethods")

      return GetCurrentUser.UserPaymentMethods(
        userPaymentMethods = _userPaymentMethods!!
      )
    }

    /**
     * The list adapter writes the JSON array, and each element's object is opened and closed by
     * the obj wrapper around UserPaymentMethod.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.UserPaymentMethods) {
      writer.name("userPaymentMethods")
      UserPaymentMethod.obj(true).list().toJson(writer, customScalarAdapters, value.userPaymentMethods)
    }
  }

  /**
   * Adapter for one element of the payment-method list. It reads "__typename", rewinds, and then
   * reads the element again through the ApiPayMethod fragment adapter.
   */
  object UserPaymentMethod : Adapter<GetCurrentUser.UserPaymentMethod> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.UserPaymentMethod {
      var _typename: String? = null
      while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Here rewind returns to the start of the current list element only, because that element is
      // the buffered object.
      reader.rewind()
      val _fragments = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader, customScalarAdapters)
      if (_typename == null) missingField(reader, "__typename")

      return GetCurrentUser.UserPaymentMethod(
        __typename = _typename!!,
        apiPayMethod = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.UserPaymentMethod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val fragment_keys_ApiPayMethod = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.RESPONSE_NAMES
      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters, value.apiPayMethod)
    }
  }

  /**
   * Same two-pass pattern with the ApiConfiguration fragment adapter. Data buffers its object with
   * obj(true) for the rewind.
   */
  object Configuration : Adapter<GetCurrentUser.Configuration> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.Configuration {
      var _typename: String? = null
      while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments = ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.fromJson(reader, customScalarAdapters)
      if (_typename == null) missingField(reader, "__typename")

      return GetCurrentUser.Configuration(
        __typename = _typename!!,
        apiConfiguration = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.Configuration) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val fragment_keys_ApiConfiguration = ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.RESPONSE_NAMES
      ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.toJson(writer, customScalarAdapters, value.apiConfiguration)
    }
  }

  /**
   * Reads the "discountConfig" value through the ApiDiscountSettings fragment adapter after first
   * taking out "__typename".
   */
  object DiscountConfig : Adapter<GetCurrentUser.DiscountConfig> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.DiscountConfig {
      var _typename: String? = null
      while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments = ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.fromJson(reader, customScalarAdapters)
      if (_typename == null) missingField(reader, "__typename")

      return GetCurrentUser.DiscountConfig(
        __typename = _typename!!,
        apiDiscountSettings = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.DiscountConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val fragment_keys_ApiDiscountSettings = ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.RESPONSE_NAMES
      ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.toJson(writer, customScalarAdapters, value.apiDiscountSettings)
    }
  }

  /**
   * Reads the "checkpoints" value. Its fragment pass goes through the ApiDiscountCheckpoints
   * adapter.
   */
  object Checkpoints : Adapter<GetCurrentUser.Checkpoints> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.Checkpoints {
      var _typename: String? = null
      while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments = ApiDiscountCheckpointsImpl_ResponseAdapter.ApiDiscountCheckpoints.fromJson(reader, customScalarAdapters)
      if (_typename == null) missingField(reader, "__typename")

      return GetCurrentUser.Checkpoints(
        __typename = _typename!!,
        apiDiscountCheckpoints = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.Checkpoints) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val fragment_keys_ApiDiscountCheckpoints = ApiDiscountCheckpointsImpl_ResponseAdapter.ApiDiscountCheckpoints.RESPONSE_NAMES
      ApiDiscountCheckpointsImpl_ResponseAdapter.ApiDiscountCheckpoints.toJson(writer, customScalarAdapters, value.apiDiscountCheckpoints)
    }
  }

  /**
   * Two-pass read of the "features" value through the ApiFeatures fragment adapter. The object
   * must be buffered by the caller, as it is in Data.
   */
  object Features : Adapter<GetCurrentUser.Features> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.Features {
      var _typename: String? = null
      while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments = ApiFeaturesImpl_ResponseAdapter.ApiFeatures.fromJson(reader, customScalarAdapters)
      if (_typename == null) missingField(reader, "__typename")

      return GetCurrentUser.Features(
        __typename = _typename!!,
        apiFeatures = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.Features) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val fragment_keys_ApiFeatures = ApiFeaturesImpl_ResponseAdapter.ApiFeatures.RESPONSE_NAMES
      ApiFeaturesImpl_ResponseAdapter.ApiFeatures.toJson(writer, customScalarAdapters, value.apiFeatures)
    }
  }

  /**
   * Same structure as UserPaymentMethods: one required list key, read without buffering at this
   * level.
   */
  object Surveys : Adapter<GetCurrentUser.Surveys> {
    val responseNames: List<String> = listOf("surveys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.Surveys {
      var _surveys: List<GetCurrentUser.Survey>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // The list is not marked nullable, so a JSON null in place of the array fails while
          // parsing instead of giving a null list.
          0 -> _surveys = Survey.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "surveys" key ends parsing here. An empty array is accepted and gives an empty
      // list.
      if (_surveys == null) missingField(reader, "surveys")

      return GetCurrentUser.Surveys(
        surveys = _surveys!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.Surveys) {
      writer.name("surveys")
      Survey.obj(true).list().toJson(writer, customScalarAdapters, value.surveys)
    }
  }

  /**
   * Adapter for one survey element. Buffering comes from the obj(true) wrapper that Surveys
   * applies to each element.
   */
  object Survey : Adapter<GetCurrentUser.Survey> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUser.Survey {
      var _typename: String? = null
      while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments = ApiSurveyImpl_ResponseAdapter.ApiSurvey.fromJson(reader, customScalarAdapters)
      // The check again follows the fragment pass, so "__typename" must still be present even
      // after ApiSurvey has read the object successfully.
      if (_typename == null) missingField(reader, "__typename")

      return GetCurrentUser.Survey(
        __typename = _typename!!,
        apiSurvey = _fragments
      )
    }

    /**
     * The output holds "__typename" followed by whatever fields the ApiSurvey adapter writes, all
     * inside the object opened by the obj wrapper in Surveys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUser.Survey) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val fragment_keys_ApiSurvey = ApiSurveyImpl_ResponseAdapter.ApiSurvey.RESPONSE_NAMES
      ApiSurveyImpl_ResponseAdapter.ApiSurvey.toJson(writer, customScalarAdapters, value.apiSurvey)
    }
  }

}
