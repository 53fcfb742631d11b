/*
 * Supplies a kotlinx.serialization serializer for lists of ChatEvent. Each invoke wraps the
 * ChatEvent serializer in a new ArrayListSerializer.
 */
package com.fenbenix.chevron.chat;

import com.fenbenix.chevron.chat.model.ChatEvent;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;

public final class ChatEventListSerializerProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChatSocket.Events.Companion companion = ChatSocket.Events.Companion;
        return new ArrayListSerializer<>(ChatEvent.Companion.serializer());
    }
}
