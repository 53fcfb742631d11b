/*
 * Declares parameterless callbacks with no default bodies, so every implementer must supply all of
 * them.
 */
package app.device

interface DisclosureListener {
    fun onAccept()
    fun onCancel()
    fun onShow()
    fun onDismiss()
    fun onLoad()
    fun d()
    fun e()
    fun onReset()
    fun onStart()
    fun onStop()
    fun i()
    fun onResume()
    fun onUpdate()
    fun onClose()
    fun v()
    fun onComplete()
}
