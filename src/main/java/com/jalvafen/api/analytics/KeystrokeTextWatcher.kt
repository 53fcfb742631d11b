package com.jalvafen.api.analytics

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.jalvafen.api.analytics.AnalyticsCollector.Companion.pendingInputSession
import com.jalvafen.api.analytics.model.InputSession
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

/**
 * Builds keystroke timing for one field into the collector's inputSession and publishes it as
 * pendingInputSession after each change.
 */
class KeystrokeTextWatcher(val editText: View, val collector: AnalyticsCollector) : TextWatcher {
    var previousLength = 0
    var previousChangeTime: Long = 0
    var currentChangeTime: Long = 0
    var keystrokeDelay = 0
    var deletion = false

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        try {
            // Starts a session when text changes in a focused field that has none, e.g. when focus
            // came before hooking.
            if (collector.inputSession == null && pendingInputSession == null && (editText as EditText).isFocused) {
                collector.createInputSession()
                collector.startInputSession(editText, true)
            }
            if (collector.inputSession != null && collector.inputSession!!.inputSessionId != null) {
                // With no recorded intervals, the next change has no predecessor, so its delay is
                // taken as 0.
                if (collector.inputSession!!.allMsDifferenceBetweenCharacters.isEmpty()) {
                    previousChangeTime = 0
                }
                previousLength = charSequence!!.length
                // Marks the session as changed so that focus loss saves it.
                pendingInputSession = collector.inputSession
            }
        } catch (e: Exception) {
            Utils.logError(KeystrokeTextWatcher::class.java.simpleName, e)
        }
    }

    /**
     * The length delta decides what is recorded. For example, 4 to 5 counts as a key, 4 to 9 is
     * skipped, and 5 to 4 is a deletion.
     */
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val context = collector.context
        try {
            if (collector.inputSession != null && collector.inputSession!!.inputSessionId != null) {
                if (collector.inputSession!!.firstCharacterTimestamp == 0L) {
                    collector.inputSession!!.firstCharacterTimestamp = System.currentTimeMillis()
                }
                // If this text change is removing characters:
                if (charSequence!!.length - previousLength < 0) {
                    deletion = true
                    collector.inputSession!!.epochDeletions
                        .add(System.currentTimeMillis())
                }

                // A change that inserts the clipboard contents (more than one character) is
                // flagged as autofilled:
                val clipboardText = Utils.getClipboardText(context)
                if (null != clipboardText && clipboardText
                        .isNotEmpty() && i2 > 1 && charSequence.subSequence(i, i + i2).contains(clipboardText.toString())
                ) {
                    collector.inputSession!!.isAutofilled = true
                    return
                }

                // Only changes of at most one character are recorded as typed keys:
                if (charSequence.length - previousLength <= 1) {
                    // deletion stays set until afterTextChanged resets it. Deleting changes add to
                    // allEpochInputKeys only.
                    if (deletion) {
                        collector.inputSession!!.allEpochInputKeys
                            .add(System.currentTimeMillis())
                    } else {
                        collector.inputSession!!.lastCharacterTimestamp = System.currentTimeMillis()
                        collector.inputSession!!.allEpochInputKeys
                            .add(System.currentTimeMillis())
                        collector.inputSession!!.epochInputKeys.add(System.currentTimeMillis())
                    }
                }
            }
        } catch (e: Exception) {
            Utils.logError(this.javaClass.simpleName, e)
        }
    }

    /**
     * isHardwareKeyboard is true once any key reached onKey since the session started.
     */
    override fun afterTextChanged(editable: Editable?) {
        try {
            if (collector.inputSession != null && collector.inputSession!!.inputSessionId != null) {
                collector.inputSession!!.isHardwareKeyboard = collector.keyPressed
                currentChangeTime = System.currentTimeMillis()
                // The delay is 0 for the first change. For example, changes at 1000 and 1180 give
                // 180.
                keystrokeDelay =
                    if (collector.inputSession!!.allMsDifferenceBetweenCharacters
                        .isEmpty()
                    ) 0 else (
                        currentChangeTime -
                            previousChangeTime
                        )
                        .toInt()
                previousChangeTime = currentChangeTime
                // Deletion delays go only into the all-changes list.
                if (deletion) {
                    collector.inputSession!!.allMsDifferenceBetweenCharacters
                        .add(keystrokeDelay)
                } else {
                    collector.inputSession!!.msDifferenceBetweenCharacters
                        .add(keystrokeDelay)
                    collector.inputSession!!.allMsDifferenceBetweenCharacters
                        .add(keystrokeDelay)
                }
                deletion = false
                collector.inputSession!!.inputLength = editable!!.length
                collector.inputSession!!.numberOfKeysTapped = collector.inputSession!!
                    .allEpochInputKeys.size
                // Integer division comes before the float conversion. For example, first 1000,
                // last 2500 and 7 keys give 1500 / 7 = 214.
                collector.inputSession!!.currentMsPerCharacter =
                    try {
                        (TimeUtils.timeDiffInt(
                            collector.inputSession!!.firstCharacterTimestamp,
                            collector.inputSession!!.lastCharacterTimestamp
                        ) /
                            collector.inputSession!!
                                .numberOfKeysTapped).toFloat()
                    } catch (e: ArithmeticException) {
                        // No keys tapped yet
                        Utils.logError(TimeUtils::class.java.simpleName, e)
                        0f
                    }
                collector.inputSession!!.focusStopTimestamp = System.currentTimeMillis()
                collector.inputSession!!.msTotalTimeFocused = TimeUtils.timeDiffInt(
                    collector.inputSession!!.focusStartTimestamp,
                    collector.inputSession!!.focusStopTimestamp
                )
                pendingInputSession = collector.inputSession
            }
        } catch (e: Exception) {
            Utils.logError(this.javaClass.simpleName, e)
        }
    }
}
