/*
 * Constructs the triage view model from twelve Koin-resolved dependencies. They cover answer
 * submission, stopping triage, image upload, retrieval and removal, going back to a previous
 * question, attachment restrictions, page and search tracking, disabling triage action messages
 * and setting the open-report flag. Every dependency is resolved each time the lambda runs, in
 * argument order.
 */
package nl.selvilin.di

import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.usecase.analytics.TrackSearchEventUseCase
import nl.selvilin.domain.usecase.chat.DisableTriageActionMessagesUseCase
import nl.selvilin.domain.usecase.chat.GetAttachmentsRestrictionsUseCase
import nl.selvilin.domain.usecase.chat.SetHasOpenReportUseCase
import nl.selvilin.domain.usecase.triage.GetPreviousQuestionUseCase
import nl.selvilin.domain.usecase.triage.GetTriageImageUseCase
import nl.selvilin.domain.usecase.triage.RemoveUploadedImageFromAnswerUseCase
import nl.selvilin.domain.usecase.triage.StopTriageUseCase
import nl.selvilin.domain.usecase.triage.SubmitImageAnswerUseCase
import nl.selvilin.domain.usecase.triage.SubmitTriageAnswerUseCase
import nl.selvilin.domain.usecase.triage.TriageUploadImagesUseCase
import nl.selvilin.ui.triage.TriageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SetHasOpenReportUseCase is also requested by the home factory; whether both receive the same
 * instance depends on how Koin defines that type. The ParametersHolder is ignored.
 */
val TriageViewModelFactory: (Scope, ParametersHolder) -> TriageViewModel = {
    scope, _ ->
    TriageViewModel(
        scope.get<SubmitTriageAnswerUseCase>(),
        scope.get<StopTriageUseCase>(),
        scope.get<TriageUploadImagesUseCase>(),
        scope.get<SubmitImageAnswerUseCase>(),
        scope.get<GetTriageImageUseCase>(),
        scope.get<GetPreviousQuestionUseCase>(),
        scope.get<GetAttachmentsRestrictionsUseCase>(),
        scope.get<RemoveUploadedImageFromAnswerUseCase>(),
        scope.get<PageTracker>(),
        scope.get<TrackSearchEventUseCase>(),
        scope.get<DisableTriageActionMessagesUseCase>(),
        scope.get<SetHasOpenReportUseCase>()
    )
}
