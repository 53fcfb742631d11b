/*
 * Guards writing, reading, marking and removing named entries in a storage area by first running
 * device checks: location and Wi‑Fi state, root and cloak status, and a malware result. Each
 * public operation validates its arguments, then calls processPolicies. That method derives the
 * entry key from the name and the encoded concatenation of the policy values, runs every check
 * concurrently and records a status log under WHITE_BOX_FILE in the COLORBOX_GREY area. Only after
 * processPolicies returns does an operation touch the COLORBOX_WHITE area through
 * storage.dispatch. A failed check logs "disallowed" and throws InMobileFailedException, so no
 * storage call follows.
 */
package app.device

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import apollo.fields.GraphqlUtils
import com.google.gson.reflect.TypeToken
import com.belnevio.InMobileFailedException
import com.belnevio.InvalidParameterException
import com.belnevio.MMEUtilities
import com.belnevio.MalwareLog
import com.belnevio.RootLog
import com.belnevio.WhiteboxPolicy
import com.belnevio.sse.models.WhiteBoxPolicyLog
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Enforces white box policy requirements before performing file operations.
 *
 * This is an internal helper class that validates security requirements
 * (permissions, root detection, malware scan) before file operations execute.
 */
internal class WhiteboxPolicyEnforcer(
    private val context: Context,
    private val dataManager: DatumFetcher,
    private val rootDetection: ComponentHolder,
    private val serializer: SettingsStore,
    private val storage: DeviceInfoProvider
) {

    /**
     * Checks if a permission is enabled.
     */
    private fun isPermissionEnabled(permission: String): Boolean {
        return MMEUtilities.isPermissionEnabled(context, permission)
    }

    /**
     * Process policies and generate a file ID.
     */
    private suspend fun processPolicies(name: String, status: String, whiteboxPolicies: Collection<WhiteboxPolicy>): String {
        // With no policies the key is the bare name, no checks run and nothing is logged.
        if (whiteboxPolicies.isEmpty()) {
            return name
        }
        val values = ArrayList<String>()
        // Values are concatenated in the collection's iteration order, so the same policies in
        // another order give a different key; e.g. values "A" then "B" give sbValue "AB", which is
        // encoded and joined to the name.
        var sbValue = ""
        for (wbp in whiteboxPolicies) {
            val value = wbp.value
            sbValue += value
            values.add(value)
        }
        val result = GraphqlUtils.join(name,
            ByteDecoder.encode(sbValue)
        )
        // coroutineScope returns only after every launched check finishes; if one throws, the
        // other children are cancelled and the exception leaves processPolicies, skipping the log
        // update and the key return below.
        coroutineScope {
            // Each policy is checked in its own child coroutine; a failing check fails the whole scope
            for (policy in whiteboxPolicies) {
                launch { enforcePolicy(policy, name, values) }
            }
        }
        // Runs only after every check passed, recording the status requested by the caller for
        // this name and value list.
        if (values.isNotEmpty()) {
            updateWhiteboxLog(name, status, values)
        }
        return result
    }

    /**
     * Update whitebox log.
     */
    fun updateWhiteboxLog(filename: String, status: String, policies: List<String>) {
        val wbp = WhiteBoxPolicyLog(filename, status, policies)
        // The anonymous TypeToken subclass keeps the full generic type List<WhiteBoxPolicyLog>, so
        // deserialization yields typed elements.
        val token = object : TypeToken<List<WhiteBoxPolicyLog>>() {}
        val type: Type = token.type
        // The first write creates the log as a one-element list.
        if (!storage.contains(ColorTheme.COLORBOX_GREY, WHITE_BOX_FILE)) {
            val listDetails = mutableListOf<WhiteBoxPolicyLog>()
            listDetails.add(wbp)
            storage.write(
                ColorTheme.COLORBOX_GREY, WHITE_BOX_FILE,
                serializer.serialize(listDetails)
            )
        } else {
            // The non-null assertion relies on contains having returned true just above.
            val logs = storage.read(ColorTheme.COLORBOX_GREY, WHITE_BOX_FILE)!!
            val storedLogs = serializer.deserialize(logs, type) as List<WhiteBoxPolicyLog>
            // The loop walks storedLogs, so removals from this copy don't disturb iteration, while
            // status changes land on element objects shared by both lists and therefore reach
            // setDetails.
            val setDetails: MutableList<WhiteBoxPolicyLog> = storedLogs.toMutableList()
            var found = false
            for (whiteBoxPolicyLog in storedLogs) {
                // A match needs the same filename and an equal policy list, which is
                // order-sensitive; an entry whose policies is null never matches.
                if (whiteBoxPolicyLog.filename == filename && whiteBoxPolicyLog.policies?.equals(policies) == true) {
                    // An entry already marked "removed" is dropped rather than updated; e.g.
                    // stored ("f", removed, [A]) followed by a call with ("f", "allowed", [A])
                    // deletes it, and because found is true nothing is appended.
                    if ("removed" == whiteBoxPolicyLog.accessStatus) {
                        setDetails.remove(whiteBoxPolicyLog)
                    } else {
                        whiteBoxPolicyLog.accessStatus = status
                    }
                    found = true
                }
            }
            // Every matching entry is updated or dropped; a new entry is appended only when none
            // matched.
            if (!found) {
                setDetails.add(wbp)
            }
            storage.write(
                ColorTheme.COLORBOX_GREY,
                WHITE_BOX_FILE,
                serializer.serialize(setDetails)
            )
        }
    }

    /**
     * Enforce a single policy.
     */
    private suspend fun enforcePolicy(policy: WhiteboxPolicy?, filename: String, values: List<String>) {
        // Each failing branch logs "disallowed" for the whole value list before throwing, so the
        // refusal is recorded even though processPolicies aborts; null or other policies fall to
        // the empty else and pass.
        when (policy) {
            WhiteboxPolicy.LOCATION_PERMISSION -> {
                // Fails if fine location permission is missing or the GPS provider is off; a null
                // LocationManager counts as off through the ?: false.
                if (!isPermissionEnabled(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    || !(ContextCompat.getSystemService<LocationManager>(context, LocationManager::class.java)?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false)
                ) {
                    updateWhiteboxLog(filename, "disallowed", values)
                    throw InMobileFailedException("GPS permission is disabled")
                }
            }

            WhiteboxPolicy.WIFI_PERMISSION -> {
                // Any Wi‑Fi state other than WIFI_STATE_ENABLED fails, including a null
                // WifiManager, since null never equals the constant.
                if (!isPermissionEnabled(android.Manifest.permission.ACCESS_WIFI_STATE)
                    || ContextCompat.getSystemService<WifiManager>(
                        context.applicationContext,
                        WifiManager::class.java
                    )?.wifiState != WifiManager.WIFI_STATE_ENABLED
                ) {
                    updateWhiteboxLog(filename, "disallowed", values)
                    throw InMobileFailedException("Wifi permission is disabled")
                }
            }

            // ISDEVICE_ROOTED and ISROOT_DETECTED differ only in the flag passed to detectRoot;
            // both reject DEVICE_ROOTED and DEVICE_ROOTED_WITH_CLOAK.
            WhiteboxPolicy.ISDEVICE_ROOTED -> {
                val result = rootDetection.detectRoot(false) as RootLog
                if ("DEVICE_ROOTED" == result.rootStatus || "DEVICE_ROOTED_WITH_CLOAK" == result.rootStatus) {
                    updateWhiteboxLog(filename, "disallowed", values)
                    throw InMobileFailedException("Device is rooted")
                }
            }

            WhiteboxPolicy.ISROOT_DETECTED -> {
                val log = rootDetection.detectRoot(true) as RootLog
                if ("DEVICE_ROOTED" == log.rootStatus || "DEVICE_ROOTED_WITH_CLOAK" == log.rootStatus) {
                    updateWhiteboxLog(filename, "disallowed", values)
                    throw InMobileFailedException("Device is rooted")
                }
            }

            WhiteboxPolicy.ISROOT_CLOAK_DETECTED -> {
                val log = rootDetection.detectRoot(false) as RootLog
                // Rejects a detected cloaker with or without root; a plain DEVICE_ROOTED status
                // passes this check.
                if ("ROOT_CLOAKER_DETECTED" == log.rootStatus || "DEVICE_ROOTED_WITH_CLOAK" == log.rootStatus) {
                    updateWhiteboxLog(filename, "disallowed", values)
                    throw InMobileFailedException("Device root is cloaked")
                }
            }

            WhiteboxPolicy.SCAN_MALWARE -> {
                // Fetches the single field keyed by TelemetryFieldRegistry.subscriberId and reads
                // it back as a MalwareLog; only the status "MALWARE_FOUND" fails.
                val log = dataManager.fetch(listOf(
                    TelemetryFieldRegistry.subscriberId
                )) as ConfigSnapshot
                val log1 = log.get(TelemetryFieldRegistry.subscriberId) as MalwareLog?
                if ("MALWARE_FOUND" == log1!!.malwareStatus) {
                    updateWhiteboxLog(filename, "disallowed", values)
                    throw InMobileFailedException("Malware found on the device")
                }
            }

            else -> {}
        }
    }

    /**
     * Add whitebox file.
     */
    suspend fun addFile(
        name: String?,
        data: ByteArray?,
        whiteboxPolicies: Collection<WhiteboxPolicy>
    ) {
        // Arguments are checked before processPolicies, so bad input throws
        // InvalidParameterException without running checks or writing logs.
        if (name.isNullOrBlank()) {
            throw InvalidParameterException("Name parameter is null or empty")
        } else if (data == null || data.isEmpty()) {
            throw InvalidParameterException("Data parameter is null or empty")
        }
        // The "allowed" entry is logged before the existence check, so an attempt on a missing key
        // still leaves an allowed log entry.
        val finalFileId = processPolicies(name, "allowed", whiteboxPolicies)
        // Writes only to a key that already exists; markUnread uses the same dispatch code without
        // this check.
        if (storage.contains(ColorTheme.COLORBOX_WHITE, finalFileId)) {
            storage.dispatch(
                233964,
                ColorTheme.COLORBOX_WHITE,
                finalFileId,
                data
            )
        } else {
            throw InMobileFailedException("The file does not exist in white box")
        }
    }

    /**
     * Read from whitebox file.
     */
    suspend fun readFile(name: String?, whiteboxPolicies: Collection<WhiteboxPolicy>): ByteArray {
        if (name.isNullOrBlank()) {
            throw InvalidParameterException("Name parameter is null or empty")
        }
        val finalFileId = processPolicies(name, "allowed", whiteboxPolicies)
        return if (storage.contains(ColorTheme.COLORBOX_WHITE, finalFileId)) {
            // EMPTY_BYTES goes in as the payload; getting that same instance back, compared by
            // identity, or null is treated as a failed read.
            val bytes = storage.dispatch(
                77988,
                ColorTheme.COLORBOX_WHITE,
                finalFileId,
                EMPTY_BYTES
            ) as ByteArray?
            if (bytes === EMPTY_BYTES || bytes == null) {
                throw InMobileFailedException("Failed to read value from the white box")
            }
            bytes
        } else {
            throw InMobileFailedException("The file does not exist in white box")
        }
    }

    /**
     * Store data in a whitebox file marked as unread.
     */
    suspend fun markUnread(
        name: String?,
        data: ByteArray?,
        whiteboxPolicies: Collection<WhiteboxPolicy>
    ) {
        if (name.isNullOrBlank()) {
            throw InvalidParameterException("Name parameter is null or empty")
        }
        if (data == null || data.isEmpty()) {
            throw InvalidParameterException("Data parameter is null or empty")
        }
        // Status "unread" is logged before the unconditional write below.
        val finalFileId =
            processPolicies(name, "unread", whiteboxPolicies)
        storage.dispatch(
            233964,
            ColorTheme.COLORBOX_WHITE,
            finalFileId,
            data
        )
    }

    /**
     * Remove whitebox file.
     */
    suspend fun removeFile(name: String?, whiteboxPolicies: Collection<WhiteboxPolicy>) {
        if (name.isNullOrBlank()) {
            throw InvalidParameterException("Name parameter is null or empty")
        }
        // Logs "removed"; a later call with the same name and policy list makes updateWhiteboxLog
        // drop this log entry.
        val finalFileId =
            processPolicies(name, "removed", whiteboxPolicies)
        if (storage.contains(ColorTheme.COLORBOX_WHITE, finalFileId)) {
            storage.dispatch(
                241279,
                ColorTheme.COLORBOX_WHITE,
                finalFileId
            )
        } else {
            throw InMobileFailedException("The file does not exist in white box")
        }
    }

    companion object {
        @JvmField
        val EMPTY_BYTES: ByteArray = ByteArray(0)

        // Storage key under which the white box policy logs are kept
        private const val WHITE_BOX_FILE: String = "WHITE_BOX_POLICY"
    }
}
