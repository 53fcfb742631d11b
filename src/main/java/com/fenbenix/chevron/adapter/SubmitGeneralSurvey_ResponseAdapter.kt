/*
 * Converts between JSON and the models of a response whose root field holds a nullable object with
 * one required boolean, success. Data reads the root field and hands its value to
 * SubmitGeneralSurvey through obj(false).nullable(), which opens and closes the nested JSON object
 * and turns a JSON null into a null payload. Both adapters are stateless singletons, so one
 * instance serves every read and write.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

// Used to turn JSON responses into the corresponding models and vice-versa
object SubmitGeneralSurvey_ResponseAdapter {
    object SubmitGeneralSurvey : Adapter<com.fenbenix.chevron.SubmitGeneralSurvey.SubmitGeneralSurveyPayload> {
        /**
         * selectName reports a position in this list, so index 0 stands for success.
         */
        val RESPONSE_NAMES: List<String> = listOf("success")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.fenbenix.chevron.SubmitGeneralSurvey.SubmitGeneralSurveyPayload {
            var success: Boolean? = null
            // Reads fields until selectName no longer yields 0, which ends the loop, as at the end
            // of the object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // success is required; missingField does not return, so past this check success is
            // known to be non-null.
            if (success == null) {
                missingField(reader, "success")
            }
            return com.fenbenix.chevron.SubmitGeneralSurvey.SubmitGeneralSurveyPayload(
                    success = success
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fenbenix.chevron.SubmitGeneralSurvey.SubmitGeneralSurveyPayload
        ) {
            writer.name("success")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        }
    }

    object Data : Adapter<com.fenbenix.chevron.SubmitGeneralSurvey.Data> {
        val RESPONSE_NAMES: List<String> = listOf("submitGeneralSurvey")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.fenbenix.chevron.SubmitGeneralSurvey.Data {
            var submitGeneralSurvey: com.fenbenix.chevron.SubmitGeneralSurvey.SubmitGeneralSurveyPayload? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(false) reads the nested object straight from the stream without
                    // buffering, since this adapter never rewinds; nullable() maps a JSON null to
                    // a null payload.
                    0 -> submitGeneralSurvey = SubmitGeneralSurvey.obj(
                            false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // There is no missingField check here: an absent or null submitGeneralSurvey both
            // leave the payload null.
            return com.fenbenix.chevron.SubmitGeneralSurvey.Data(
                    submitGeneralSurvey = submitGeneralSurvey
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fenbenix.chevron.SubmitGeneralSurvey.Data
        ) {
            writer.name("submitGeneralSurvey")
            // The same obj(false).nullable() wrapper writes the braces of the nested object, or a
            // JSON null when the payload is null.
            SubmitGeneralSurvey.obj(false).nullable().toJson(writer,
                    customScalarAdapters, value.submitGeneralSurvey)
        }
    }
}
