/*
 * Maps each identifier kind to a single lookup: the platform Android ID setting, a stored install
 * id, a MediaDrm device id, an external resilient-id service, the Google Services Framework id
 * read through a content provider, and the advertising id from stored init params. idSources lists
 * the keys offered, and resolveId dispatches on the key it is given. Most lookups return null when
 * the value is missing, but a missing resilient id or missing init params throw instead.
 */
package app.device

import android.content.Context
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.provider.Settings
import com.belnevio.InMobileFailedException
import java.util.Locale
import java.util.UUID

/** Resolves the device identifiers this provider supports. */
internal class DeviceIdProvider(
    private val appContext: Context,
    private val afaTokenService: AfaTokenService,
    private val resilientIdService: BridgeWrapper,
    private val stateStorage: ConfigStore,
) : DataProvider {

    override fun idSources(): List<IdentifierKey> =
        listOf(
            IdentifierKey.ADVERTISING_ID,
            IdentifierKey.CUSTOM_ID,
            IdentifierKey.ANDROID_ID,
            IdentifierKey.WIDEVINE_ID,
            IdentifierKey.GOOGLE_ID, // Google ID
            IdentifierKey.RESILIENT_ID,
        )

    override suspend fun resolveId(key: IdentifierKey): String? = when (key) {
        IdentifierKey.ANDROID_ID -> {
            // Lowercasing with Locale.ROOT keeps the id the same whatever the device locale, and a
            // null setting stays null.
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
                ?.lowercase(Locale.ROOT)
        }

        IdentifierKey.CUSTOM_ID -> {
            // Stored install id; null when none has been saved.
            DeviceInfoProvider.read(afaTokenService.deviceInfo, ColorTheme.COLORBOX_BLACK, CUSTOM_ID_KEY)
        }

        IdentifierKey.WIDEVINE_ID -> {
            var mediaDrm: MediaDrm? = null
            try {
                mediaDrm = MediaDrm(MEDIA_DRM_UUID)
                // The "deviceUniqueId" byte array is hex-encoded by toHex.
                mediaDrm.getPropertyByteArray("deviceUniqueId").toHex()
            } catch (e: UnsupportedSchemeException) {
                Logger2.d("DRM ID is not supported by this device: ${e.message}")
                null
            } finally {
                // Releasing in finally frees the MediaDrm on success and on the caught scheme
                // error, and also before any other exception propagates.
                mediaDrm?.release()
            }
        }

        IdentifierKey.RESILIENT_ID -> {
            // An absent id throws IllegalStateException rather than returning null.
            resilientIdService.resolve()
                ?: error("${IdentifierKey.RESILIENT_ID.lookup()} not found")
        }

        IdentifierKey.GOOGLE_ID -> {
            // Google Services Framework id, read through the gservices provider.
            if (PermissionUtils.check(appContext, GSERVICES_PERMISSION)) {
                // Column 1 of the first row holds the value for the "android_id" key, and an empty
                // cursor or null column gives null.
                appContext.contentResolver
                    .query(GSERVICES_URI, null, null, arrayOf(GSERVICES_ANDROID_ID), null)
                    ?.use { c ->
                        if (c.moveToFirst() && !c.isNull(1)) c.getString(1) else null
                    }
            } else {
                // The decimal string is parsed with toLong and turned into hex (for example "255"
                // becomes "ff"), then passed through two ByteDecoder steps. Any null result stops
                // the chain, and non-numeric text throws NumberFormatException.
                null
            }?.let { java.lang.Long.toHexString(it.toLong()) }
                ?.let { ByteDecoder.decode(53624, it, GSF_ID_KEY) as String? }
                ?.let {
                    ByteDecoder
                        .decode(190088, it) as String?
                }
        }

        IdentifierKey.ADVERTISING_ID -> {
            // Advertising id from the stored InMobile config.
            val config = stateStorage.getInitParams()
                ?: throw InMobileFailedException("The device is not initialized")
            // This is reached only when init params exist, because a missing config throws
            // InMobileFailedException above.
            config.advertisingID
        }

        else -> null
    }

    private companion object {
        const val CUSTOM_ID_KEY = "5230360F-22E4-46B8-AA27-DB912BB29E9F"
        val MEDIA_DRM_UUID: UUID = UUID.fromString("EDEF8BA9-79D6-4ACE-A3C8-27DCD51D21ED")

        const val GSERVICES_PERMISSION =
            "com.google.android.providers.gsf.permission.READ_GSERVICES"
        val GSERVICES_URI: Uri = Uri.parse("content://com.google.android.gsf.gservices")
        const val GSERVICES_ANDROID_ID = "android_id"

        // Key applied to the hex-encoded GSF id.
        val GSF_ID_KEY = intArrayOf(0, 0, 0, 0)
    }
}
