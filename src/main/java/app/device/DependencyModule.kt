/*
 * Registers a set of Koin definitions on a module it is given, after first pulling in four other
 * modules. When Koin applies the declaration, invoke includes the modules returned by
 * ModuleRegistry and then works through a fixed run of blocks. Each block builds a BeanDefinition
 * for one service type and indexes it under that type. Every block uses the same root-scope
 * qualifier and the Singleton kind, so each type resolves from the root scope as one shared
 * instance. The factory lambdas hold the construction logic, and this code never builds an
 * instance itself.
 */
package app.device

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Implemented as a Function1 on Module, which is the shape Koin's module declaration lambdas take.
 * It can be passed wherever such a builder is expected, and it keeps no state of its own.
 */
internal object DependencyModule : Function1<Module, Unit> {

    /**
     * Mutates the given module in place. Running it twice on one module would index every type a
     * second time.
     */
    override fun invoke(module: Module) {
        module.run {
            // Gathers the modules this one depends on, looked up by the numeric ids exactly as
            // written, so that Koin loads them together with this module.
            val dependencyModules = arrayOf(
                ModuleRegistry.moduleFor(29256),
                ModuleRegistry.moduleFor(65812),
                ModuleRegistry.moduleFor(77994),
                ModuleRegistry.moduleFor(177912)
            )
            // The spread operator passes the array as includes' vararg, and Koin then loads the
            // included modules whenever this module is loaded.
            includes(*dependencyModules)

            // Despite its name, this holds the root scope's qualifier, which BeanDefinition takes
            // as its scope qualifier. No named qualifier is given, so each type is keyed by its
            // class alone within the root scope.
            val qualifier = ScopeRegistry.rootScopeQualifier
            // Despite its name, this is the definition Kind. Singleton pairs with
            // SingleInstanceFactory, which keeps the first instance it creates and returns that
            // same instance on every later lookup.
            val scope = Kind.Singleton

            // Each definition sits inside its own run block so that the local name definition
            // stays confined. Repeating the same val name in one scope would not compile.
            run {
                // The arguments follow BeanDefinition's constructor with the optional named
                // qualifier left out: scope qualifier, primary type, factory lambda, kind, and an
                // empty list of secondary types. As a result, the bean resolves only as
                // AfaTokenService, never by a supertype or interface.
                val definition = BeanDefinition<AfaTokenService>(
                    qualifier,
                    AfaTokenService::class,
                    AfaTokenServiceLambda(2),
                    scope,
                    emptyList()
                )
                // indexPrimaryType stores the factory under a key built from the primary type, the
                // absent qualifier and the scope qualifier. A second registration with the same
                // key in one Koin application would be handled as a definition override.
                indexPrimaryType(SingleInstanceFactory<AfaTokenService>(definition))
            }

            run {
                val definition = BeanDefinition<DeviceSource>(
                    qualifier,
                    DeviceSource::class,
                    DeviceSourceLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<DeviceSource>(definition))
            }

            run {
                val definition = BeanDefinition<DeviceService>(
                    qualifier,
                    DeviceService::class,
                    DeviceServiceLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<DeviceService>(definition))
            }

            run {
                val definition = BeanDefinition<ScoreRecordFactory>(
                    qualifier,
                    ScoreRecordFactory::class,
                    ScoreRecordFactoryLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<ScoreRecordFactory>(definition))
            }

            run {
                val definition = BeanDefinition<DatumFetcher>(
                    qualifier,
                    DatumFetcher::class,
                    DatumFetcherLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<DatumFetcher>(definition))
            }

            run {
                val definition = BeanDefinition<EmulatorStore>(
                    qualifier,
                    EmulatorStore::class,
                    EmulatorStoreLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<EmulatorStore>(definition))
            }

            run {
                val definition = BeanDefinition<ConfigService>(
                    qualifier,
                    ConfigService::class,
                    ConfigServiceLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<ConfigService>(definition))
            }

            run {
                val definition = BeanDefinition<AccessGuard>(
                    qualifier,
                    AccessGuard::class,
                    AccessGuardLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<AccessGuard>(definition))
            }

            run {
                val definition = BeanDefinition<FeatureFlags2>(
                    qualifier,
                    FeatureFlags2::class,
                    FeatureFlags2Lambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<FeatureFlags2>(definition))
            }

            run {
                val definition = BeanDefinition<DeviceManager>(
                    qualifier,
                    DeviceManager::class,
                    DeviceManagerLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<DeviceManager>(definition))
            }

            // Follows the same pattern as the blocks above. Block order only decides the order of
            // indexing: no block asks for eager creation, so each singleton is built on its first
            // lookup.
            run {
                val definition = BeanDefinition<SignalRepository>(
                    qualifier,
                    SignalRepository::class,
                    SignalRepositoryLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<SignalRepository>(definition))
            }

            run {
                val definition = BeanDefinition<EventUploader>(
                    qualifier,
                    EventUploader::class,
                    EventUploaderLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<EventUploader>(definition))
            }

            run {
                val definition = BeanDefinition<EventTracker>(
                    qualifier,
                    EventTracker::class,
                    EventTrackerLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<EventTracker>(definition))
            }

            run {
                val definition = BeanDefinition<ApiHelper>(
                    qualifier,
                    ApiHelper::class,
                    ApiHelperLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<ApiHelper>(definition))
            }

            run {
                val definition = BeanDefinition<DeviceController>(
                    qualifier,
                    DeviceController::class,
                    DeviceControllerLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<DeviceController>(definition))
            }

            run {
                val definition = BeanDefinition<NetworkClient>(
                    qualifier,
                    NetworkClient::class,
                    NetworkClientLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<NetworkClient>(definition))
            }

            // AppContextHolder is also a root-scope singleton, so every consumer that resolves it
            // shares one holder for the whole Koin application.
            run {
                val definition = BeanDefinition<AppContextHolder>(
                    qualifier,
                    AppContextHolder::class,
                    AppContextHolderLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<AppContextHolder>(definition))
            }

            run {
                val definition = BeanDefinition<DeviceRegistry>(
                    qualifier,
                    DeviceRegistry::class,
                    DeviceRegistryLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<DeviceRegistry>(definition))
            }

            run {
                val definition = BeanDefinition<BridgeWrapper>(
                    qualifier,
                    BridgeWrapper::class,
                    BridgeWrapperLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<BridgeWrapper>(definition))
            }

            run {
                val definition = BeanDefinition<ComponentHolder>(
                    qualifier,
                    ComponentHolder::class,
                    ComponentHolderLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<ComponentHolder>(definition))
            }

            run {
                val definition = BeanDefinition<ConfigStore>(
                    qualifier,
                    ConfigStore::class,
                    ConfigStoreLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<ConfigStore>(definition))
            }

            // Like the other blocks, this registers only the primary type, so code must ask for
            // WhiteboxPolicyEnforcer itself to get the instance.
            run {
                val definition = BeanDefinition<WhiteboxPolicyEnforcer>(
                    qualifier,
                    WhiteboxPolicyEnforcer::class,
                    WhiteboxPolicyEnforcerLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<WhiteboxPolicyEnforcer>(definition))
            }

            // This definition is built by ObjectFactoryLambda, and whatever that lambda returns
            // becomes the single DisclosureService instance that Koin hands out.
            run {
                val definition = BeanDefinition<DisclosureService>(
                    qualifier,
                    DisclosureService::class,
                    ObjectFactoryLambda(2),
                    scope,
                    emptyList()
                )
                indexPrimaryType(SingleInstanceFactory<DisclosureService>(definition))
            }
        }
    }
}
