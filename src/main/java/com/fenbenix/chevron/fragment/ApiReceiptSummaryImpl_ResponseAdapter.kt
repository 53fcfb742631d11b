/*
 * Converts ApiReceiptSummary to and from JSON, field by field, inside an object the caller has
 * already opened on the reader or writer. fromJson matches each incoming name against
 * RESPONSE_NAMES, decodes the value into a local, and builds the data class once the names run
 * out. toJson writes all twelve fields back in list order. Decimal and CustomDateTime values go
 * through the adapters that customScalarAdapters returns for those scalar types, as Double and
 * Date.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.RewardReceiptActivityType
import com.fenbenix.chevron.type.adapter.RewardReceiptActivityType_ResponseAdapter
import java.util.Date

object ApiReceiptSummaryImpl_ResponseAdapter {
  object ApiReceiptSummary : Adapter<com.fenbenix.chevron.fragment.ApiReceiptSummary> {
    /**
     * A name's position in this list is the number that the when branches in fromJson match.
     * Reordering or inserting a name therefore means renumbering those branches, or values will
     * land in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "activityId",
      "burnedPoints",
      "date",
      "description",
      "imageUrl",
      "title",
      "detailsTitle",
      "detailsSubtext",
      "points",
      "totalSale",
      "transactionId",
      "type"
    )

    /**
     * Takes fields in whatever order the JSON gives them. A name seen twice keeps its last value,
     * and a name never seen leaves its field null. For example,
     * {"title":"Fuel","points":12.5,"type":...} selects 5, 8 and 11, after which the loop ends
     * with the other nine fields still null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiReceiptSummary {
      var activityId: String? = null
      var burnedPoints: Double? = null
      var date: Date? = null
      var description: String? = null
      var imageUrl: String? = null
      var title: String? = null
      var detailsTitle: String? = null
      var detailsSubtext: String? = null
      var points: Double? = null
      var totalSale: Double? = null
      var transactionId: String? = null
      var type: RewardReceiptActivityType? = null
      // The else branch is the loop's only exit, so reading stops at the first result outside
      // 0..11.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> activityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() returns a JSON null as a Kotlin null without passing it to the Decimal
          // adapter. date, points and totalSale are wrapped the same way.
          1 -> burnedPoints = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> date = customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> detailsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> detailsSubtext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> points = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          9 -> totalSale = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          10 -> transactionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> type = RewardReceiptActivityType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // type is the one required field. If it was never read, missingField throws and no summary
      // is built.
      return com.fenbenix.chevron.fragment.ApiReceiptSummary(
        activityId = activityId,
        burnedPoints = burnedPoints,
        date = date,
        description = description,
        imageUrl = imageUrl,
        title = title,
        detailsTitle = detailsTitle,
        detailsSubtext = detailsSubtext,
        points = points,
        totalSale = totalSale,
        transactionId = transactionId,
        type = type ?: missingField(reader, "type")
      )
    }

    /**
     * Emits names and values only, with no beginObject or endObject, so the caller frames the
     * object. Null fields are written as explicit JSON nulls, which keeps all twelve keys present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiReceiptSummary
    ) {
      writer.name("activityId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.activityId)
      writer.name("burnedPoints")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.burnedPoints)
      writer.name("date")
      customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().toJson(writer, customScalarAdapters, value.date)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("detailsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.detailsTitle)
      writer.name("detailsSubtext")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.detailsSubtext)
      writer.name("points")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.points)
      writer.name("totalSale")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.totalSale)
      writer.name("transactionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
      writer.name("type")
      // type is non-null, so it goes to the enum adapter without a nullable wrapper.
      RewardReceiptActivityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
