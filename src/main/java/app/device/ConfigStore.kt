/*
 * Wraps a Config2 storage object to persist an InMobileConfig and two boolean flags under fixed
 * string keys. The config goes through PrefsAccess.dispatch with its serializer, while the flags
 * call dispatch on the storage directly, with one shared code for reads and another for writes.
 */
package app.device

import com.belnevio.InMobileConfig

internal class ConfigStore(greyBox: Config2) {
    private val storage: Config2 = greyBox
    val initParams: InMobileConfig?
        get() = PrefsAccess.dispatch(
            2439,
            storage,
            "s_initParams",
            InMobileConfig.serializer(),
        ) as InMobileConfig?

    fun setInitParams(config: InMobileConfig) {
        PrefsAccess.dispatch(
            124290,
            storage,
            "s_initParams",
            config,
            InMobileConfig.serializer(),
        )
    }

    /**
     * A missing or null stored value reads as false, so a fresh store reports neither flag as set.
     */
    var isInstructionSetReceived: Boolean
        get() = storage.dispatch(
            43836,
            "b_instructionSetReceived"
        ) as Boolean? ?: false
        set(value) {
            storage.dispatch(
                190074,
                "b_instructionSetReceived",
                value,
            )
        }

    var isRegisteredState: Boolean
        get() = storage.dispatch(
            43836,
            "b_registeredState"
        ) as Boolean? ?: false
        set(value) {
            storage.dispatch(
                190074,
                "b_registeredState",
                value,
            )
        }
}
