/*
 * Maps a PayMethod to the PayMethodWear model, passing guid only through EncryptionUtils.sha256
 * and deriving the tender from its type.
 */
@file:JvmName("PhoneWearableServiceKt")

package com.fenbenix.chevron.service

import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.getTender
import com.fenbenix.chevron.wear.model.PayMethodWear
import com.fenbenix.utils.EncryptionUtils

@Suppress("SpellCheckingInspection")
fun PayMethod.toPayMethodWear() = PayMethodWear(
    EncryptionUtils.sha256(guid),
    identifier,
    balance,
    type,
    type.getTender()
)
