/*
 * Wraps an Android CountDownTimer that ticks every second and passes ticks and completion to
 * optional callbacks. Each tick overwrites durationMillis with the remaining time, so calling
 * cancelTimer and then start resumes from the last tick instead of the full duration.
 */
package tech.belbedex.advertisingsdk.common.utils

import android.os.CountDownTimer

@Suppress("JoinDeclarationAndAssignment")
internal class Timer(private var durationMillis: Long, private var onTick : ((Long) -> Unit)? = null, private var onFinish : (() -> Unit)? = null) {
    private var countDownTimer: CountDownTimer? = null
    private var running: Boolean = false

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        running = false
    }

    protected fun finalize() {
        cancelTimer()
        onTick = null
        onFinish = null
    }

    fun start() {
        // Repeated start calls are ignored while running; only cancelTimer clears the flag, not
        // finishing.
        if (running) return
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Keeps the remaining time so a restarted timer resumes from it
                durationMillis = millisUntilFinished
                onTick?.invoke(millisUntilFinished)
            }

            override fun onFinish() {
                onFinish?.invoke()
            }
        }.start()
        running = true
    }
}
