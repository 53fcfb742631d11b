/*
 * Koin factory that ignores its parameters, resolves DeviceInfoProvider from the given scope, and
 * builds a BridgeService with it and the fixed COLORBOX_BLACK theme.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageFactory : (Scope, ParametersHolder) -> BridgeService {
    override fun invoke(scope: Scope, params: ParametersHolder): BridgeService {
        var deviceInfoProvider: DeviceInfoProvider = scope.get(DeviceInfoProvider::class, null, null)
        val theme = ColorTheme.COLORBOX_BLACK
        return BridgeService(deviceInfoProvider, theme)
    }
}
