/*
 * Defines device identifier telemetry fields as typed Datum values. Each one is appended to
 * TelemetryFieldRegistry.fields while this object initializes, so the registry holds them only
 * after the object has loaded. forIndex picks a field from the remainder of an integer against a
 * divisor built from SwitchSeed.seed() at call time. The getters each pass a fixed index into
 * forIndex.
 */
package app.device

import kotlin.reflect.typeOf

object IdentifierKeys {
    // Each key is created and registered with the field registry on initialization.
    @JvmField
    val afaToken: Datum<String?> =
        Datum<String?>("id_afa_token", typeOf<String?>()).also {
            (TelemetryFieldRegistry.fields as ArrayList<Datum<*>>).add(it)
        }

    @JvmField
    val advertisingId: Datum<String?> =
        Datum<String?>("id_advertising", typeOf<String?>()).also {
            (TelemetryFieldRegistry.fields as ArrayList<Datum<*>>).add(it)
        }

    @JvmField
    val androidId: Datum<String?> =
        Datum<String?>("id_android_id", typeOf<String?>()).also {
            (TelemetryFieldRegistry.fields as ArrayList<Datum<*>>).add(it)
        }

    /**
     * anomaly and resilient are typed as non-nullable String, unlike the other fields.
     */
    @JvmField
    val anomaly: Datum<String> =
        Datum<String>("id_anomaly", typeOf<String>()).also {
            (TelemetryFieldRegistry.fields as ArrayList<Datum<*>>).add(it)
        }

    @JvmField
    val drmId: Datum<String?> =
        Datum<String?>("id_drm", typeOf<String?>()).also {
            (TelemetryFieldRegistry.fields as ArrayList<Datum<*>>).add(it)
        }

    @JvmField
    val gsfId: Datum<String?> =
        Datum<String?>("id_gsf", typeOf<String?>()).also {
            (TelemetryFieldRegistry.fields as ArrayList<Datum<*>>).add(it)
        }

    @JvmField
    val resilient: Datum<String> =
        Datum<String>("id_resilient", typeOf<String>()).also {
            (TelemetryFieldRegistry.fields as ArrayList<Datum<*>>).add(it)
        }

    // Selects a key by the remainder of the index against a runtime-derived divisor.
    @JvmStatic
    fun forIndex(index: Int): Datum<out Any?>? = when (index % (0x8ee9ef5c.toInt() xor SwitchSeed.seed())) {
        // Kotlin's remainder keeps the dividend's sign, so negative indices return null, and a
        // zero divisor throws ArithmeticException.
        1 -> advertisingId
        2 -> afaToken
        3 -> androidId
        4 -> anomaly
        5 -> drmId
        6 -> gsfId
        7 -> resilient
        else -> null
    }

    /**
     * Which field each getter returns is decided by the seed at call time.
     */
    @JvmStatic
    fun getAfaToken(): Datum<out Any?>? = forIndex(212022)
    @JvmStatic
    fun getAdvertisingId(): Datum<out Any?>? = forIndex(136473)
    @JvmStatic
    fun getAndroidId(): Datum<out Any?>? = forIndex(65804)
    @JvmStatic
    fun getAnomaly(): Datum<out Any?>? = forIndex(114545)
    @JvmStatic
    fun getDrmId(): Datum<out Any?>? = forIndex(77991)
}
