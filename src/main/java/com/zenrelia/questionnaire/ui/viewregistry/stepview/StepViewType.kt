/*
 * Wraps the View subclass that StepViewRegistry returns for a registered step class.
 */
package com.zenrelia.questionnaire.ui.viewregistry.stepview

import android.os.Parcelable
import android.view.View
import kotlinx.parcelize.Parcelize

@Parcelize
data class StepViewType(private val clazz: Class<out View>) : Parcelable {
    val classAsView: Class<out View> = clazz

    private val classAsStepView: Class<out View> = clazz
}
