/*
 * Converts the JSON of the GetUserHomeInfo response to and from its Kotlin model objects, with one
 * Adapter per selection set. Data reads the top-level fields and hands each nested object to the
 * adapter for it: obj() supplies the object braces, nullable() handles null tokens and list()
 * handles arrays. Every adapter whose fromJson calls reader.rewind() is reached through obj(true),
 * which buffers the object so it can be read twice. Adapters that never rewind are reached through
 * obj(false) and stream. A required value absent from the input ends reading through missingField,
 * while optional values stay null.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetUserHomeInfo
import com.fenbenix.chevron.fragment.ApiConfigurationImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiDiscountCheckpointsImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiDiscountSettingsImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiGroceryInfoImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiReceiptSummaryImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiSurveyImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiUserInfoImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiUserRewardDataImpl_ResponseAdapter
import com.fenbenix.chevron.type.ReferralProgramType
import com.fenbenix.chevron.type.adapter.ReferralProgramType_ResponseAdapter

/**
 * Response adapters for the GetUserHomeInfo query. Objects backed by a fragment read
 * "__typename" first, then rewind and let the fragment adapter read the same object.
 */
public object GetUserHomeInfo_ResponseAdapter {

  /**
   * Reads and writes the root of the response. All eleven of its fields are optional, and Data
   * never calls missingField, so an absent or null field just leaves that property null.
   */
  public object Data : Adapter<GetUserHomeInfo.Data> {
    /**
     * The position of each name is the index selectName returns, so the branches in fromJson must
     * keep this order; for example "openApp" sits at position 8 and is read by branch 8.
     */
    public val RESPONSE_NAMES: List<String> = listOf("user", "userGrocery", "userRewardData",
        "userPaymentMethods", "configuration", "discountConfig", "checkpoints", "getReceiptSummaries",
        "openApp", "surveys", "referralProgramConfiguration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserHomeInfo.Data {
      var user: GetUserHomeInfo.User? = null
      var userGrocery: GetUserHomeInfo.UserGrocery? = null
      var userRewardData: GetUserHomeInfo.UserRewardData? = null
      var userPaymentMethods: GetUserHomeInfo.UserPaymentMethods? = null
      var configuration: GetUserHomeInfo.Configuration? = null
      var discountConfig: GetUserHomeInfo.DiscountConfig? = null
      var checkpoints: GetUserHomeInfo.Checkpoints? = null
      var receiptSummaries: GetUserHomeInfo.GetReceiptSummaries? = null
      var openApp: Boolean? = null
      var surveys: GetUserHomeInfo.Surveys? = null
      var referralProgramConfiguration: GetUserHomeInfo.ReferralProgramConfiguration? = null
      // Field order in the input does not matter: each pass matches the next name against
      // RESPONSE_NAMES and fills that slot, names outside the list are skipped by selectName, and
      // the -1 it returns at the end of the object ends the loop. A name seen twice keeps its last
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the user object because User.fromJson rewinds it; nullable() turns a
          // JSON null into a null User without calling User at all.
          0 -> user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> userGrocery = UserGrocery.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> userRewardData = UserRewardData.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // obj(false) streams here because UserPaymentMethods never rewinds, although each
          // element of the list it holds is buffered by its own obj(true).
          3 -> userPaymentMethods = UserPaymentMethods.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          4 -> configuration = Configuration.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> discountConfig = DiscountConfig.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> checkpoints = Checkpoints.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> receiptSummaries = GetReceiptSummaries.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          // openApp is a plain nullable boolean, so it needs no object wrapper.
          8 -> openApp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> surveys = Surveys.obj(false).nullable().fromJson(reader, customScalarAdapters)
          10 -> referralProgramConfiguration = ReferralProgramConfiguration.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The local receiptSummaries fills the model property getReceiptSummaries, which matches the
      // JSON name at index 7.
      return GetUserHomeInfo.Data(
        user = user,
        userGrocery = userGrocery,
        userRewardData = userRewardData,
        userPaymentMethods = userPaymentMethods,
        configuration = configuration,
        discountConfig = discountConfig,
        checkpoints = checkpoints,
        getReceiptSummaries = receiptSummaries,
        openApp = openApp,
        surveys = surveys,
        referralProgramConfiguration = referralProgramConfiguration
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order and writes every name every time, with JSON null
     * where a property is null. No braces are written here, so the object around these fields must
     * be opened and closed by the caller, as the obj wrappers do for the nested adapters below.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.Data,
    ) {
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
      writer.name("getReceiptSummaries")
      GetReceiptSummaries.obj(false).nullable().toJson(writer, customScalarAdapters, value.getReceiptSummaries)
      writer.name("openApp")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openApp)
      writer.name("surveys")
      Surveys.obj(false).nullable().toJson(writer, customScalarAdapters, value.surveys)
      writer.name("referralProgramConfiguration")
      ReferralProgramConfiguration.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.referralProgramConfiguration)
    }
  }

  /**
   * Holds one optional nested object, senderConfiguration; an absent key and an explicit null both
   * give a null value.
   */
  public object ReferralProgramConfiguration :
      Adapter<GetUserHomeInfo.ReferralProgramConfiguration> {
    public val RESPONSE_NAMES: List<String> = listOf("senderConfiguration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.ReferralProgramConfiguration {
      var senderConfiguration: GetUserHomeInfo.SenderConfiguration? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> senderConfiguration = SenderConfiguration.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetUserHomeInfo.ReferralProgramConfiguration(
        senderConfiguration = senderConfiguration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.ReferralProgramConfiguration,
    ) {
      writer.name("senderConfiguration")
      // A null sender is written as an explicit JSON null under "senderConfiguration" rather than
      // omitted.
      SenderConfiguration.obj(false).nullable().toJson(writer, customScalarAdapters, value.senderConfiguration)
    }
  }

  /**
   * Reads the sender settings: title, text, imageUrl and message may be null, while points and
   * programType are required.
   */
  public object SenderConfiguration : Adapter<GetUserHomeInfo.SenderConfiguration> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "text", "points", "imageUrl",
        "programType", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.SenderConfiguration {
      var title: String? = null
      var text: String? = null
      var points: Int? = null
      var imageUrl: String? = null
      var programType: ReferralProgramType? = null
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter is the non-null integer adapter, so points has no null branch; a missing
          // key leaves the local null, and that is caught after the loop.
          2 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter turns the raw JSON string into a ReferralProgramType value.
          4 -> programType = ReferralProgramType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The required checks run only after the whole object has been consumed. For example, input
      // with title and points 50 but no programType throws through missingField for "programType"
      // instead of returning an object.
      return GetUserHomeInfo.SenderConfiguration(
        title = title,
        text = text,
        points = points ?: missingField(reader, "points"),
        imageUrl = imageUrl,
        programType = programType ?: missingField(reader, "programType"),
        message = message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.SenderConfiguration,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("points")
      // points is written as a number every time because the value passed in is a non-null Int.
      IntAdapter.toJson(writer, customScalarAdapters, value.points)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("programType")
      // programType is written as its rawValue string directly on the writer, without the enum
      // adapter used when reading.
      writer.value(value.programType.rawValue)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  /**
   * Wraps the required surveys array. The wrapper streams, but each element is buffered by
   * obj(true) because Survey rewinds. An empty array gives an empty list, not an error.
   */
  public object Surveys : Adapter<GetUserHomeInfo.Surveys> {
    public val RESPONSE_NAMES: List<String> = listOf("surveys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.Surveys {
      var surveys: List<GetUserHomeInfo.Survey>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> surveys =
              Survey.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent "surveys" key leaves the local null, and building the object then fails through
      // missingField.
      return GetUserHomeInfo.Surveys(
        surveys = surveys ?: missingField(reader, "surveys")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.Surveys,
    ) {
      writer.name("surveys")
      // Each element goes through Survey.toJson inside its own object; an empty list is written as
      // an empty array.
      Survey.obj(true).list().toJson(writer, customScalarAdapters, value.surveys)
    }
  }

  /**
   * Reads one survey element twice. The first pass keeps only __typename, then the buffered
   * element is replayed from its start for ApiSurveyImpl_ResponseAdapter.
   */
  public object Survey : Adapter<GetUserHomeInfo.Survey> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.Survey {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind needs the buffered reader that obj(true) in Surveys hands in; with a streamed
      // reader, the element's fields would already be consumed by the loop above.
      reader.rewind()
      val survey = ApiSurveyImpl_ResponseAdapter.ApiSurvey.fromJson(reader, customScalarAdapters)
      // __typename is checked after the fragment read, so a missing __typename is reported only
      // once both passes have run.
      return GetUserHomeInfo.Survey(
        __typename = typename ?: missingField(reader, "__typename"),
        apiSurvey = survey
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.Survey,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No object is opened here, so whatever the fragment adapter writes follows __typename
      // inside the object that obj opened.
      ApiSurveyImpl_ResponseAdapter.ApiSurvey.toJson(writer, customScalarAdapters, value.apiSurvey)
    }
  }

  /**
   * Has the same shape as Surveys, for the required receipts array: the wrapper streams, and each
   * Receipt element is buffered with obj(true).
   */
  public object GetReceiptSummaries : Adapter<GetUserHomeInfo.GetReceiptSummaries> {
    public val RESPONSE_NAMES: List<String> = listOf("receipts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.GetReceiptSummaries {
      var receipts: List<GetUserHomeInfo.Receipt>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> receipts =
              Receipt.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserHomeInfo.GetReceiptSummaries(
        receipts = receipts ?: missingField(reader, "receipts")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.GetReceiptSummaries,
    ) {
      writer.name("receipts")
      Receipt.obj(true).list().toJson(writer, customScalarAdapters, value.receipts)
    }
  }

  /**
   * Pairs each receipt's __typename with the ApiReceiptSummary fragment, both read from the same
   * buffered element.
   */
  public object Receipt : Adapter<GetUserHomeInfo.Receipt> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.Receipt {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding puts the reader back at the element's first field, so the fragment adapter sees
      // every field again, __typename included.
      reader.rewind()
      val receiptSummary =
          ApiReceiptSummaryImpl_ResponseAdapter.ApiReceiptSummary.fromJson(reader,
          customScalarAdapters)
      return GetUserHomeInfo.Receipt(
        __typename = typename ?: missingField(reader, "__typename"),
        apiReceiptSummary = receiptSummary
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.Receipt,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiReceiptSummaryImpl_ResponseAdapter.ApiReceiptSummary.toJson(writer, customScalarAdapters,
          value.apiReceiptSummary)
    }
  }

  /**
   * The top-level discountConfig object is built from __typename plus the ApiDiscountSettings
   * fragment, both read from the one buffered copy that Data requests with obj(true).
   */
  public object DiscountConfig : Adapter<GetUserHomeInfo.DiscountConfig> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.DiscountConfig {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, ApiDiscountSettings would start where the first loop stopped, at the
      // end of the object, and find no fields.
      reader.rewind()
      val discountSettings =
          ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.fromJson(reader, customScalarAdapters)
      return GetUserHomeInfo.DiscountConfig(
        __typename = typename ?: missingField(reader, "__typename"),
        apiDiscountSettings = discountSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.DiscountConfig,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.toJson(writer, customScalarAdapters,
          value.apiDiscountSettings)
    }
  }

  /**
   * Uses the same two-pass read as DiscountConfig, with the ApiDiscountCheckpoints fragment. Data
   * reaches it through obj(true).nullable(), so a null checkpoints value never calls this adapter.
   */
  public object Checkpoints : Adapter<GetUserHomeInfo.Checkpoints> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.Checkpoints {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val discountCheckpoints =
          ApiDiscountCheckpointsImpl_ResponseAdapter.ApiDiscountCheckpoints.fromJson(reader,
          customScalarAdapters)
      return GetUserHomeInfo.Checkpoints(
        __typename = typename ?: missingField(reader, "__typename"),
        apiDiscountCheckpoints = discountCheckpoints
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.Checkpoints,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // __typename is written ahead of the fragment's fields, in the same order the read expects.
      ApiDiscountCheckpointsImpl_ResponseAdapter.ApiDiscountCheckpoints.toJson(writer,
          customScalarAdapters, value.apiDiscountCheckpoints)
    }
  }

  /**
   * Builds Configuration from __typename and the ApiConfiguration fragment. Because the typename
   * check follows the fragment read, an error raised by the fragment adapter surfaces before a
   * missing __typename would.
   */
  public object Configuration : Adapter<GetUserHomeInfo.Configuration> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.Configuration {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val configuration =
          ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.fromJson(reader,
          customScalarAdapters)
      return GetUserHomeInfo.Configuration(
        __typename = typename ?: missingField(reader, "__typename"),
        apiConfiguration = configuration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.Configuration,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.toJson(writer,
          customScalarAdapters, value.apiConfiguration)
    }
  }

  /**
   * The array inside carries the same key as the outer field, so the response nests it twice:
   * {"userPaymentMethods": {"userPaymentMethods": [...]}}. Data reads the outer level, and this
   * adapter reads the inner array.
   */
  public object UserPaymentMethods : Adapter<GetUserHomeInfo.UserPaymentMethods> {
    public val RESPONSE_NAMES: List<String> = listOf("userPaymentMethods")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.UserPaymentMethods {
      var paymentMethods: List<GetUserHomeInfo.UserPaymentMethod>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is buffered separately by obj(true) so UserPaymentMethod can rewind
          // it; the list itself is streamed.
          0 -> paymentMethods =
              UserPaymentMethod.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserHomeInfo.UserPaymentMethods(
        userPaymentMethods = paymentMethods ?: missingField(reader, "userPaymentMethods")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.UserPaymentMethods,
    ) {
      writer.name("userPaymentMethods")
      // The inner array is written under the same repeated key it is read from.
      UserPaymentMethod.obj(true).list().toJson(writer, customScalarAdapters, value.userPaymentMethods)
    }
  }

  /**
   * One payment-method entry, built from __typename and the ApiPayMethod fragment read after a
   * rewind.
   */
  public object UserPaymentMethod : Adapter<GetUserHomeInfo.UserPaymentMethod> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.UserPaymentMethod {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val paymentMethod =
          ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader, customScalarAdapters)
      return GetUserHomeInfo.UserPaymentMethod(
        __typename = typename ?: missingField(reader, "__typename"),
        apiPayMethod = paymentMethod
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.UserPaymentMethod,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters,
          value.apiPayMethod)
    }
  }

  /**
   * Unlike the other fragment-backed adapters, this one calls readUserRewardData and
   * writeUserRewardData on the fragment adapter instead of fromJson and toJson, with the same
   * read, rewind and write order.
   */
  public object UserRewardData : Adapter<GetUserHomeInfo.UserRewardData> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.UserRewardData {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind must come before the fragment read so that readUserRewardData starts at the
      // object's first field.
      reader.rewind()
      val rewardData =
          ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.readUserRewardData(reader,
          customScalarAdapters)
      return GetUserHomeInfo.UserRewardData(
        __typename = typename ?: missingField(reader, "__typename"),
        apiUserRewardData = rewardData
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.UserRewardData,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.writeUserRewardData(writer,
          customScalarAdapters, value.apiUserRewardData)
    }
  }

  /**
   * Uses the same two-pass read for the userGrocery object, with the ApiGroceryInfo fragment
   * supplying everything but __typename.
   */
  public object UserGrocery : Adapter<GetUserHomeInfo.UserGrocery> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.UserGrocery {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val groceryInfo =
          ApiGroceryInfoImpl_ResponseAdapter.ApiGroceryInfo.fromJson(reader, customScalarAdapters)
      return GetUserHomeInfo.UserGrocery(
        __typename = typename ?: missingField(reader, "__typename"),
        apiGroceryInfo = groceryInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.UserGrocery,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiGroceryInfoImpl_ResponseAdapter.ApiGroceryInfo.toJson(writer, customScalarAdapters,
          value.apiGroceryInfo)
    }
  }

  /**
   * Uses the same pattern for the user object. A typename-only object such as
   * {"__typename":"User"} passes the first loop and is handed unchanged to ApiUserInfo after the
   * rewind.
   */
  public object User : Adapter<GetUserHomeInfo.User> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserHomeInfo.User {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The first loop runs to the end of the buffered object, so only the rewind lets ApiUserInfo
      // read it at all.
      reader.rewind()
      val userInfo =
          ApiUserInfoImpl_ResponseAdapter.ApiUserInfo.fromJson(reader, customScalarAdapters)
      return GetUserHomeInfo.User(
        __typename = typename ?: missingField(reader, "__typename"),
        apiUserInfo = userInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserHomeInfo.User,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The whole apiUserInfo value goes to the fragment adapter; this adapter writes only
      // __typename itself.
      ApiUserInfoImpl_ResponseAdapter.ApiUserInfo.toJson(writer, customScalarAdapters,
          value.apiUserInfo)
    }
  }
}
