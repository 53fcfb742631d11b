/*
 * Accumulates one session's values in mutable fields, among them flags, nullable autofill lists
 * and always-present ArrayList fields, and gives the whole record value semantics. equals and
 * hashCode walk the same twenty-six fields in the same order, including the two private size
 * fields, so the two stay consistent. toString prints every field under a snake_case key. Lists
 * take part by content, so appending to one changes both equality and the hash.
 */
package com.jalvafen.api.analytics.model

import java.util.ArrayList

class InputSession {
    var inputSessionId: String? = null
    var elementId = 0
    var inputSessionStartTimestamp: Long = 0

    var focusStartTimestamp: Long = 0
    var focusStopTimestamp: Long = 0
    var focusMethod: String? = null
    var isPasted: Boolean = false                // was this field pasted into
    /**
     * Unlike isPasted, this flag has three states: null stays distinct from false in equals, and
     * null hashes to 0 where false would give Boolean's 1237.
     */
    var isHardwareKeyboard: Boolean? = null      // was a hardware keyboard detected as being used
    var viewType: String? = null
    var threshold: Int? = null
    /**
     * These three lists start null and stay null until assigned; equals treats null and an empty
     * list as different, and hashCode gives null 0 while an empty ArrayList hashes to 1.
     */
    var epochAutofill: ArrayList<Any>? = null
    var autofilledItemIndices: ArrayList<Any>? = null
    var autofilledItemCoordinates: ArrayList<Any>? = null

    var firstCharacterTimestamp: Long = 0
    var lastCharacterTimestamp: Long = 0
    /**
     * These five lists start empty and are never null, so equals and hashCode use them without
     * null checks; elements are typed Any, so equality follows each element's own equals, and a
     * Long 5 does not equal an Int 5.
     */
    var allEpochInputKeys: ArrayList<Any> = ArrayList()
    var epochInputKeys: ArrayList<Any> = ArrayList()
    var msDifferenceBetweenCharacters: ArrayList<Any> = ArrayList()
    var allMsDifferenceBetweenCharacters: ArrayList<Any> = ArrayList()
    var epochDeletions: ArrayList<Any> = ArrayList()
    var inputLength = 0
    var numberOfKeysTapped = 0
    var currentMsPerCharacter = 0f
    var msTotalTimeFocused = 0
    // never assigned; reported as height/width
    private val characterHeight: Int? = null
    private val characterWidth: Int? = null

    /**
     * Comparisons run in declaration order and stop at the first mismatch; the last field's result
     * is returned directly instead of through another if.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputSession) return false

        val that = other
        if (inputSessionId != that.inputSessionId) return false
        if (elementId != that.elementId) return false
        if (inputSessionStartTimestamp != that.inputSessionStartTimestamp) return false
        if (focusStartTimestamp != that.focusStartTimestamp) return false
        if (focusStopTimestamp != that.focusStopTimestamp) return false
        if (focusMethod != that.focusMethod) return false
        if (isPasted != that.isPasted) return false
        if (isHardwareKeyboard != that.isHardwareKeyboard) return false
        if (viewType != that.viewType) return false
        if (threshold != that.threshold) return false
        if (epochAutofill != that.epochAutofill) return false
        if (autofilledItemIndices != that.autofilledItemIndices) return false
        if (autofilledItemCoordinates != that.autofilledItemCoordinates) return false
        if (firstCharacterTimestamp != that.firstCharacterTimestamp) return false
        if (lastCharacterTimestamp != that.lastCharacterTimestamp) return false
        // ArrayList equality goes element by element in order, so the same values recorded in a
        // different order make two sessions unequal.
        if (allEpochInputKeys != that.allEpochInputKeys) return false
        if (epochInputKeys != that.epochInputKeys) return false
        if (msDifferenceBetweenCharacters != that.msDifferenceBetweenCharacters) return false
        if (allMsDifferenceBetweenCharacters != that.allMsDifferenceBetweenCharacters) return false
        if (epochDeletions != that.epochDeletions) return false
        if (inputLength != that.inputLength) return false
        if (numberOfKeysTapped != that.numberOfKeysTapped) return false
        // compareTo treats NaN as equal to NaN and ranks -0.0f below 0.0f, which matches
        // Float.hashCode below, so equals and hashCode agree even for those values.
        if (currentMsPerCharacter.compareTo(that.currentMsPerCharacter) != 0) return false
        if (msTotalTimeFocused != that.msTotalTimeFocused) return false
        if (characterHeight != that.characterHeight) return false
        return characterWidth == that.characterWidth
    }

    override fun hashCode(): Int {
        var result = if (inputSessionId != null) inputSessionId.hashCode() else 0
        result = 31 * result + elementId
        // Each Long is folded high-into-low before truncation, as Long.hashCode does; for
        // 0x1_0000_0000 a plain toInt would give 0, but the fold gives 1, so stamps differing only
        // in their high bits can still hash apart.
        result = 31 * result + (inputSessionStartTimestamp xor (inputSessionStartTimestamp ushr 32)).toInt()
        result = 31 * result + (focusStartTimestamp xor (focusStartTimestamp ushr 32)).toInt()
        result = 31 * result + (focusStopTimestamp xor (focusStopTimestamp ushr 32)).toInt()
        result = 31 * result + if (focusMethod != null) focusMethod.hashCode() else 0
        // The Boolean contributes 1 or 0 rather than Boolean.hashCode's 1231 or 1237; either
        // choice keeps hashCode consistent with equals.
        result = 31 * result + if (isPasted) 1 else 0
        result = 31 * result + if (isHardwareKeyboard != null) isHardwareKeyboard.hashCode() else 0
        result = 31 * result + if (viewType != null) viewType.hashCode() else 0
        result = 31 * result + if (threshold != null) threshold.hashCode() else 0
        result = 31 * result + if (epochAutofill != null) epochAutofill.hashCode() else 0
        result = 31 * result + if (autofilledItemIndices != null) autofilledItemIndices.hashCode() else 0
        result = 31 * result + if (autofilledItemCoordinates != null) autofilledItemCoordinates.hashCode() else 0
        result = 31 * result + (firstCharacterTimestamp xor (firstCharacterTimestamp ushr 32)).toInt()
        result = 31 * result + (lastCharacterTimestamp xor (lastCharacterTimestamp ushr 32)).toInt()
        // List hashes are recomputed from current contents on each call, so the cost grows with
        // list size and the value changes whenever an element is added.
        result = 31 * result + allEpochInputKeys.hashCode()
        result = 31 * result + epochInputKeys.hashCode()
        result = 31 * result + msDifferenceBetweenCharacters.hashCode()
        result = 31 * result + allMsDifferenceBetweenCharacters.hashCode()
        result = 31 * result + epochDeletions.hashCode()
        result = 31 * result + inputLength
        result = 31 * result + numberOfKeysTapped
        result = 31 * result + currentMsPerCharacter.hashCode()
        result = 31 * result + msTotalTimeFocused
        result = 31 * result + if (characterHeight != null) characterHeight.hashCode() else 0
        result = 31 * result + if (characterWidth != null) characterWidth.hashCode() else 0
        return result
    }

    /**
     * Lists print through ArrayList.toString as bracketed, comma-separated elements, and null
     * fields print as null.
     */
    override fun toString(): String {
        return "InputSession(" +
                "input_session_id=" + this.inputSessionId +
                ", element_id=" + this.elementId +
                ", input_session_start_timestamp=" + this.inputSessionStartTimestamp +
                ", focus_start_timestamp=" + this.focusStartTimestamp +
                ", focus_stop_timestamp=" + this.focusStopTimestamp +
                ", focus_method=" + this.focusMethod +
                ", is_pasted=" + this.isPasted +
                ", is_hardware_keyboard=" + this.isHardwareKeyboard +
                ", view_type=" + this.viewType +
                ", threshold=" + this.threshold +
                ", epoch_autofill=" + this.epochAutofill +
                ", autofilled_item_indices=" + this.autofilledItemIndices +
                ", autofilled_item_coordinates=" + this.autofilledItemCoordinates +
                ", first_character_timestamp=" + this.firstCharacterTimestamp +
                ", last_character_timestamp=" + this.lastCharacterTimestamp +
                ", all_epoch_input_keys=" + this.allEpochInputKeys +
                ", epoch_input_keys=" + this.epochInputKeys +
                ", ms_difference_between_characters=" + this.msDifferenceBetweenCharacters +
                ", all_ms_difference_between_characters=" + this.allMsDifferenceBetweenCharacters +
                ", epoch_deletions=" + this.epochDeletions +
                ", input_length=" + this.inputLength +
                ", number_of_keys_tapped=" + this.numberOfKeysTapped +
                ", current_ms_per_character=" + this.currentMsPerCharacter +
                ", ms_total_time_focused=" + this.msTotalTimeFocused +
                ", height=" + this.characterHeight +
                ", width=" + this.characterWidth +
                ")"
    }
}
