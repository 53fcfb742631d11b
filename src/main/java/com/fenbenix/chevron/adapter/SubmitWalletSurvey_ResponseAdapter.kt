/*
 * Converts between JSON and the models of a response whose root field submitSurvey holds a
 * nullable object with one required boolean, success. Data finds the root field and delegates its
 * object to SubmitSurvey wrapped in obj(false).nullable(), which handles the braces of the nested
 * object and passes a JSON null through as null. Neither adapter keeps state between calls.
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
import com.fenbenix.chevron.SubmitWalletSurvey

// Used to turn JSON responses into the corresponding models and vice-versa
object SubmitWalletSurvey_ResponseAdapter {
    object SubmitSurvey : Adapter<SubmitWalletSurvey.SubmitSurvey> {
        /**
         * Index 0 from selectName means success; there are no other known fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("success")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SubmitWalletSurvey.SubmitSurvey {
            var success: Boolean? = null
            // The loop ends as soon as selectName yields anything other than 0, as it does once
            // the object has no more fields.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // success must be present; missingField does not return, so below this point success
            // is non-null.
            if (success == null) {
                missingField(reader, "success")
            }
            return SubmitWalletSurvey.SubmitSurvey(
                    success = success
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SubmitWalletSurvey.SubmitSurvey
        ) {
            writer.name("success")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        }
    }

    object Data : Adapter<SubmitWalletSurvey.Data> {
        val RESPONSE_NAMES: List<String> = listOf("submitSurvey")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SubmitWalletSurvey.Data {
            var submitSurvey: SubmitWalletSurvey.SubmitSurvey? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(false) streams the nested object, since SubmitSurvey never rewinds;
                    // nullable() lets a JSON null yield a null result.
                    0 -> submitSurvey = SubmitSurvey.obj(
                            false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // submitSurvey is optional: absent and null both produce a Data holding null.
            return SubmitWalletSurvey.Data(
                    submitSurvey = submitSurvey
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SubmitWalletSurvey.Data
        ) {
            writer.name("submitSurvey")
            // Writes a JSON null when the result is null, otherwise the nested object with its
            // success field.
            SubmitSurvey.obj(false).nullable().toJson(writer,
                    customScalarAdapters, value.submitSurvey)
        }
    }
}
