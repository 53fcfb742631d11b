/*
 * Returns the EmulatorData cached in the store, creating and caching a fresh instance on first
 * use.
 */
package app.device

import com.belnevio.sse.models.EmulatorData

internal class EmulatorDataLoader(private val store: EmulatorStore) {

    suspend operator fun invoke(): EmulatorData {
        // On a miss, a new EmulatorData is stored and then read back so its emulatorScore can be
        // filled from the store; a null score stays null.
        if ((EmulatorStore.dispatchState(175468, store) as EmulatorData?) == null) {
            EmulatorStore.dispatchState(
                173032,
                store,
                EmulatorData()
            )
            (EmulatorStore.dispatchState(175468, store) as EmulatorData?)
                ?.emulatorScore = EmulatorStore.dispatchState(26810, store) as Int?
        }
        return (EmulatorStore.dispatchState(175468, store) as EmulatorData?)!!
    }
}
