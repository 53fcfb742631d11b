/*
 * Koin definition returning the application context's PackageManager, read from the constructor's
 * Context rather than the scope, so both arguments go unused.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PackageManagerDefinition(private val context: Context) : Function2<Scope, ParametersHolder, PackageManager> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PackageManager {
        return context.applicationContext.packageManager
    }
}
