package app.device

import android.content.Context
import com.belnevio.InMobileCallback
import com.belnevio.InMobileException
import com.belnevio.InvalidParameterException
import com.belnevio.MMEWrapperCallback
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/*
 * Entry points for running API methods in coroutines.
 *
 * - Blocking: the caller's thread waits for the method's result.
 * - Callback: the method is launched in a scope and reports to a callback.
 *
 * Failures that reach the API surface are converted to InMobileException.
 */

// ── Suspending mode ─────────────────────────────────────────────────────

/**
 * Runs a method in a new blocking coroutine and returns its result.
 * Blocks the calling thread until the method completes.
 */
fun <T> callSuspending(
    methodCode: String,
    apiStatsId: String,
    block: suspend CoroutineScope.() -> T
): T {
    // Blocks the calling thread until the method finishes, while awaitMethod runs the block on the
    // IO dispatcher.
    return runBlocking(EmptyCoroutineContext) {
        awaitMethod(methodCode, apiStatsId, block)
    }
}

// ── Callback mode ───────────────────────────────────────────────────────

/**
 * Launches a method in [scope] and reports its outcome to [callback].
 *
 * @param scope coroutine scope to launch in. Defaults to the shared
 *   engine scope.
 */
fun <T : Any> launchWithCallback(
    methodCode: String,
    apiStatsId: String,
    callback: InMobileCallback,
    scope: CoroutineScope = DefaultScopeHolder.instance.getScope(),
    block: suspend CoroutineScope.() -> T
) {
    scope.launch {
        MethodCallbackRunner(
            methodCode = methodCode,
            apiStatsId = apiStatsId,
            block = block,
            callback = callback
        ).run()
    }
}

/**
 * Variant for MMEWrapperCallback, launched in the shared engine scope.
 */
fun <T : MMEWrapperData> launchWithMmeCallback(
    methodCode: String,
    apiStatsId: String,
    callback: MMEWrapperCallback,
    block: suspend CoroutineScope.() -> T
) {
    // This always uses the shared engine scope and offers no scope parameter.
    DefaultScopeHolder.instance.getScope().launch {
        MmeCallbackRunner(
            methodCode = methodCode,
            apiStatsId = apiStatsId,
            block = block,
            callback = callback
        ).run()
    }
}

// ── Internal ────────────────────────────────────────────────────────────

/**
 * Runs the method on the IO dispatcher, adding the naming and trace elements
 * when the caller's context lacks them. Any failure is rethrown as an
 * InMobileException tagged with the recorded trace, or the method code.
 */
internal suspend fun <T> awaitMethod(
    methodCode: String,
    apiStatsId: String,
    block: suspend CoroutineScope.() -> T
): T {
    return try {
        var context: CoroutineContext = Dispatchers.IO

        // Only the outermost call adds a name, so nested calls keep the caller's name.
        if (coroutineContext[CoroutineNameKey] == null) {
            context += CoroutineNameKey()
        }

        // Stats registration and the trace element happen once per outermost call. Nested calls
        // reuse the caller's trace and never register their own apiStatsId.
        if (coroutineContext[ExceptionTraceContext] == null) {
            StatsRegistry.put(apiStatsId)
            context += ExceptionTraceContext(apiStatsId)
        }

        withContext(context) {
            MethodScopeRunner(
                methodCode = methodCode,
                block = block
            ).run()
        }
    } catch (t: Throwable) {
        // This reads the caller's context, not the one built above. An outermost call therefore
        // has no trace here and is tagged with methodCode.
        val stacktrace = coroutineContext[ExceptionTraceContext]
            ?.getStacktrace()
            ?.joinToString(" ") ?: methodCode
        throw t.toInMobileException(stacktrace)
    }
}

/**
 * A null context is rejected before the shared scope holder is touched, so it never sees null.
 */
fun initialize(context: Context?): Context {
    if (context == null) {
        throw InvalidParameterException("Context is null during initialize")
    }
    DefaultScopeHolder.instance.initialize(context)
    return context
}

/**
 * An existing InMobileException is the same instance with methodCode overwritten, even with null
 * when no argument is given.
 */
fun Throwable.toInMobileException(methodCode: String? = null): InMobileException =
    if (this is InMobileException) {
        this.apply {
            this.methodCode = methodCode
        }
    } else {
        // The full throwable goes to the log first, because the returned exception keeps only its
        // message.
        CollectionLog.addLogMessage(
            "An internal exception made its way to the external API surface and will be reduced " +
                    "to a generic InMobileException. Original stacktrace follows."
        )
        CollectionLog.addLogThrowable(this)
        // When the message is null, toString() supplies the text.
        InMobileException(this.message ?: toString()).apply {
            this.methodCode = methodCode
        }
    }
