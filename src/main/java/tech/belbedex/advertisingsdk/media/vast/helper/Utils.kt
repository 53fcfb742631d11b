package tech.belbedex.advertisingsdk.media.vast.helper

/**
 * Time values of VAST and VMAP documents.
 */
object Utils {
    /**
     * "HH:MM:SS" or "HH:MM:SS.mmm" to seconds; null or unreadable text gives 0.
     */
    fun parseDuration(text: String?): Double {
        val parts = text?.trim()?.split(":") ?: return 0.0
        if (parts.size != 3) return 0.0
        val hours = parts[0].toDoubleOrNull() ?: return 0.0
        val minutes = parts[1].toDoubleOrNull() ?: return 0.0
        val seconds = parts[2].toDoubleOrNull() ?: return 0.0
        return hours * 3600 + minutes * 60 + seconds
    }

    /**
     * A VMAP timeOffset: "start" is 0, "end" is -1, a time is its seconds, anything else (a
     * percentage or a position "#n") is null.
     */
    fun parseTimeOffset(offset: String?): Double? = when {
        offset == null -> null
        offset == "start" -> 0.0
        offset == "end" -> -1.0
        offset.contains(":") -> parseDuration(offset)
        else -> null
    }

    /**
     * A progress offset ("HH:MM:SS[.mmm]") to seconds; none gives 0.
     */
    fun offsetToSeconds(offset: String?): Double = parseDuration(offset)
}
