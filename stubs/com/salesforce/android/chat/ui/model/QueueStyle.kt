// Stand-in for the Salesforce chat SDK's queue display styles (see ../../core/ChatConfiguration.kt).
package com.salesforce.android.chat.ui.model

enum class QueueStyle { None, Position, EstimatedWaitTime }
