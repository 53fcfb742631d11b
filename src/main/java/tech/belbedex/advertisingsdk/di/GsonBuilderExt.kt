package tech.belbedex.advertisingsdk.di

import com.google.gson.GsonBuilder
import tech.belbedex.advertisingsdk.common.data.dto.EnumIntAdapter
import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Sends and reads the enum as its int value.
 */
internal inline fun <reified T> GsonBuilder.registerEnumAdapter(): GsonBuilder where T : Enum<T>, T : Valuable<Int> =
    registerTypeAdapter(T::class.java, EnumIntAdapter(T::class.java))
