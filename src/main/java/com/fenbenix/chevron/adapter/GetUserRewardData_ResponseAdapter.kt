/*
 * Converts the JSON response of the GetUserRewardData query to and from its Kotlin model, with one
 * adapter object for each level of nesting. Data reads the top-level userRewardData and surveys
 * fields. Surveys reads the survey array and passes each element to Survey. UserRewardData and
 * Survey each take their __typename, then hand the same object to a fragment adapter for the
 * remaining fields. That replay depends on those objects being read with obj(true) buffering, and
 * writing emits the same names in a fixed order inside the object that the obj wrapper opens.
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
import com.fenbenix.chevron.GetUserRewardData
import com.fenbenix.chevron.fragment.ApiSurveyImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiUserRewardDataImpl_ResponseAdapter

class GetUserRewardData_ResponseAdapter {

  object Data : Adapter<GetUserRewardData.Data> {
    /**
     * selectName returns the position in this list, so the when branches 0 and 1 below must keep
     * this order.
     */
    val RESPONSE_NAMES = listOf("userRewardData",
        "surveys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserRewardData.Data {
      var userRewardData: GetUserRewardData.UserRewardData? = null
      var surveys: GetUserRewardData.Surveys? = null
      // Both fields are optional here: the loop ends once no listed name is left, and a field that
      // never appears stays null instead of going through missingField.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This one is buffered with obj(true) because UserRewardData rewinds after reading
          // __typename; surveys is read unbuffered because Surveys never rewinds.
          0 -> userRewardData = UserRewardData.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> surveys = Surveys.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserRewardData.Data(
        userRewardData = userRewardData,
        surveys = surveys
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserRewardData.Data
    ) {
      // Each value goes through the same obj/nullable chain used in fromJson, so the written shape
      // matches what fromJson expects.
      writer.name("userRewardData")
      UserRewardData.obj(true).nullable().toJson(writer, customScalarAdapters, value.userRewardData)
      writer.name("surveys")
      Surveys.obj(false).nullable().toJson(writer, customScalarAdapters, value.surveys)
    }
  }

  /**
   * Reads the `__typename`, then rewinds so the fragment adapter sees the whole object
   */
  object Survey : Adapter<GetUserRewardData.Survey> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserRewardData.Survey {
      var typename: String? = null
      // The loop keeps only __typename; the other fields of this element are left for the fragment
      // adapter after the rewind.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The rewind can replay this element only because Surveys reads each element with obj(true);
      // with false, this step would have nothing buffered to return to.
      reader.rewind()
      val apiSurvey = ApiSurveyImpl_ResponseAdapter.ApiSurvey.fromJson(reader, customScalarAdapters)
      // missingField is reached only after the fragment adapter has run, so a missing __typename
      // fails after the whole element has been consumed.
      return GetUserRewardData.Survey(
        __typename = typename ?: missingField(reader, "__typename"),
        apiSurvey = apiSurvey
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserRewardData.Survey
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same object right after __typename,
      // without adding another level of nesting.
      ApiSurveyImpl_ResponseAdapter.ApiSurvey.toJson(writer, customScalarAdapters, value.apiSurvey)
    }
  }

  object Surveys : Adapter<GetUserRewardData.Surveys> {
    val RESPONSE_NAMES = listOf("surveys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserRewardData.Surveys {
      // Elements are nullable, so [{...}, null] becomes a two-entry list whose second entry is
      // null; a missing surveys key fails through missingField.
      var surveys: List<GetUserRewardData.Survey?>? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // obj(true) buffers each element so that Survey can rewind inside it.
        surveys = Survey.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
      }
      return GetUserRewardData.Surveys(
        surveys = surveys ?: missingField(reader, "surveys")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserRewardData.Surveys
    ) {
      writer.name("surveys")
      Survey.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.surveys)
    }
  }

  /**
   * Reads the `__typename`, then rewinds so the fragment adapter sees the whole object
   */
  object UserRewardData : Adapter<GetUserRewardData.UserRewardData> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserRewardData.UserRewardData {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // This works for the same reason as in Survey: Data reads this object with obj(true).
      reader.rewind()
      // The fragment is read through readUserRewardData instead of fromJson, and toJson below
      // pairs it with writeUserRewardData.
      val apiUserRewardData =
          ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.readUserRewardData(reader,
          customScalarAdapters)
      return GetUserRewardData.UserRewardData(
        __typename = typename ?: missingField(reader, "__typename"),
        apiUserRewardData = apiUserRewardData
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserRewardData.UserRewardData
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.writeUserRewardData(writer,
          customScalarAdapters, value.apiUserRewardData)
    }
  }
}
