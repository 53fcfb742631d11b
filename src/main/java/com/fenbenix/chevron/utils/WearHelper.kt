/*
 * Turns backend FenbenixException codes into WearException values and sends JSON messages to
 * wearable nodes. toWearException returns cached, lazily built errors for a fixed set of codes,
 * and builds a new one for any other code. sendMessage serializes a value with the shared json
 * instance to UTF-8 bytes and sends it through the Wearable MessageClient. sendReply builds on
 * sendMessage to answer the node that sent an event, routing WearException values to an "/error"
 * path. isWatchConnected separately asks the NodeClient whether any node is connected.
 */
package com.fenbenix.chevron.utils

import android.content.Context
import com.google.android.gms.wearable.Wearable
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.wear.WearException
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.core.utils.json
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.MessageEvent
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.serializer
import java.util.concurrent.CancellationException
import kotlin.LazyThreadSafetyMode.NONE

class WearHelper(ctx: Context) {
    internal val context: Context = ctx
    /**
     * Built on first read and reused after that, so every matching code yields the same instance;
     * the string resources are resolved at that first read.
     */
    private val apiNotAvailableError by lazy(NONE) {
        WearException(
            -2,
            context.getString(R.string.wear_error_title),
            context.getString(R.string.wear_error_api_not_available),
            "API not available",
        )
    }
    private val accountError by lazy(NONE) {
        WearException(
            4012,
            context.getString(R.string.wear_error_title),
            context.getString(R.string.wear_error_account),
            "Account error",
        )
    }
    private val deviceError by lazy(NONE) {
        WearException(
            5009,
            context.getString(R.string.wear_error_title),
            context.getString(R.string.wear_error_device),
            "Device error",
        )
    }
    /**
     * Unlike the other errors this property holds the Lazy object itself rather than delegating to
     * it, so callers read sessionError.value.
     */
    val sessionError = lazy(NONE) {
        WearException(
            4002,
            context.getString(R.string.wear_error_title),
            context.getString(R.string.wear_error_session),
            "Session error",
        )
    }
    val watchNotPairedError by lazy(NONE) {
        WearException(
            5023,
            context.getString(R.string.wear_error_title),
            context.getString(R.string.wear_error_watch_not_paired),
            "No watch paired",
        )
    }
    private val connectionError by lazy(NONE) {
        WearException(
            -512,
            context.getString(R.string.wear_error_title),
            context.getString(R.string.wear_error_connection),
            "Connection error",
        )
    }
    /**
     * The same cached -1 instance on every read.
     */
    val fallbackError by lazy(NONE) {
        WearException(
            -1,
            context.getString(R.string.wear_error_title),
            context.getString(R.string.wear_error_unknown),
            "Unknown",
        )
    }

    /**
     * Some codes share a cached instance: 5009 and 5102 both give deviceError, and 4012 and 5121
     * both give accountError. Any other code, for example 401, gets a fresh WearException carrying
     * that code, with the title and message resolved against context and a null message becoming
     * "".
     */
    fun toWearException(e: FenbenixException): WearException {
        return when (e.firstErrorCode) {
            5009, 5102 -> deviceError
            4012, 5121 -> accountError
            4002 -> sessionError.value
            5023 -> watchNotPairedError
            -2 -> apiNotAvailableError
            -512 -> connectionError
            else -> WearException(
                e.firstErrorCode,
                e.firstErrorTitle.toString(context),
                e.firstErrorMsg.toString(context),
                e.message.orEmpty()
            )
        }
    }

    /**
     * Sends [value] as JSON to [nodeId] on [path]; null sends no bytes.
     */
    internal inline fun <reified T> sendMessage(nodeId: String, path: String, value: T): Task<Int> =
        Wearable.getMessageClient(context).sendMessage(
            nodeId,
            path,
            value?.let { json.encodeToString(serializer<T>(), it).toByteArray(Charsets.UTF_8) },
        )
}

/**
 * Replies to the node that sent [event] on its path; a WearException goes to the "/error" variant.
 */
internal inline fun <reified T> WearHelper.sendReply(event: MessageEvent, value: T) {
    // The suffix is chosen from the runtime type of value, so a reply of "ok" goes to event.path,
    // while a WearException goes to event.path plus "/error".
    sendMessage(event.sourceNodeId, event.path + if (value is WearException) "/error" else "", value)
        .addOnSuccessListener(WearHelperSuccessListener {})
}

// Returns whether any wearable node is connected; failures are reported and treated as not connected.
suspend fun isWatchConnected(context: Context): Boolean {
    return try {
        // await suspends until the Play services task completes and throws if the task fails.
        val nodes = Wearable.getNodeClient(context).connectedNodes.await()
        nodes.isNotEmpty()
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation propagates instead of being logged and turned
        // into false.
        if (e is CancellationException) throw e
        NonFatalLogger.handler?.invoke(e, emptyMap<String, Any>())
        false
    }
}
