package app.device

internal class FingerprintWarning : () -> String? {
    override fun invoke(): String? {
        return getWarningMessage(205964)
    }

    companion object {
        // The selector is reduced by the dispatch seed to pick the result
        @JvmStatic
        fun getWarningMessage(selector: Int): String? {
            // Any remainder other than 1 or 1256 gives null; a zero divisor throws
            // ArithmeticException.
            return when (selector % (DispatchUtils.getDispatchSeed() xor 0x8ee9ef5c.toInt())) {
                1 -> "Failed to initialize fingerprint list. Changes might not be detected on first collection."
                // Retries with another selector and returns that result.
                1256 -> getWarningMessage(68237)
                else -> null
            }
        }
    }
}
