/*
 * Sends chat activities to a Direct Line conversation and refreshes a support-chat connection over
 * REST, using one shared OkHttp client and one JSON decoder. Both suspend functions follow the
 * same steps. They reject an expired connection, build a Bearer-authorized request against the
 * configurable host, enqueue it and bridge the callback into a cancellable coroutine. I/O failures
 * become NETWORK_FAIL, HTTP 403 becomes CHAT_TOKEN_EXPIRED, and other non-2xx codes become
 * API_FAIL. A refresh decodes the reply and returns a copy of the connection with the new stream
 * URL, conversation id, token and expiry.
 */
package com.fenbenix.chevron.chat

import com.fenbenix.chevron.chat.model.ChatConnectionRefresh
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.SupportChatConnection
import com.fenbenix.chevron.utils.currentBrand
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class ChatApi @Inject constructor() {

    /**
     * Unknown keys in the refresh reply are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** The bot service's REST host: the `chat.endpoint` setting, else the bot service's own host. */
    private val restBase get() = System.getProperty(CHAT_ENDPOINT_PROPERTY) ?: DEFAULT_CHAT_ENDPOINT

    /**
     * Both calls share this client; connect and read timeouts surface through onFailure as
     * NETWORK_FAIL.
     */
    val client: OkHttpClient =
        OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .also { currentBrand }
        .build()

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun postActivity(connection: SupportChatConnection, body: String) {
        // An expired connection fails here without any request being sent.
        if (connection.isExpired())
            throw FenbenixException.CHAT_TOKEN_EXPIRED

        val requestBody = body.toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .header("Authorization", "Bearer ${connection.token}")
            .header("Content-Type", "application/json")
            .url("$restBase/v3/directline/conversations/${connection.id}/activities")
            .post(requestBody)
            .build()

        val call = client.newCall(request)

        // The resumed response is not used afterwards; only success or the thrown exception
        // matters to the caller.
        suspendCancellableCoroutine<Response> { cont ->
            cont.invokeOnCancellation {
                try {
                    call.cancel()
                } catch (e: Throwable) {
                    // Ignore cancel exception
                }
            }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The isActive check keeps a cancelled continuation from being resumed.
                    if (cont.isActive) cont.resumeWithException(FenbenixException.NETWORK_FAIL)
                }

                override fun onResponse(call: Call, response: Response) {
                    // No body is read here, so the response is closed at once to release its
                    // connection before the coroutine resumes.
                    response.close()
                    if (cont.isActive) {
                        if (response.isSuccessful) {
                            cont.resume(response)
                        } else {
                            // A 403 is taken as an expired token; a 500 or 404, for example,
                            // becomes API_FAIL.
                            val e = if (response.code == HttpURLConnection.HTTP_FORBIDDEN) {
                                FenbenixException.CHAT_TOKEN_EXPIRED
                            } else {
                                FenbenixException.API_FAIL
                            }
                            cont.resumeWithException(e)
                        }
                    }
                }
            })
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun getRefreshedConnection(
        connection: SupportChatConnection,
        watermark: String?
    ): SupportChatConnection {
        if (connection.isExpired())
            throw FenbenixException.CHAT_TOKEN_EXPIRED

        val request = Request.Builder()
            .header("Authorization", "Bearer ${connection.token}")
            .header("Content-Type", "application/json")
            .url("$restBase/v3/directline/conversations/${connection.id}${watermark?.let { "?watermark=$it" } ?: ""}")
            .build()

        val call = client.newCall(request)

        val response = suspendCancellableCoroutine<Response> { cont ->
            cont.invokeOnCancellation {
                try {
                    call.cancel()
                } catch (e: Throwable) {
                    // Ignore cancel exception
                }
            }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (cont.isActive) cont.resumeWithException(FenbenixException.NETWORK_FAIL)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A successful response stays open because its body is read after resuming;
                    // error responses are closed here.
                    if (cont.isActive) {
                        if (response.isSuccessful) {
                            cont.resume(response)
                        } else {
                            response.close()
                            val e = if (response.code == HttpURLConnection.HTTP_FORBIDDEN) {
                                FenbenixException.CHAT_TOKEN_EXPIRED
                            } else {
                                FenbenixException.API_FAIL
                            }
                            cont.resumeWithException(e)
                        }
                    } else {
                        // The coroutine is no longer active, so nothing will read this response;
                        // closing it frees the connection.
                        response.close()
                    }
                }
            })
        }
        // OkHttp's string() reads the whole body and closes it; a missing body is passed on as an
        // empty string.
        val jsonString = response.body?.string() ?: ""
        val resp = json.decodeFromString<ChatConnectionRefresh>(jsonString)
        // Fields not set here keep their values from the old connection.
        return connection.copy(
            url = resp.streamUrl,
            id = resp.conversationId,
            token = resp.token,
            expiresInSeconds = resp.expiresIn,
        )
    }

    companion object {
        const val CHAT_ENDPOINT_PROPERTY = "chat.endpoint"
        const val DEFAULT_CHAT_ENDPOINT = "https://directline.botframework.com"
    }
}
