/*
 * Defines a Koin module function that declares one singleton per listed component when invoked
 * with a Module. Koin builds each instance lazily on its first lookup, so the registration order
 * here does not set construction order.
 */
package app.device

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

// Registers the SDK's components as singletons in the root scope.
@Suppress("RedundantVisibilityModifier")
internal object KoinModuleSetup : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Built through an explicit no-argument lambda, so Koin passes no constructor arguments.
        module.single { SendEventCoroutine() };
        // singleOf with a constructor reference makes Koin resolve every constructor parameter
        // from the container, so each dependency needs its own definition.
        module.singleOf(::DeviceSnapshotTask);
        module.singleOf(::PermissionsCollector);
        module.singleOf(::DataProvider);
        module.singleOf(::ContextHolder);
        module.singleOf(::BiometricResultsSource);
        module.singleOf(::SensorCollector);
        module.singleOf(::ContextHolder2);
        module.singleOf(::SimInfoProvider);
        module.singleOf(::ContextFactory);
        module.singleOf(::DeviceIdProvider);
        module.singleOf(::ConstantsHolder);
        module.singleOf(::DataCollector2);
        module.singleOf(::NetworkInfoCollector);
        module.singleOf(::AppInfoCollector);
        module.singleOf(::LocationCollector);
        module.singleOf(::StorageInfoCollector);
        module.singleOf(::DisplayInfoCollector);
        module.singleOf(::BatteryInfoCollector);
        module.singleOf(::HardwareInfoCollector)
    }
}
