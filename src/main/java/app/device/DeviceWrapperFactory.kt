/*
 * Koin factory that builds a DeviceWrapper around the DeviceSource resolved from the given scope.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceWrapperFactory {
    fun provide(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = scope.run {
        DeviceWrapper(get(DeviceSource::class))
    }
}
