package com.fenbenix.chevron.utils

import android.app.Application
import android.util.Base64
import com.belnevio.MME
import com.belnevio.RootLog
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.api.request.InAuthApi
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.json
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Device-risk checks through the InAuth SDK: registers the device with the backend, keeps the
 * SDK's signature files current and makes the log payload that sensitive requests carry. A rooted
 * device gets no payload: the request fails with [RootDetectedException] and [rootDetected] tells
 * the screens.
 */
class InAuthHelper(
    private val inAuthApi: InAuthApi,
    private val localUserHelper: LocalUserHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val preferencesHelper: PreferencesHelper,
    private val application: Application,
) {
    class RootDetected {
        var isRooted = false
        var handled = false
    }

    var isInitialized = false

    private val mutex = Mutex()
    private val mme get() = MME.instance
    private var preparedPayload: Pair<String?, String>? = null

    private val mutableRootDetected = MutableStateFlow<RootDetected?>(null)
    val rootDetected: StateFlow<RootDetected?> = mutableRootDetected.asStateFlow()

    private suspend fun initInAuth() {
        if (isInitialized) return
        suspendCoroutine { continuation ->
            mme.init(application, ACCOUNT_GUID, SERVER_KEYS.toByteArray(), application.packageName, null,
                InitCallback(this, continuation))
        }
    }

    private suspend fun registerInAuth() = mutex.withLock {
        initInAuth()
        if (mme.isRegistered()) return@withLock
        val payload = suspendCoroutine { mme.generateRegistrationPayload(null, null, GenerateRegPayloadCallback(it)) }
        handlePayload(inAuthApi.inAuthRegister(payload))
    }

    private suspend fun handlePayload(payload: String) = suspendCoroutine {
        mme.handlePayload(Base64.decode(payload, Base64.NO_WRAP), HandlePayloadCallback(it))
    }

    suspend fun updateSigFiles() {
        registerInAuth()
        val payload = suspendCoroutine { mme.generateListRequestPayload(SIG_LISTS, null, GenerateListRequestPayloadCallback(it)) }
        handlePayload(inAuthApi.getSigFiles(payload))
    }

    suspend fun rootIndicators(): RootLog {
        initInAuth()
        return suspendCoroutine { mme.getRootDetectionState(false, GetRootDetectionStateCallback(it)) }
    }

    private suspend fun checkRoot() {
        val log = rootIndicators()
        if (log.isRooted) {
            mutableRootDetected.value = RootDetected().apply { isRooted = true }
            throw RootDetectedException("ROOT_DETECTED: ${log.indicators.joinToString()}")
        }
    }

    fun generateMapParams(checkinLocationId: String?): Map<String, String> =
        listOfNotNull(checkinLocationId?.let { "checkinLocationId" to it }).toMap()

    private suspend fun generateNewLogPayload(checkinLocationId: String?): String {
        registerInAuth()
        checkRoot()
        return suspendCoroutine {
            mme.generateLogPayload(LOG_SELECTION, generateMapParams(checkinLocationId), null, GenerateLogPayloadCallback(it))
        }
    }

    /**
     * The payload for a request; on an SDK failure the payload describes the error instead. A
     * rooted device throws [RootDetectedException].
     */
    suspend fun getLogPayload(checkinLocationId: String? = null): String? {
        preparedPayload?.takeIf { it.first == checkinLocationId }?.let {
            preparedPayload = null
            return it.second
        }
        return try {
            generateNewLogPayload(checkinLocationId)
        } catch (e: RootDetectedException) {
            throw e
        } catch (e: Exception) {
            analyticsHelper.recordNonFatal(IllegalStateException(e.describeError(), e))
            json.encodeToString(ErrorPayload.serializer(), ErrorPayload(e))
        }
    }

    suspend fun prepareLogPayload(checkinLocationId: String? = null) {
        preparedPayload = null
        preparedPayload = checkinLocationId to (getLogPayload(checkinLocationId) ?: return)
    }

    suspend fun preparePayload(checkinLocationId: String?) = prepareLogPayload(checkinLocationId)

    /** Registers the device and readies a log payload; failures are only logged. */
    suspend fun sendLogs() {
        try {
            prepareLogPayload()
        } catch (e: Exception) {
            analyticsHelper.recordNonFatal(IllegalStateException(e.describeError(), e))
        }
    }

    private companion object {
        const val ACCOUNT_GUID = "app-device-risk-account"
        const val SERVER_KEYS = "app-device-risk-server-keys"
        val SIG_LISTS = listOf("root", "malware", "log_config")
        val LOG_SELECTION = listOf("root", "device_info")
    }
}
