/*
 * Builds a session's Metadata record from app and SDK details, device identifiers, static build
 * information, a detected ROM name and log types taken from a registry. An emulator check starts
 * in a coroutine at the top of collect. It is awaited only after the identifier lookup and the
 * configuration reads, so the two overlap. collect needs the configuration to hold init parameters
 * and throws before building anything if it does not.
 */
package app.device

import android.content.pm.PackageManager
import android.os.Build
import com.belnevio.InMobileFailedException
import com.belnevio.sse.models.DisabledLogs
import com.belnevio.sse.models.Metadata
import com.belnevio.sse.models.NameValuePair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class MetadataCollector(
    private val services: EventUploader,
    private val sessionId: String,
    private val disabledLogs: DisabledLogs,
    private val logFilters: MutableList<String>
) {
    /**
     * Declared as a CoroutineScope extension inside the class, so callers need a collector in
     * scope and a coroutine scope as receiver. The async child belongs to that caller's scope.
     */
    suspend fun CoroutineScope.collect(): Metadata {
        val fetchTask = FetchTask(services)
        // Emulator data is fetched concurrently with the identifiers below
        val fetchTaskAsync = async { fetchTask.run() }
        val identifiers = services.getIdentifiersStore()
        // The same six keys are looked up again below to read each value by name, so adding an
        // identifier means changing both places.
        val keys = listOf(
            IdentifierKeys.forIndex(212022),
            IdentifierKeys.forIndex(77988),
            IdentifierKeys.forIndex(136473),
            IdentifierKeys.forIndex(65804),
            IdentifierKeys.forIndex(114545),
            IdentifierKeys.forIndex(77991)
        )
        val agModelUtil = identifiers.fetchValues(keys)
        val initParams =
            services.getConfiguration().getInitParams()
                ?: throw InMobileFailedException("The device is not initialized")

        // Strips the snapshot suffix, so a version of 1.4.0-SNAPSHOT is reported as 1.4.0.
        val sdkVersion = services.getTenantMetadata().version.replace("-SNAPSHOT", "")
        val appId: String = initParams.appID
        val readFileStream = services.getTenantMetadata().protectionStatus
        // Awaiting the same Deferred twice returns its one stored result, so the fetch task runs
        // only once.
        val io = fetchTaskAsync.await().emulatorScore
        val context = fetchTaskAsync.await().emulatorName

        val androidId = agModelUtil.getValue(IdentifierKeys.forIndex(212022)) as String?
        val aibg_iv = agModelUtil.getValue(IdentifierKeys.forIndex(136473)) as String?
        val orderBetaCmd = agModelUtil.getValue(IdentifierKeys.forIndex(114545)) as String?
        val localeKey = agModelUtil.getValue(IdentifierKeys.forIndex(77988)) as String?
        val checkDownloadJar = agModelUtil.getValue(IdentifierKeys.forIndex(65804)) as String?
        val devicePreference = agModelUtil.peekValue(IdentifierKeys.forIndex(77991)) as String?

        val filterNotNull = arrayOf(
            NameValuePair("androidID", androidId),
            NameValuePair("ia_id_2", aibg_iv),
            NameValuePair("ia_id_3", orderBetaCmd),
            NameValuePair("anomaly_id_1", localeKey),
            NameValuePair("device_id_1", checkDownloadJar),
            NameValuePair("resilientID", devicePreference)
        ).filter { nameValuePair ->
            nameValuePair.value != null
        }.toTypedArray()

        val os_rom = detectRom(services.getDeviceEnvironment().context.packageManager)

        val staticInfoParams = arrayOf(
            NameValuePair("api_level", Build.VERSION.SDK_INT.toString()),
            NameValuePair("manufacturer", Build.MANUFACTURER),
            NameValuePair("os_rom", os_rom),
            NameValuePair("model", Build.MODEL),
            NameValuePair("device_type", Build.ID),
            NameValuePair("architecture", Build.SUPPORTED_ABIS[0])
        )

        val logTypes = ArrayList<NameValuePair>()
        StatsRegistry.getValues().forEach {
            logTypes.add(NameValuePair(it))
        }

        // The first five arguments are positional, so their order must match the Metadata
        // constructor.
        return Metadata(
            appId, readFileStream, io, context, sdkVersion,
            deviceIds = filterNotNull, deviceInfo = staticInfoParams,
            sessionId = sessionId, disabledLogs = disabledLogs, logFilters = logFilters, logTypes = logTypes
        )
    }

    fun detectRom(packageManager: PackageManager): String {
        val detectedRom = "stock"
        val osVersion = System.getProperty("os.version")
        // Returns cyanogen straight away when os.version contains -CM- or the startsWith test
        // matches. Otherwise the checks below run in order, the first match wins, and stock is the
        // fallback.
        if (!"cyanogen".startsWith(osVersion.toString()) && !(osVersion?.contains("-CM-") == true)) {
            if (osVersion?.contains("purity") == true) {
                return "purity"
            }
            if (Build.DISPLAY.startsWith("lineage")) {
                return "lineage"
            }
            if (Build.USER.startsWith("lineage")) {
                return "lineage"
            }
            if (Build.USER.startsWith("paranoid")) {
                return "paranoid"
            }
            if (Build.PRODUCT.startsWith("cm_")) {
                return "cyanogen"
            }
            if (Build.PRODUCT.contains("omni")) {
                return "omni"
            }
            if (Build.PRODUCT.contains("du_")) {
                return "dirty unicorn"
            }
            if (Build.HOST.startsWith("nychitman")) {
                return "dirty unicorn"
            }
            if (packageManager.hasSystemFeature("com.cyanogenmod.android")) {
                return "cyanogen"
            }
            // Checked last, so a device reporting both the cyanogen and carbon features is
            // labelled cyanogen.
            return if (packageManager.hasSystemFeature("com.carbon.android")) "carbon" else detectedRom
        }
        return "cyanogen"
    }
}
