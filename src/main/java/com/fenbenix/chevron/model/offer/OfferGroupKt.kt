/*
 * Maps an API offer group fragment onto the OfferGroup model, field by field.
 */
@file:JvmName("OfferGroupKt")

package com.fenbenix.chevron.model.offer

import com.fenbenix.chevron.fragment.ApiOfferGroup

fun ApiOfferGroup.fromApi() =
    OfferGroup(
        id = id,
        priority = priority,
        name = name,
    )
