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
import com.fenbenix.chevron.GetGroceryRewardsAndSurveys
import com.fenbenix.chevron.fragment.ApiGroceryInfoImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiSurveyImpl_ResponseAdapter

class GetGroceryRewardsAndSurveys_ResponseAdapter {
  object Data : Adapter<GetGroceryRewardsAndSurveys.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userGrocery", "surveys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGroceryRewardsAndSurveys.Data {
      var _userGrocery: GetGroceryRewardsAndSurveys.UserGrocery? = null
      var _surveys: GetGroceryRewardsAndSurveys.Surveys? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so that UserGrocery can rewind it for its fragment.
          0 -> _userGrocery = UserGrocery.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _surveys = Surveys.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetGroceryRewardsAndSurveys.Data(
        userGrocery = _userGrocery,
        surveys = _surveys
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGroceryRewardsAndSurveys.Data) {
      writer.name("userGrocery")
      UserGrocery.obj(true).nullable().toJson(writer, customScalarAdapters, value.userGrocery)
      writer.name("surveys")
      Surveys.obj(false).nullable().toJson(writer, customScalarAdapters, value.surveys)
    }
  }

  object UserGrocery : Adapter<GetGroceryRewardsAndSurveys.UserGrocery> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGroceryRewardsAndSurveys.UserGrocery {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The ApiGroceryInfo fragment reads the buffered object again from its start.
      reader.rewind()
      val _apiGroceryInfo = ApiGroceryInfoImpl_ResponseAdapter.ApiGroceryInfo.fromJson(reader, customScalarAdapters)
      return GetGroceryRewardsAndSurveys.UserGrocery(
        __typename = _typename ?: missingField(reader, "__typename"),
        apiGroceryInfo = _apiGroceryInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGroceryRewardsAndSurveys.UserGrocery) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiGroceryInfoImpl_ResponseAdapter.ApiGroceryInfo.toJson(writer, customScalarAdapters, value.apiGroceryInfo)
    }
  }

  object Surveys : Adapter<GetGroceryRewardsAndSurveys.Surveys> {
    val RESPONSE_NAMES: List<String> = listOf("surveys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGroceryRewardsAndSurveys.Surveys {
      var _surveys: List<GetGroceryRewardsAndSurveys.Survey>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is buffered so Survey can rewind to read the ApiSurvey fragment.
          0 -> _surveys = Survey.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetGroceryRewardsAndSurveys.Surveys(
        surveys = _surveys ?: missingField(reader, "surveys")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGroceryRewardsAndSurveys.Surveys) {
      writer.name("surveys")
      Survey.obj(true).list().toJson(writer, customScalarAdapters, value.surveys)
    }
  }

  object Survey : Adapter<GetGroceryRewardsAndSurveys.Survey> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGroceryRewardsAndSurveys.Survey {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _apiSurvey = ApiSurveyImpl_ResponseAdapter.ApiSurvey.fromJson(reader, customScalarAdapters)
      return GetGroceryRewardsAndSurveys.Survey(
        __typename = _typename ?: missingField(reader, "__typename"),
        apiSurvey = _apiSurvey
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGroceryRewardsAndSurveys.Survey) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiSurveyImpl_ResponseAdapter.ApiSurvey.toJson(writer, customScalarAdapters, value.apiSurvey)
    }
  }
}
