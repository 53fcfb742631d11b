/*
 * Pairs each Datum with a value: with no source every entry gets DefaultValue2, otherwise the
 * fetcher reads values from the source's data object.
 */
package app.device

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MutexMapper<DataSource : Any>(
    private val source: MapSource<DataSource>?,
    private val entries: List<Datum>,
    private val step: DatumFetcher,
) {
    suspend operator fun invoke(): List<Pair<Datum, Any>> {
        return if (source == null) {
            // without a source every entry gets the default value
            entries.map { it to DefaultValue2 }
        } else {
            (source.dispatch(34121) as Mutex).withLock {
                (source.dispatch(7315) as DataSource).run {
                    // Runs while the mutex returned by the source is held, so callers sharing that
                    // mutex fetch one at a time.
                    step.fetchValues(entries, this)
                }
            }
        }
    }
}
