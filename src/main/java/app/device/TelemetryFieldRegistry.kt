/*
 * Defines a singleton catalogue of telemetry keys. Each key is a Datum pairing a wire name with
 * the full Kotlin type captured by typeOf, which keeps nullability and generic arguments. The
 * object runs its property initializers and init block top to bottom on first access. By the time
 * init runs, every datum property already holds its value, so init can gather them into fields for
 * consumers that iterate over all keys. A new key needs both a property and a matching fields.add
 * line, or it stays out of the list.
 */
package app.device

import android.location.Location
import com.belnevio.MalwareLog
import com.belnevio.sse.models.AccelerometerData
import kotlin.reflect.typeOf

object TelemetryFieldRegistry {
    // Every datum below, filled in declaration order by the init block
    val fields: MutableList<Datum<*>> = mutableListOf()

    /**
     * typeOf keeps type arguments that a class reference would erase. This lets displayInfo
     * (List<DisplayInfo>) and telephoneNumbers (List<String>) carry different types despite
     * sharing List.
     */
    val accelerometerSnapshot = Datum<AccelerometerSnapshot>("accelerometer_snapshot", typeOf<AccelerometerSnapshot>())
    val accelerometerGyroData = Datum<AccelerometerData>("accelerometer_gyro_data", typeOf<AccelerometerData>())
    val displayInfo = Datum<List<DisplayInfo>>("display_info", typeOf<List<DisplayInfo>>())
    val fridaDetected = Datum<Boolean>("frida_detected", typeOf<Boolean>())
    /**
     * Nullable declarations such as Location? yield a KType with isMarkedNullable set, so they
     * differ from the non-null Location type.
     */
    val lastKnownGpsLocation = Datum<Location?>("location_last_known_gps", typeOf<Location?>())
    val lastKnownNetworkLocation = Datum<Location?>("location_last_known_network", typeOf<Location?>())
    val polledGpsLocation = Datum<Location?>("location_polled_gps", typeOf<Location?>())
    val polledNetworkLocation = Datum<Location?>("location_polled_network", typeOf<Location?>())
    val malwareReport = Datum<MalwareLog>("malware_report", typeOf<MalwareLog>())
    val telephoneNumbers = Datum<List<String>>("telephone_numbers", typeOf<List<String>>())
    val cellTowerId = Datum<Int?>("cell_tower_id", typeOf<Int?>())
    val localAreaCode = Datum<Int?>("local_area_code", typeOf<Int?>())
    val mobileCountryCode = Datum<String?>("mobile_country_code", typeOf<String?>())
    val isoCountryCode = Datum<String?>("iso_country_code", typeOf<String?>())
    val mobileNetworkCode = Datum<String?>("mobile_network_code", typeOf<String?>())
    val cellTowerLongitude = Datum<Int?>("cell_tower_longitude", typeOf<Int?>())
    val cellTowerLatitude = Datum<Int?>("cell_tower_latitude", typeOf<Int?>())
    val subscriberId = Datum<String?>("subscriber_id", typeOf<String?>())
    val networkType = Datum<String?>("network_type", typeOf<String?>())
    val phoneType = Datum<String?>("phone_type", typeOf<String?>())
    val simState = Datum<String?>("sim_state", typeOf<String?>())
    val networkName = Datum<String?>("network_name", typeOf<String?>())
    val groupIdentifierLevel1 = Datum<String?>("group_identifier_level1", typeOf<String?>())
    val mmsUserAgentProfile = Datum<String?>("mms_user_agent_profile", typeOf<String?>())
    val mmsUserAgent = Datum<String?>("mms_user_agent", typeOf<String?>())
    val networkCountryIso = Datum<String?>("network_country_iso", typeOf<String?>())
    val phoneCount = Datum<Int?>("phone_count", typeOf<Int?>())
    val hasIccCard = Datum<Boolean?>("has_icc_card", typeOf<Boolean?>())
    val hearingAidCompatible = Datum<Boolean?>("hearing_aid_compatible", typeOf<Boolean?>())
    val isNetworkRoaming = Datum<Boolean?>("is_network_roaming", typeOf<Boolean?>())
    val isSmsCapable = Datum<Boolean?>("is_sms_capable", typeOf<Boolean?>())
    val isTtyModeSupported = Datum<Boolean?>("is_tty_mode_supported", typeOf<Boolean?>())
    val isVoiceCapable = Datum<Boolean?>("is_voice_capable", typeOf<Boolean?>())
    val isWorldPhone = Datum<Boolean?>("is_world_phone", typeOf<Boolean?>())

    /**
     * Each of the 34 properties above is added exactly once, in declaration order, so fields.size
     * is 34 and the index order matches the source. The wire names are all distinct, so no two
     * entries share a name.
     */
    init {
        fields.add(accelerometerSnapshot)
        fields.add(accelerometerGyroData)
        fields.add(displayInfo)
        fields.add(fridaDetected)
        fields.add(lastKnownGpsLocation)
        fields.add(lastKnownNetworkLocation)
        fields.add(polledGpsLocation)
        fields.add(polledNetworkLocation)
        fields.add(malwareReport)
        fields.add(telephoneNumbers)
        fields.add(cellTowerId)
        fields.add(localAreaCode)
        fields.add(mobileCountryCode)
        fields.add(isoCountryCode)
        fields.add(mobileNetworkCode)
        fields.add(cellTowerLongitude)
        fields.add(cellTowerLatitude)
        fields.add(subscriberId)
        fields.add(networkType)
        fields.add(phoneType)
        fields.add(simState)
        fields.add(networkName)
        fields.add(groupIdentifierLevel1)
        fields.add(mmsUserAgentProfile)
        fields.add(mmsUserAgent)
        fields.add(networkCountryIso)
        fields.add(phoneCount)
        fields.add(hasIccCard)
        fields.add(hearingAidCompatible)
        fields.add(isNetworkRoaming)
        fields.add(isSmsCapable)
        fields.add(isTtyModeSupported)
        fields.add(isVoiceCapable)
        fields.add(isWorldPhone)
    }
}
