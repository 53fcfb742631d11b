/*
 * Models the input control a survey question shows: an Unknown placeholder, a choice selector or a
 * bounded integer input, each exposing an id.
 */
package com.fenbenix.chevron.model.survey

import androidx.compose.runtime.Immutable

@Immutable
sealed class SurveyControl {
    /**
     * Survey.fromApi sets this to the question id for Selector and IntValue.
     */
    abstract val id: String

    data object Unknown : SurveyControl() {
        /**
         * Every Unknown control shares this fixed id.
         */
        override val id = "unknown"
    }

    @Immutable
    data class Selector(
        override val id: String,
        val singleSelectionOnly: Boolean,
        val options: List<SurveySelectorOption>
    ) : SurveyControl() {
        companion object {
            /**
             * Single-choice sample with an empty id and three numbered options.
             */
            val STUB = Selector(
                id = "",
                singleSelectionOnly = true,
                options = listOf(
                    SurveySelectorOption(
                        id = "1",
                        label = "Option 1"

                    ),
                    SurveySelectorOption(
                        id = "2",
                        label = "Option 2"

                    ),
                    SurveySelectorOption(
                        id = "3",
                        label = "Option 3"

                    )
                )
            )
        }
    }

    @Immutable
    data class IntValue(
        override val id: String,
        val type: SurveyControlIntValueType,
        val min: Int,
        val max: Int,
        val unitOfMeasure: SurveyControlIntValueUnit
    ) : SurveyControl() {
        companion object {
            /**
             * Slider sample over 0 to 100 in Units with an empty id.
             */
            val STUB = IntValue(
                id = "",
                type = SurveyControlIntValueType.Slider,
                min = 0,
                max = 100,
                unitOfMeasure = SurveyControlIntValueUnit.Units
            )
        }
    }
}
