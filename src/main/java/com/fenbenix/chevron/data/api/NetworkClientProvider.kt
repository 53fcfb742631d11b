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
import com.fenbenix.chevron.type.DateTime
import com.fenbenix.chevron.utils.PreferencesHelper
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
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
            .addCustomScalarAdapter(CustomDateTime.type, DateAdapter)
            .addCustomScalarAdapter(DateTime.type, DateAdapter)
            .addCustomScalarAdapter(com.fenbenix.chevron.type.Date.type, DateAdapter)
            .build()
    }

    /** The backend's date scalars as java.util.Date, in ISO 8601 (a date alone is midnight UTC). */
    private object DateAdapter : Adapter<Date> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
            val text = reader.nextString()!!
            val instant = runCatching { OffsetDateTime.parse(text).toInstant() }
                .getOrElse { LocalDate.parse(text.take(10)).atStartOfDay(ZoneOffset.UTC).toInstant() }
            return Date.from(instant)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
            writer.value(value.toInstant().toString())
        }
    }

    companion object {
        const val BACKEND_ENDPOINT_KEY = "BACKEND_ENDPOINT_KEY"
        const val BACKEND_ENDPOINT_PROPERTY = "backend.endpoint"
        const val DEFAULT_BACKEND_ENDPOINT = "http://127.0.0.1:8080/graphql"
    }
}
