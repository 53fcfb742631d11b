package app.device

import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DatumFetcher {

    /**
     * Each constant is compared by equality with datum.type() in coerce, so a nullable and a
     * non-nullable form count as different types and each needs its own entry; any other declared
     * type skips coercion.
     */
    companion object {
        private val STRING_TYPE = typeOf<String>()
        private val NULLABLE_STRING_TYPE = typeOf<String?>()

        private val INT_TYPE = typeOf<Int>()
        private val NULLABLE_INT_TYPE = typeOf<Int?>()

        private val LONG_TYPE = typeOf<Long>()
        private val NULLABLE_LONG_TYPE = typeOf<Long?>()

        private val BOOLEAN_TYPE = typeOf<Boolean>()
        private val NULLABLE_BOOLEAN_TYPE = typeOf<Boolean?>()
    }

    /**
     * registerProviders fills both collections, keeping one wrapper per provider, in registration
     * order.
     */
    private val providers = ArrayList<MapSource>()
    /**
     * Maps each declared datum to the wrapper of the provider that declares it; if two providers
     * declare the same datum, the one registered later replaces the earlier entry.
     */
    private val wrappersByDatum = LinkedHashMap<Datum, MapSource>()

    /**
     * Registering the same provider twice creates a second wrapper and adds it to the list again.
     */
    fun registerProviders(providers: List<DataProvider>) {
        for (newProvider in providers) {
            val wrapper = MapSource(newProvider)
            this.providers += wrapper
            for (datum in newProvider.datums()) {
                wrappersByDatum[datum] = wrapper
            }
        }
    }

    /**
     * Fetches the datums one after another and returns exactly one pair per datum, in the order of
     * the input list, so a failing datum never drops or reorders the others.
     */
    private suspend fun fetchValues(
        datums: List<Datum>,
        provider: DataProvider,
    ): List<Pair<Datum, DatumValue>> {
        val results = ArrayList<Pair<Datum, DatumValue>>(datums.size)
        for (datum in datums) {
            // Any failure while fetching or coercing becomes an exception value for that datum.
            val output = try {
                val value = provider.fetch(datum)
                // A DatumValue passes through unchanged, and an Exception that is returned rather
                // than thrown becomes an exception value. Null depends on the datum's nullability,
                // and any other value is converted to a success after coercion.
                when (value) {
                    is DatumValue -> {
                        value
                    }

                    is Exception -> {
                        createException(value)
                    }

                    else -> {
                        if (value == null) {
                            // A null passes only when the datum's KType is marked nullable, such
                            // as String?; otherwise the exception below is caught by the handler
                            // further down and stored as this datum's exception value.
                            if (datum.type().isMarkedNullable) {
                                createSuccess(value)
                            } else {
                                throw IllegalStateException(
                                    "DataProvider ${provider::class} produced a `null` value for " +
                                        "for datum $datum, which cannot be null."
                                )
                            }
                        } else {
                            createSuccess(coerce(value, datum, provider))
                        }
                    }
                }
            } catch (th: Throwable) {
                // This also catches the IllegalStateException, NumberFormatException and
                // IllegalArgumentException raised by coerce, so a value that cannot be coerced is
                // stored as a failure for its datum.
                createException(th)
            }
            results.add(datum to output)
        }
        return results
    }

    // Converts a provider value to the datum's declared type where a conversion is possible.
    private fun coerce(value: Any, datum: Datum, provider: DataProvider): Any {
        // Only String, Int, Long and Boolean, nullable or not, are coerced; a datum of any other
        // type gets the provider's value as it is.
        return when (datum.type()) {
            STRING_TYPE,
            NULLABLE_STRING_TYPE -> {
                when (value) {
                    is String -> value
                    else -> {
                        CollectionLog.warn(
                            "DataProvider ${provider::class} produced a ${value::class} ($value) " +
                                "when a ${String::class} was required. Attempting coercion."
                        )
                        // For example, an Int 42 becomes the String "42"; every non-String value
                        // can be coerced here.
                        value.toString()
                    }
                }
            }

            INT_TYPE,
            NULLABLE_INT_TYPE -> {
                when (value) {
                    is Int -> value
                    else -> {
                        CollectionLog.warn(
                            "DataProvider ${provider::class} produced a ${value::class} ($value) " +
                                "when a ${Int::class} was required. Attempting coercion."
                        )
                        // A String such as "abc" makes toInt throw NumberFormatException, while
                        // "17" becomes 17; types not listed below end in an IllegalStateException.
                        val number: Number = when (value) {
                            is String -> value.toInt()
                            is Long -> {
                                // check throws IllegalStateException when the range test fails,
                                // e.g. 3_000_000_000L, which does not fit in an Int; 5L passes and
                                // becomes 5.
                                check(value >= Int.MIN_VALUE && value < Int.MAX_VALUE)
                                value.toInt()
                            }
                            is Float -> {
                                check(value < Int.MAX_VALUE)
                                // toInt truncates toward zero, so 3.9f becomes 3.
                                value.toInt()
                            }
                            is Double -> {
                                check(value < Int.MAX_VALUE)
                                value.toInt()
                            }
                            else -> throw IllegalStateException(
                                "For $datum, DataProvider ${provider::class} produced a ${value::class} " +
                                    "value ($value) when an ${Int::class} was required. Coercion is not possible."
                            )
                        }
                        number
                    }
                }
            }

            LONG_TYPE,
            NULLABLE_LONG_TYPE -> {
                when (value) {
                    is Long -> value
                    else -> {
                        CollectionLog.warn(
                            "DataProvider ${provider::class} produced a ${value::class} value ($value) " +
                                "when a ${Long::class} was required. Attempting coercion."
                        )
                        // An Int is widened without loss, while Float and Double are truncated, so
                        // 2.7 becomes 2L; a non-numeric String makes toLong throw
                        // NumberFormatException.
                        val number: Number = when (value) {
                            is String -> value.toLong()
                            is Int -> value.toLong()
                            is Float -> value.toLong()
                            is Double -> value.toLong()
                            else -> throw IllegalStateException(
                                "For $datum, DataProvider ${provider::class} produced a ${value::class} " +
                                    "value when an ${Long::class} was required. Coercion is not possible."
                            )
                        }
                        number
                    }
                }
            }

            BOOLEAN_TYPE,
            NULLABLE_BOOLEAN_TYPE -> {
                when (value) {
                    is Boolean -> value
                    else -> {
                        CollectionLog.warn(
                            "DataProvider ${provider::class} produced a ${value::class} value ($value) " +
                                "when a ${Boolean::class} was required. Attempting coercion."
                        )
                        // toBooleanStrict accepts only the exact strings "true" and "false";
                        // "TRUE" or "1" throws IllegalArgumentException, which the caller records
                        // as a failure.
                        when (value) {
                            is String -> value.toBooleanStrict()
                            else -> throw IllegalStateException(
                                "For $datum, DataProvider ${provider::class} produced a ${value::class} " +
                                    "value when an ${Boolean::class} was required. Coercion is not possible."
                            )
                        }
                    }
                }
            }

            else -> value
        }
    }

    /**
     * Runs on Dispatchers.Default and reads each provider's datums() at call time. It concatenates
     * the per-provider results in the order of the given list, and an empty list gives an empty
     * result.
     */
    suspend fun fetchAll(
        providers: List<DataProvider>,
    ): List<Pair<Datum, DatumValue>> {
        return withContext(Dispatchers.Default) {
            buildList {
                providers.forEach { provider ->
                    addAll(
                        fetchValues(
                            datums = provider.datums(),
                            provider = provider,
                        ),
                    )
                }
            }
        }
    }
}
