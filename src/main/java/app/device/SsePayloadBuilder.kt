/*
 * Builds an encrypted payload from a list of entries, inside the caller's coroutine scope. The
 * entries and metadata are serialized to JSON, gzip-compressed if the settings allow it, and then
 * encrypted. Several async jobs work in parallel on the plain bytes, the encrypted object, the
 * init params and the secret key, and their results fill the crypto header. The header is then
 * serialized, hashed and signed. A final Payload joins the encrypted body, the header and the
 * signature, and is returned as serialized bytes.
 */
package app.device

import com.belnevio.InMobileFailedException
import com.belnevio.MMEUtilities
import com.belnevio.sse.models.HeaderData
import com.belnevio.sse.models.HeaderDataAntiReplay
import com.belnevio.sse.models.HeaderDataCrypto
import com.belnevio.sse.models.Metadata
import com.belnevio.sse.models.OpaqueObject
import com.belnevio.sse.models.Payload
import com.belnevio.sse.models.PayloadHeader
import com.belnevio.sse.models.PayloadIntegrity
import javax.crypto.SecretKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SsePayloadBuilder(
    private val container: NetworkClient,
    private val metadata: Metadata?,
    private val entries: List<*>,
){
    /**
     * As an extension on CoroutineScope, every async block is a child of the caller's scope, so a
     * failure in one propagates to that scope.
     */
    suspend fun CoroutineScope.build(): ByteArray {
        // Throws InMobileFailedException before any work starts when no init params are stored.
        val initParams = (NetworkClient.dispatch(153539, container) as InitParamStore).initParams
            ?: throw InMobileFailedException("The device is not initialized")
        // Metadata given to the constructor takes precedence, and it is fetched only when that
        // value is null.
        val fetchedMetadata = metadata ?: (NetworkClient.dispatch(31686, container) as MetadataProvider)
            .fetchMetadata(160843) as Metadata
        val opaquePayload = OpaqueObject(null, entries, fetchedMetadata)

        val json: SettingsStore = NetworkClient.dispatch(34125, container) as SettingsStore
        val payloadBytes = json.serialize(opaquePayload).toByteArray()

        // Started before compression, so it always works on the uncompressed JSON bytes.
        val payloadPost = async { postBytes(payloadBytes) }

        // The payload is compressed before encryption only when gzip is enabled in the settings
        val isGzip = (NetworkClient.dispatch(9, container) as DeviceInfoProvider)
            .getSetting(ColorTheme.COLORBOX_GREY, "gzipSupport")
            .toBoolean()
        // The same isGzip flag is stored in PayloadHeader, which lets the receiver know whether to
        // decompress.
        val finalPayloadBytes = if (isGzip) NetworkClient.dispatch(124297, container, payloadBytes) as ByteArray else payloadBytes

        val crypto = NetworkClient.dispatch(151098, container) as CryptoProvider
        val encryptedOpaquePayload = crypto.encrypt(finalPayloadBytes)
        val encryptedPayloadPost = async { postHeader(encryptedOpaquePayload) }
        val encryptedPayloadEncrypted = async { postEncryptedBody(encryptedOpaquePayload) }

        // This key is read from the encrypted object and passed to exchangeKey below.
        val secretKey = encryptedOpaquePayload.getKey(168158) as SecretKey
        val sessionIdDeferred = async { loadSessionId(initParams) }
        val exchangedKeyDeferred = async { exchangeKey(container, initParams, secretKey) }

        val headerDataAntiReplay = HeaderDataAntiReplay(
            "0.${NetworkClient.dispatch(131604, container) as String}",
            MMEUtilities.getFormattedDateTime(System.currentTimeMillis())
        )

        // Each await suspends here until the session id, the key exchange and both earlier posts
        // have finished.
        val headerCrypto = HeaderDataCrypto(
            arrayOf(sessionIdDeferred.await()),
            crypto.rsaPublicKey.encoded.toHex(),
            exchangedKeyDeferred.await(),
            encryptedPayloadPost.await(),
            payloadPost.await()
        )

        val headerData = HeaderData(headerDataAntiReplay, headerCrypto)
        val headerJson = json.serialize(headerData)
        val headerDataJsonBytes = headerJson.toByteArray()

        val headerDataJsonHashDeferred = async { hashBytes(headerDataJsonBytes) }
        // The signature covers the hex text of this digest, not the raw header bytes.
        val headerDataJsonHash = headerDataJsonBytes.digest().toHex()
        val headerSignature =
            crypto.sign(headerDataJsonHash.toByteArray())
                .toHex()

        val headerHashDigest = headerDataJsonHashDeferred.await()
        val payloadHeader = PayloadHeader(headerHashDigest, headerDataJsonHash, isGzip)
        val payloadIntegrity = PayloadIntegrity(headerSignature)
        val payloadEncrypted = encryptedPayloadEncrypted.await()
        val payload = Payload(payloadEncrypted, payloadHeader, payloadIntegrity)
        val optimizedPayloadJson = json.serialize(payload)
        // Kotlin's toByteArray uses UTF-8 by default.
        return optimizedPayloadJson.toByteArray()
    }
}
