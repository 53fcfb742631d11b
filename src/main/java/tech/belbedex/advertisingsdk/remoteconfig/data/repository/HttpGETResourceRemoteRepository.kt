package tech.belbedex.advertisingsdk.remoteconfig.data.repository

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches a resource with an HTTP GET.
 */
class HttpGETResourceRemoteRepository(
    private val url: String,
    private val httpClient: OkHttpClient,
    private val headers: Map<String, String>,
) {
    /**
     * The response body; a failed status throws IOException.
     */
    suspend fun fetch(): InputStream = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).headers(headers.toHeaders()).build()
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from $url")
            ByteArrayInputStream(response.body?.bytes() ?: ByteArray(0))
        }
    }
}
