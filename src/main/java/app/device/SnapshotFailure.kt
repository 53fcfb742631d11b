/*
 * Data record grouping an attribute name, its Datum, a KClass and a DatumValue result.
 */
package app.device

import kotlin.reflect.KClass

data class SnapshotFailure(
    val attribute: String,
    val id: Datum,
    val kClass: KClass<*>,
    val result: DatumValue,
)
