/*
 * Holds one shared ViewRegistry that pairs DefaultQuestionnaireView, as the questionnaire frame,
 * with the step views from DefaultStepViewRegistry. It is built when the object is first accessed.
 */
package com.zenrelia.questionnaire.ui.viewregistry

import com.zenrelia.questionnaire.ui.questionnaireview.defaults.DefaultQuestionnaireView
import com.zenrelia.questionnaire.ui.viewregistry.questionnaireview.QuestionnaireViewType
import com.zenrelia.questionnaire.ui.viewregistry.stepview.DefaultStepViewRegistry

/**
 * The library's default questionnaire view with the default step views.
 */
object DefaultViewRegistry {
    val registry: ViewRegistry = ViewRegistry(
        QuestionnaireViewType(DefaultQuestionnaireView::class.java),
        DefaultStepViewRegistry.registry
    )
}
