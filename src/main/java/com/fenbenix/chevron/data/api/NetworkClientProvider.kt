package com.fenbenix.chevron.data.api

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.network.okHttpClient
import com.fenbenix.chevron.data.HeaderController
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.utils.PreferencesHelper
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date
import okhttp3.OkHttpClient

/**
 * Builds the HTTP and GraphQL clients of the backend. The server URL is the endpoint setting
 * (the one the debug menu switches); without it the `backend.endpoint` system property given by
 * the run, then [DEFAULT_BACKEND_ENDPOINT]. It is read once, when the clients are first used.
 */
class NetworkClientProvider(
    private val context: Context,
    private val headerController: HeaderController,
    private val preferencesHelper: PreferencesHelper
) {

    val serverUrl: String
        get() = preferencesHelper.preferences.getString(BACKEND_ENDPOINT_KEY, null)
            ?: System.getProperty(BACKEND_ENDPOINT_PROPERTY)
            ?: DEFAULT_BACKEND_ENDPOINT

    val mainOkHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(headerController)
            .build()
    }

    val apolloClient: ApolloClient by lazy {
        ApolloClient.Builder()
            .serverUrl(serverUrl)
            .okHttpClient(mainOkHttpClient)
            .addCustomScalarAdapter(CustomDateTime.type, DateTimeAdapter)
            .build()
    }

    /** The backend's CustomDateTime scalar as java.util.Date, written and read as ISO 8601. */
    private object DateTimeAdapter : Adapter<Date> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date =
            Date.from(OffsetDateTime.parse(reader.nextString()!!).toInstant())

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
            writer.value(Instant.ofEpochMilli(value.time).toString())
        }
    }

    companion object {
        const val BACKEND_ENDPOINT_KEY = "BACKEND_ENDPOINT_KEY"
        const val BACKEND_ENDPOINT_PROPERTY = "backend.endpoint"
        const val DEFAULT_BACKEND_ENDPOINT = "http://127.0.0.1:8080/graphql"
    }
}
