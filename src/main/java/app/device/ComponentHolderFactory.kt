/*
 * Builds a ComponentHolder as a Koin definition function. It calls the scope's i02IFpfWzi4g4f8nQ
 * once for each of four dependencies and casts each result to its expected type. The results are
 * then passed to the constructor in a fixed order.
 */
package app.device

import android.content.pm.PackageManager
import okio.xvrWRboLBSJgbn
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ComponentHolderFactory : (Scope, ParametersHolder) -> ComponentHolder {
    override fun invoke(p1: Scope, p2: ParametersHolder): ComponentHolder {
        // Of the four lookups, only this one passes through v9MehyPMy65zYofpenHU together with the
        // parameters holder. A result of the wrong type makes the cast throw ClassCastException.
        val snapshotSource = p1.i02IFpfWzi4g4f8nQ(
            xvrWRboLBSJgbn.v9MehyPMy65zYofpenHU(
                p1,
                "\$this\$single",
                p2,
                "it",
                SnapshotSource::class.java,
            ),
            null,
            null,
        ) as SnapshotSource
        val manager = p1.i02IFpfWzi4g4f8nQ(PackageManager::class, null, null) as PackageManager
        val settingsStore = p1.i02IFpfWzi4g4f8nQ(SettingsStore::class, null, null) as SettingsStore
        val deviceInfoProvider =
            p1.i02IFpfWzi4g4f8nQ(DeviceInfoProvider::class, null, null) as DeviceInfoProvider
        return ComponentHolder(snapshotSource, manager, settingsStore, deviceInfoProvider)
    }
}
