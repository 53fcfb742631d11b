// Stand-in for androidx.databinding:databinding-ktx (not served by Maven Central): ViewDataBindingKtx,
// which lets a binding observe a Kotlin Flow (StateFlow) while its lifecycle owner is started.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

object ViewDataBindingKtx {
    private val CREATE_STATE_FLOW_LISTENER = ViewDataBinding.CreateWeakListener { binding, localFieldId, referenceQueue ->
        StateFlowListener(binding, localFieldId, referenceQueue).listener
    }

    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean {
        viewDataBinding.mInStateFlowRegisterObserver = true
        try {
            return viewDataBinding.updateRegistration(localFieldId, observable, CREATE_STATE_FLOW_LISTENER)
        } finally {
            viewDataBinding.mInStateFlowRegisterObserver = false
        }
    }

    internal class StateFlowListener(
        binder: ViewDataBinding?,
        localFieldId: Int,
        referenceQueue: ReferenceQueue<ViewDataBinding>
    ) : ViewDataBinding.ObservableReference<Flow<Any?>> {
        private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
        private var observerJob: Job? = null
        private val listener = ViewDataBinding.WeakListener<Flow<Any?>>(binder, localFieldId, this, referenceQueue)

        override fun getListener(): ViewDataBinding.WeakListener<Flow<Any?>> = listener

        override fun addListener(target: Flow<Any?>?) {
            val owner = lifecycleOwnerRef?.get() ?: return
            if (target != null) {
                startCollection(owner, target)
            }
        }

        override fun removeListener(target: Flow<Any?>?) {
            observerJob?.cancel()
            observerJob = null
        }

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
            if (lifecycleOwnerRef?.get() === lifecycleOwner) {
                return
            }
            observerJob?.cancel()
            if (lifecycleOwner == null) {
                lifecycleOwnerRef = null
                return
            }
            lifecycleOwnerRef = WeakReference(lifecycleOwner)
            val target = listener.target
            if (target != null) {
                startCollection(lifecycleOwner, target)
            }
        }

        private fun startCollection(owner: LifecycleOwner, flow: Flow<Any?>) {
            observerJob?.cancel()
            observerJob = owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect {
                        listener.binder?.handleFieldChange(listener.localFieldId, listener.target, 0)
                    }
                }
            }
        }
    }
}
