/*
 * Builder block for MessageTemplate whose invoke leaves the builder unchanged.
 */
package com.fenbenix.chevron.car.utils

import androidx.car.app.model.MessageTemplate

class MessageTemplateBuilderBlock() : (MessageTemplate.Builder) -> Unit {
    override fun invoke(messageTemplateBuilder: MessageTemplate.Builder) {
    }
}
