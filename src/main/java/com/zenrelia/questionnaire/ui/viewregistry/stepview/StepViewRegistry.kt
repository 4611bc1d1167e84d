package com.zenrelia.questionnaire.ui.viewregistry.stepview

import android.os.Parcelable
import com.zenrelia.questionnaire.domain.step.Step
import kotlinx.parcelize.Parcelize

/**
 * Registry that supports the usage of the [StepView]s
 *
 * @param stepToViewMapping the type of [Step] to its [StepView]. Each step type can only have one StepView; duplicate step types throw an [IllegalStateException].
 */
@Parcelize
data class StepViewRegistry(
    private val stepToViewMapping: List<StepToViewMapping>
) : Parcelable {

    /**
     * Not parcelled; it is rebuilt and re-checked in init whenever the registry is constructed or
     * unparcelled.
     */
    private val map: Map<Class<*>, StepViewType>

    init {
        // Duplicates are rejected here because associate would otherwise silently keep only the
        // last mapping for a repeated step type.
        val duplicateStepTypes = stepToViewMapping.groupingBy { it.stepType }
            .eachCount()
            .filterValues { it > 1 }
            .keys
        if (duplicateStepTypes.isNotEmpty()) {
            error(
                """
                Your step to view mapping contains the following duplicate step types: $duplicateStepTypes
                Remove the duplicates, such that each step type has exactly 1 corresponding view type.
                """
            )
        }
        map = stepToViewMapping.associate { it.stepType to it.viewType }
    }

    /**
     * @return StepViewType for given step class, null if not in map
     */
    fun getStepViewTypeOrNull(stepClass: Class<*>): StepViewType? {
        // Lookup is by exact class, so a subclass of a registered step type returns null.
        return map[stepClass]
    }

    /**
     * @return StepViewType for given step class, throws if not in map
     * @throws IllegalStateException throws if step is not in the map
     */
    fun requireStepViewType(stepClass: Class<*>): StepViewType {
        return getStepViewTypeOrNull(stepClass)
            ?: error("No view type registered for step type $stepClass")
    }
}
