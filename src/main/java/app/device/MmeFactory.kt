/*
 * Definition function that ignores its scope and parameters and always returns MME.instance.
 */
package app.device

import com.belnevio.MME
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MmeFactory : (Scope, ParametersHolder) -> MME {
    override fun invoke(p1: Scope, p2: ParametersHolder): MME {
        return MME.instance
    }
}
