/*
 * Koin definition function that wraps a Context, got through the scope's i02IFpfWzi4g4f8nQ, in a
 * new ContextHolder on each call.
 */
package app.device

import android.content.Context
import okio.xvrWRboLBSJgbn
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextFactory : (Scope, ParametersHolder) -> ContextHolder {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContextHolder {
        // The cast to Context throws ClassCastException if the lookup yields another type.
        val context = p1.i02IFpfWzi4g4f8nQ(
            xvrWRboLBSJgbn.v9MehyPMy65zYofpenHU(
                p1,
                "\$this\$single",
                p2,
                "it",
                Context::class.java,
            ),
            null,
            null,
        ) as Context
        return ContextHolder(context)
    }
}
