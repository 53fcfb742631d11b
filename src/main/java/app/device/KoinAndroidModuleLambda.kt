/*
 * Hand-builds two root-scope singleton definitions for the module it is applied to, Context first
 * and then PackageManager, each passing through a bean definition and a SingleInstanceFactory
 * before being registered.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Registers the given [Context] and its [PackageManager] as Koin singletons.
 */
internal class KoinAndroidModuleLambda(
    private val context: Context
) : (Module) -> Unit {
    /**
     * Both singletons are built by the same four steps: definition object, bean definition,
     * factory, and registration with the module.
     */
    override fun invoke(p1: Module) {
        // Context singleton
        val contextDefinition = ContextDefinition(context)
        // Uses the root scope qualifier and Kind.Singleton, so the Context is shared across the
        // whole Koin root scope.
        val contextBeanDefinition: BeanDefinition<Context> = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            Context::class,
            contextDefinition,
            Kind.Singleton,
            emptyList()
        )
        // The factory creates the instance once, on first request, and hands back that same
        // instance afterwards.
        val contextFactory: SingleInstanceFactory<Context> = SingleInstanceFactory(contextBeanDefinition)
        p1.i02IFpfWzi4g4f8nQ(contextFactory)
        KoinDefinition(p1, contextFactory)

        // PackageManager singleton, built from the same context
        val packageManagerDefinition = PackageManagerDefinition(context)
        val packageManagerBeanDefinition: BeanDefinition<PackageManager> = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            PackageManager::class,
            packageManagerDefinition,
            Kind.Singleton,
            emptyList()
        )
        val packageManagerFactory: SingleInstanceFactory<PackageManager> = SingleInstanceFactory(packageManagerBeanDefinition)
        p1.i02IFpfWzi4g4f8nQ(packageManagerFactory)
        KoinDefinition(p1, packageManagerFactory)
    }
}
