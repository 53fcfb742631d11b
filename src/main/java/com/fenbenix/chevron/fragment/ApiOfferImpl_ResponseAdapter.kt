/*
 * Reads and writes the ApiOffer GraphQL fragment as JSON through Apollo's JsonReader and
 * JsonWriter, with one adapter object per JSON object. The ApiOffer adapter hands its nested
 * fields to the VisualContent, EnrollmentData, AchievementProgress, Activation and OfferRetailer
 * adapters, and VisualContent hands its game field to Game. Every fromJson gathers fields into
 * local nullable variables in whatever order they arrive, reports any required field that never
 * came through missingField, and then builds the model. Game and OfferRetailer read only
 * __typename, rewind, and let another fragment adapter read the whole object again. Date-time and
 * Decimal values go through adapters looked up in the CustomScalarAdapters passed in, so those
 * adapters must be registered before parsing.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.OfferActivationStatus
import com.fenbenix.chevron.type.RewardOfferCategory
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.RewardOfferPresentationType
import com.fenbenix.chevron.type.adapter.OfferActivationStatus_ResponseAdapter
import com.fenbenix.chevron.type.adapter.RewardOfferCategory_ResponseAdapter
import com.fenbenix.chevron.type.adapter.RewardOfferImageUrlType_ResponseAdapter
import com.fenbenix.chevron.type.adapter.RewardOfferPresentationType_ResponseAdapter
import java.util.Date

// fragment: ApiOffer
object ApiOfferImpl_ResponseAdapter {
  /**
   * Whether a field is required shows in two places that must agree: the adapter chosen for it (a
   * plain adapter, or one wrapped with nullable() or a Nullable* adapter) and whether it has a
   * missingField check after the read loop.
   */
  object ApiOffer : Adapter<com.fenbenix.chevron.fragment.ApiOffer> {
    /**
     * A name's index in this list is what selectName returns and what the when branches switch on.
     * For example, "expiresOn" sits at index 2 and is read by branch 2. Inserting a name anywhere
     * but the end without renumbering the branches would send later values to the wrong adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "category", "expiresOn", "points", "pointMultiplier", "currentUses", "maxUses", "currentVisits", "targetVisits", "achievementProgress", "presentationType", "visualContent", "enrollmentData", "offerRetailer", "pointCost", "redeemAvailable", "redeemMaxCount", "groups", "activation")

    /**
     * An absent field and a field holding JSON null both leave its local variable null, so either
     * one gives a null property for an optional field. If a name appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiOffer {
      var _id: String? = null
      var _category: RewardOfferCategory? = null
      var _expiresOn: Date? = null
      var _points: Int? = null
      var _pointMultiplier: Int? = null
      var _currentUses: Int? = null
      var _maxUses: Int? = null
      var _currentVisits: Int? = null
      var _targetVisits: Int? = null
      var _achievementProgress: com.fenbenix.chevron.fragment.ApiOffer.AchievementProgress? = null
      var _presentationType: RewardOfferPresentationType? = null
      var _visualContent: com.fenbenix.chevron.fragment.ApiOffer.VisualContent? = null
      var _enrollmentData: com.fenbenix.chevron.fragment.ApiOffer.EnrollmentData? = null
      var _offerRetailer: com.fenbenix.chevron.fragment.ApiOffer.OfferRetailer? = null
      var _pointCost: Int? = null
      var _redeemAvailable: Boolean? = null
      var _redeemMaxCount: Int? = null
      var _groups: List<Int?>? = null
      var _activation: com.fenbenix.chevron.fragment.ApiOffer.Activation? = null

      // selectName gives the index of the next name found in RESPONSE_NAMES. Any other result ends
      // the loop, and that is how reading of this object stops.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _category = RewardOfferCategory_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // The Date adapter is looked up for the CustomDateTime scalar on every read. nullable()
          // turns a JSON null into null before the custom adapter sees it.
          2 -> _expiresOn = customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _pointMultiplier = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _currentUses = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _maxUses = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _currentVisits = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _targetVisits = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _achievementProgress = AchievementProgress.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> _presentationType = RewardOfferPresentationType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // visualContent uses obj() without nullable(), so a JSON null here is not accepted.
          // Compare enrollmentData on the next line, where null is allowed and gives a null
          // property.
          11 -> _visualContent = VisualContent.obj().fromJson(reader, customScalarAdapters)
          12 -> _enrollmentData = EnrollmentData.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole retailer object so that OfferRetailer.fromJson can rewind
          // and read it a second time through the ApiOfferRetailer fragment adapter.
          13 -> _offerRetailer = OfferRetailer.obj(true).nullable().fromJson(reader, customScalarAdapters)
          14 -> _pointCost = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          15 -> _redeemAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> _redeemMaxCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and its items may be null. [1, null, 3] becomes listOf(1, null, 3), and
          // a JSON null becomes a null list.
          17 -> _groups = NullableIntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          18 -> _activation = Activation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only these four fields are required at this level, and missingField ends parsing with an
      // error naming the field. For example, a response without "visualContent" stops here even if
      // every other field was read.
      if (_id == null) missingField(reader, "id")
      if (_category == null) missingField(reader, "category")
      if (_visualContent == null) missingField(reader, "visualContent")
      if (_redeemAvailable == null) missingField(reader, "redeemAvailable")
      return com.fenbenix.chevron.fragment.ApiOffer(
        id = _id,
        category = _category,
        expiresOn = _expiresOn,
        points = _points,
        pointMultiplier = _pointMultiplier,
        currentUses = _currentUses,
        maxUses = _maxUses,
        currentVisits = _currentVisits,
        targetVisits = _targetVisits,
        achievementProgress = _achievementProgress,
        presentationType = _presentationType,
        visualContent = _visualContent,
        enrollmentData = _enrollmentData,
        offerRetailer = _offerRetailer,
        pointCost = _pointCost,
        redeemAvailable = _redeemAvailable,
        redeemMaxCount = _redeemMaxCount,
        groups = _groups,
        activation = _activation
      )
    }

    /**
     * Writes the fields only; the surrounding beginObject and endObject come from the caller or
     * from an obj() wrapper. Each field is written with the same adapter choice used to read it in
     * fromJson, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiOffer) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("category")
      RewardOfferCategory_ResponseAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("expiresOn")
      customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().toJson(writer, customScalarAdapters, value.expiresOn)
      writer.name("points")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
      writer.name("pointMultiplier")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointMultiplier)
      writer.name("currentUses")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentUses)
      writer.name("maxUses")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxUses)
      writer.name("currentVisits")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentVisits)
      writer.name("targetVisits")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.targetVisits)
      writer.name("achievementProgress")
      AchievementProgress.obj().nullable().toJson(writer, customScalarAdapters, value.achievementProgress)
      writer.name("presentationType")
      RewardOfferPresentationType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.presentationType)
      writer.name("visualContent")
      VisualContent.obj().toJson(writer, customScalarAdapters, value.visualContent)
      writer.name("enrollmentData")
      EnrollmentData.obj().nullable().toJson(writer, customScalarAdapters, value.enrollmentData)
      writer.name("offerRetailer")
      OfferRetailer.obj(true).nullable().toJson(writer, customScalarAdapters, value.offerRetailer)
      writer.name("pointCost")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointCost)
      writer.name("redeemAvailable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.redeemAvailable)
      writer.name("redeemMaxCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.redeemMaxCount)
      writer.name("groups")
      NullableIntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.groups)
      writer.name("activation")
      Activation.obj().nullable().toJson(writer, customScalarAdapters, value.activation)
    }
  }

  /**
   * Adapter for the visualContent object, which ApiOffer requires. Twelve of its fifteen fields
   * are required, and only externalUrl, surgeonGeneralWarning and game may be missing or null.
   */
  object VisualContent : Adapter<com.fenbenix.chevron.fragment.ApiOffer.VisualContent> {
    val RESPONSE_NAMES: List<String> = listOf("order", "adaText", "imageUrl", "imageUrlType", "line1", "line2", "longText", "popupText", "shortText", "terms", "title", "utmCode", "externalUrl", "surgeonGeneralWarning", "game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiOffer.VisualContent {
      var _order: Int? = null
      var _adaText: String? = null
      var _imageUrl: String? = null
      var _imageUrlType: RewardOfferImageUrlType? = null
      var _line1: String? = null
      var _line2: String? = null
      var _longText: String? = null
      var _popupText: String? = null
      var _shortText: String? = null
      var _terms: String? = null
      var _title: String? = null
      var _utmCode: String? = null
      var _externalUrl: String? = null
      var _surgeonGeneralWarning: String? = null
      var tmp_Game: com.fenbenix.chevron.fragment.ApiOffer.Game? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _adaText = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _imageUrlType = RewardOfferImageUrlType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _line1 = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _line2 = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _longText = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _popupText = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _shortText = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _terms = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _utmCode = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _externalUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _surgeonGeneralWarning = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Like offerRetailer, the game object is buffered with obj(true) because Game.fromJson
          // rewinds over it. A JSON null for game gives a null property without calling Game.
          14 -> tmp_Game = Game.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in field order and the first failing one stops parsing. So when several
      // fields are absent, the error names the earliest one in this list, for example "order"
      // before "title".
      if (_order == null) missingField(reader, "order")
      if (_adaText == null) missingField(reader, "adaText")
      if (_imageUrl == null) missingField(reader, "imageUrl")
      if (_imageUrlType == null) missingField(reader, "imageUrlType")
      if (_line1 == null) missingField(reader, "line1")
      if (_line2 == null) missingField(reader, "line2")
      if (_longText == null) missingField(reader, "longText")
      if (_popupText == null) missingField(reader, "popupText")
      if (_shortText == null) missingField(reader, "shortText")
      if (_terms == null) missingField(reader, "terms")
      if (_title == null) missingField(reader, "title")
      if (_utmCode == null) missingField(reader, "utmCode")
      return com.fenbenix.chevron.fragment.ApiOffer.VisualContent(
        order = _order,
        adaText = _adaText,
        imageUrl = _imageUrl,
        imageUrlType = _imageUrlType,
        line1 = _line1,
        line2 = _line2,
        longText = _longText,
        popupText = _popupText,
        shortText = _shortText,
        terms = _terms,
        title = _title,
        utmCode = _utmCode,
        externalUrl = _externalUrl,
        surgeonGeneralWarning = _surgeonGeneralWarning,
        game = tmp_Game
      )
    }

    /**
     * Values are written in RESPONSE_NAMES order. externalUrl and surgeonGeneralWarning are
     * written as JSON null when unset rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiOffer.VisualContent) {
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("adaText")
      StringAdapter.toJson(writer, customScalarAdapters, value.adaText)
      writer.name("imageUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("imageUrlType")
      RewardOfferImageUrlType_ResponseAdapter.toJson(writer, customScalarAdapters, value.imageUrlType)
      writer.name("line1")
      StringAdapter.toJson(writer, customScalarAdapters, value.line1)
      writer.name("line2")
      StringAdapter.toJson(writer, customScalarAdapters, value.line2)
      writer.name("longText")
      StringAdapter.toJson(writer, customScalarAdapters, value.longText)
      writer.name("popupText")
      StringAdapter.toJson(writer, customScalarAdapters, value.popupText)
      writer.name("shortText")
      StringAdapter.toJson(writer, customScalarAdapters, value.shortText)
      writer.name("terms")
      StringAdapter.toJson(writer, customScalarAdapters, value.terms)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("utmCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.utmCode)
      writer.name("externalUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalUrl)
      writer.name("surgeonGeneralWarning")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surgeonGeneralWarning)
      writer.name("game")
      Game.obj(true).nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  /**
   * Adapter for the game object. It keeps __typename itself and passes the rest of the content to
   * the ApiWheelGame fragment adapter, which must receive a reader positioned at the start of the
   * same object.
   */
  object Game : Adapter<com.fenbenix.chevron.fragment.ApiOffer.Game> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiOffer.Game {
      var __typename: String? = null

      // Only __typename is matched in this pass. Against this one-name list, any result other than
      // index 0 ends the loop.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Rewind so the fragment adapter reads the same object again
      val apiWheelGame = ApiWheelGameImpl_ResponseAdapter.ApiWheelGame.fromJson(reader, customScalarAdapters)
      // The __typename check comes after the fragment adapter has run. A missing __typename is
      // therefore reported only if ApiWheelGame.fromJson itself finished without error.
      if (__typename == null) missingField(reader, "__typename")
      return com.fenbenix.chevron.fragment.ApiOffer.Game(
        __typename = __typename,
        apiWheelGame = apiWheelGame
      )
    }

    /**
     * Writes __typename and then lets ApiWheelGame.toJson write its fields into the same open
     * object, mirroring the single-object read in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiOffer.Game) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiWheelGameImpl_ResponseAdapter.ApiWheelGame.toJson(writer, customScalarAdapters, value.apiWheelGame)
    }
  }

  /**
   * Adapter for enrollmentData. Both fields are required strings whenever the object is present,
   * while ApiOffer lets the whole object be null.
   */
  object EnrollmentData : Adapter<com.fenbenix.chevron.fragment.ApiOffer.EnrollmentData> {
    val RESPONSE_NAMES: List<String> = listOf("offerReward", "rewardLimit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiOffer.EnrollmentData {
      var _offerReward: String? = null
      var _rewardLimit: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _offerReward = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _rewardLimit = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_offerReward == null) missingField(reader, "offerReward")
      if (_rewardLimit == null) missingField(reader, "rewardLimit")
      return com.fenbenix.chevron.fragment.ApiOffer.EnrollmentData(
        offerReward = _offerReward,
        rewardLimit = _rewardLimit
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiOffer.EnrollmentData) {
      writer.name("offerReward")
      StringAdapter.toJson(writer, customScalarAdapters, value.offerReward)
      writer.name("rewardLimit")
      StringAdapter.toJson(writer, customScalarAdapters, value.rewardLimit)
    }
  }

  /**
   * Works like Game but passes the object to the ApiOfferRetailer fragment adapter. It depends on
   * being reached through obj(true), so the rewind has buffered data to go back to.
   */
  object OfferRetailer : Adapter<com.fenbenix.chevron.fragment.ApiOffer.OfferRetailer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiOffer.OfferRetailer {
      var __typename: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Rewind so the fragment adapter reads the same object again
      val apiOfferRetailer = ApiOfferRetailerImpl_ResponseAdapter.ApiOfferRetailer.fromJson(reader, customScalarAdapters)
      // As in Game, this check runs only after ApiOfferRetailer.fromJson has consumed the buffered
      // object.
      if (__typename == null) missingField(reader, "__typename")
      return com.fenbenix.chevron.fragment.ApiOffer.OfferRetailer(
        __typename = __typename,
        apiOfferRetailer = apiOfferRetailer
      )
    }

    /**
     * __typename is written first, then the fragment's fields go into the same object; no separate
     * nested object is opened for the fragment.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiOffer.OfferRetailer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiOfferRetailerImpl_ResponseAdapter.ApiOfferRetailer.toJson(writer, customScalarAdapters, value.apiOfferRetailer)
    }
  }

  /**
   * Adapter for achievementProgress. current and max are Decimal scalars read as Double through
   * the registered custom adapter, and both are required; description is optional.
   */
  object AchievementProgress : Adapter<com.fenbenix.chevron.fragment.ApiOffer.AchievementProgress> {
    val RESPONSE_NAMES: List<String> = listOf("current", "max", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiOffer.AchievementProgress {
      var _current: Double? = null
      var _max: Double? = null
      var _description: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() wrapper here, so a JSON null for current or max goes straight
          // to the Decimal adapter instead of being turned into null beforehand.
          0 -> _current = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).fromJson(reader, customScalarAdapters)
          1 -> _max = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both Decimal values must have been read, so a progress object with only a description
      // stops parsing at the "current" check.
      if (_current == null) missingField(reader, "current")
      if (_max == null) missingField(reader, "max")
      return com.fenbenix.chevron.fragment.ApiOffer.AchievementProgress(
        current = _current,
        max = _max,
        description = _description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiOffer.AchievementProgress) {
      writer.name("current")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).toJson(writer, customScalarAdapters, value.current)
      writer.name("max")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).toJson(writer, customScalarAdapters, value.max)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Adapter for activation. title, subtext and mustFulfillWithinDays may be missing or null, but
   * activationStatus must be present.
   */
  object Activation : Adapter<com.fenbenix.chevron.fragment.ApiOffer.Activation> {
    val RESPONSE_NAMES: List<String> = listOf("title", "subtext", "activationStatus", "mustFulfillWithinDays")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiOffer.Activation {
      var _title: String? = null
      var _subtext: String? = null
      var _activationStatus: OfferActivationStatus? = null
      var _mustFulfillWithinDays: Int? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _subtext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // activationStatus uses the enum adapter without nullable(), which matches the
          // missingField check below that makes it the only required field here.
          2 -> _activationStatus = OfferActivationStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _mustFulfillWithinDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_activationStatus == null) missingField(reader, "activationStatus")
      return com.fenbenix.chevron.fragment.ApiOffer.Activation(
        title = _title,
        subtext = _subtext,
        activationStatus = _activationStatus,
        mustFulfillWithinDays = _mustFulfillWithinDays
      )
    }

    /**
     * Writes all four fields. Unset optional fields come out as JSON null rather than being left
     * out, so the written object always has the same four names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiOffer.Activation) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtext")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtext)
      writer.name("activationStatus")
      OfferActivationStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.activationStatus)
      writer.name("mustFulfillWithinDays")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.mustFulfillWithinDays)
    }
  }
}
