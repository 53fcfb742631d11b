/*
 * Turns nullable fueling services into car-wash rows: nulls and other service types are dropped,
 * and the remaining washes follow one blank CarWash; otherwise the result is empty.
 */
@file:JvmName("CarWashKt")

package com.fenbenix.chevron.model.store

import com.fenbenix.chevron.CheckInStation
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.type.FuelingServiceType
import java.util.Locale

/** Map [CheckInStation.AdditionalFuelingService] to [CarWash] */
fun List<CheckInStation.AdditionalFuelingService?>?.fromApi() = this
    ?.filterNotNull()
    ?.filter { it.fuelingServiceType == FuelingServiceType.CarWash }
    ?.takeIf { it.isNotEmpty() }
    ?.run {
        buildList(size + 1) {
            add(CarWash()) // empty placeholder entry ahead of the mapped washes
            addAll((this@run.map {
                // Price always has two decimals and a dot separator, whatever the device locale;
                // for example, 7.5 becomes "7.50".
                CarWash(
                    name = it.name,
                    price = String.format(Locale.US, "%.2f", it.price),
                    value = it.value,
                )
            }))
        }
    } ?: emptyList()
