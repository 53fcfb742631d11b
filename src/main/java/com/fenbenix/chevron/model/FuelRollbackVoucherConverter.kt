/*
 * Stores a voucher in a single ObjectBox string column as JSON and reads it back with the shared
 * json instance.
 */
package com.fenbenix.chevron.model

import com.fenbenix.core.utils.json
import io.objectbox.converter.PropertyConverter
import kotlinx.serialization.builtins.nullable

class FuelRollbackVoucherConverter :
    PropertyConverter<FuelRollbackVoucher, String> {
    override fun convertToDatabaseValue(entityProperty: FuelRollbackVoucher?): String? {
        return entityProperty?.let {
            json.encodeToString(FuelRollbackVoucher.serializer(), it)
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): FuelRollbackVoucher? {
        return databaseValue?.let {
            // The nullable serializer lets a stored JSON null decode to null instead of failing.
            json.decodeFromString(FuelRollbackVoucher.serializer().nullable, it)
        }
    }
}
