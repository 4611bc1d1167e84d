package com.zenrelia.questionnaire.domain.step

import android.os.Parcelable

/**
 * One page of a questionnaire. Implementations are Parcelable so that they can travel inside the
 * QuestionnaireArgs; [extra] carries app-specific data that the library passes along untouched.
 */
interface Step : Parcelable {
    val id: String
    val title: String?
    val description: String?
    val isOptional: Boolean
    val extra: Parcelable?
}
