/*
 * Converts between JSON and the models of an identity verification submission response, whose root
 * field holds one nullable object read as a __typename plus an inline fragment. Data hands that
 * object to SubmitIdentityVerification, which collects __typename, rewinds the reader and parses
 * the same fields again with OnIdentityVerificationSubmitPayload. That adapter reads an optional
 * notification and a question set whose body a separate fragment adapter parses after a second
 * rewind. Rewinding needs buffered input, so objects that rewind are wrapped with obj(true), while
 * Notification is streamed with obj(false).
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.fragment.IdentityVerificationQuestionsImpl_ResponseAdapter
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.type.adapter.GrownUpVerificationStatus_ResponseAdapter

// Used to turn JSON responses into the corresponding models and vice-versa
object SubmitIdentityVerification_ResponseAdapter {
    object OnIdentityVerificationSubmitPayload :
            Adapter<com.fenbenix.chevron.SubmitIdentityVerification.OnIdentityVerificationSubmitPayload> {
        /**
         * selectName reports a position in this list: 0 conversationId, 1 status, 2 notification,
         * 3 questionSet.
         */
        val RESPONSE_NAMES: List<String> = listOf("conversationId", "status",
                "notification", "questionSet")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.fenbenix.chevron.SubmitIdentityVerification.OnIdentityVerificationSubmitPayload {
            var conversationId: String? = null
            var status: GrownUpVerificationStatus? = null
            var notification: com.fenbenix.chevron.SubmitIdentityVerification.Notification? = null
            var questionSet: com.fenbenix.chevron.SubmitIdentityVerification.QuestionSet? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // conversationId may be absent or null; either way it stays null.
                    0 -> conversationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // status goes through the GrownUpVerificationStatus enum adapter and is the
                    // only field this object requires.
                    1 ->
                        status =
                                GrownUpVerificationStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    2 -> notification = Notification.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the question set object because QuestionSet.fromJson
                    // rewinds the reader to read that object a second time.
                    3 -> questionSet = QuestionSet.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField does not return, so a response without status fails here and status is
            // non-null below.
            if (status == null) {
                missingField(reader, "status")
            }
            return com.fenbenix.chevron.SubmitIdentityVerification.OnIdentityVerificationSubmitPayload(
                    conversationId = conversationId,
                    status = status,
                    notification = notification,
                    questionSet = questionSet
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fenbenix.chevron.SubmitIdentityVerification.OnIdentityVerificationSubmitPayload
        ) {
            // Writes all four fields in list order; the nullable ones come out as JSON null rather
            // than being left out.
            writer.name("conversationId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
            writer.name("status")
            GrownUpVerificationStatus_ResponseAdapter.toJson(writer, customScalarAdapters,
                    value.status)
            writer.name("notification")
            Notification.obj(false).nullable().toJson(writer,
                    customScalarAdapters, value.notification)
            writer.name("questionSet")
            QuestionSet.obj(true).nullable().toJson(writer,
                    customScalarAdapters, value.questionSet)
        }
    }

    /**
     * Reads a notification whose message and title are both required strings.
     */
    object Notification : Adapter<com.fenbenix.chevron.SubmitIdentityVerification.Notification> {
        val RESPONSE_NAMES: List<String> = listOf("message", "title")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.fenbenix.chevron.SubmitIdentityVerification.Notification {
            var message: String? = null
            var title: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // message is checked first, so when both fields are missing the failure
                        // names message.
                        if (message == null) {
                            missingField(reader, "message")
                        }
                        if (title == null) {
                            missingField(reader, "title")
                        }
                        return com.fenbenix.chevron.SubmitIdentityVerification.Notification(
                                message = message,
                                title = title
                        )
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fenbenix.chevron.SubmitIdentityVerification.Notification
        ) {
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
        }
    }

    object QuestionSet : Adapter<com.fenbenix.chevron.SubmitIdentityVerification.QuestionSet> {
        /**
         * Only __typename is matched in the first pass; the other fields of the object are left to
         * the fragment adapter.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.fenbenix.chevron.SubmitIdentityVerification.QuestionSet {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment is read from the start of the same object
            reader.rewind()
            // After the rewind the fragment adapter reads the question set object from its first
            // field again, using the buffered copy that obj(true) made in the caller.
            val identityVerificationQuestions =
                    IdentityVerificationQuestionsImpl_ResponseAdapter.IdentityVerificationQuestions
                            .fromJson(reader, customScalarAdapters)
            // __typename is required, but it is checked only after the fragment has been read, so
            // a failure inside the fragment is raised first.
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return com.fenbenix.chevron.SubmitIdentityVerification.QuestionSet(
                    __typename = typename,
                    identityVerificationQuestions = identityVerificationQuestions
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fenbenix.chevron.SubmitIdentityVerification.QuestionSet
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No writer.name comes before the fragment, so its fields go into the same JSON
            // object, right after __typename.
            IdentityVerificationQuestionsImpl_ResponseAdapter.IdentityVerificationQuestions.toJson(writer, customScalarAdapters, value.identityVerificationQuestions)
        }
    }

    /**
     * Uses the same two passes as QuestionSet: __typename first, then the whole object again after
     * a rewind, parsed as OnIdentityVerificationSubmitPayload.
     */
    object SubmitIdentityVerification :
            Adapter<com.fenbenix.chevron.SubmitIdentityVerification.SubmitIdentityVerificationPayload> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.fenbenix.chevron.SubmitIdentityVerification.SubmitIdentityVerificationPayload {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The inline fragment is read from the start of the same object
            reader.rewind()
            // This parse runs whatever __typename holds; if status is absent, the whole read fails
            // inside that adapter.
            val onIdentityVerificationSubmitPayload =
                    OnIdentityVerificationSubmitPayload.fromJson(reader, customScalarAdapters)
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return com.fenbenix.chevron.SubmitIdentityVerification.SubmitIdentityVerificationPayload(
                    __typename = typename,
                    onIdentityVerificationSubmitPayload = onIdentityVerificationSubmitPayload
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fenbenix.chevron.SubmitIdentityVerification.SubmitIdentityVerificationPayload
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The inline fragment writes its four fields into this same object after __typename,
            // with no key of their own.
            OnIdentityVerificationSubmitPayload.toJson(writer, customScalarAdapters, value.onIdentityVerificationSubmitPayload)
        }
    }

    object Data : Adapter<com.fenbenix.chevron.SubmitIdentityVerification.Data> {
        val RESPONSE_NAMES: List<String> = listOf("submitIdentityVerification")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.fenbenix.chevron.SubmitIdentityVerification.Data {
            var submitIdentityVerification: com.fenbenix.chevron.SubmitIdentityVerification.SubmitIdentityVerificationPayload? =
                    null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) is needed because SubmitIdentityVerification.fromJson calls rewind
                    // on the object it receives.
                    0 ->
                        submitIdentityVerification =
                                SubmitIdentityVerification.obj(true).nullable().fromJson(reader,
                                        customScalarAdapters)
                    else -> break
                }
            }
            // No field is required at this level: an absent or null submitIdentityVerification
            // leaves the payload null.
            return com.fenbenix.chevron.SubmitIdentityVerification.Data(
                    submitIdentityVerification = submitIdentityVerification
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fenbenix.chevron.SubmitIdentityVerification.Data
        ) {
            writer.name("submitIdentityVerification")
            SubmitIdentityVerification.obj(true).nullable().toJson(writer,
                    customScalarAdapters, value.submitIdentityVerification)
        }
    }
}
