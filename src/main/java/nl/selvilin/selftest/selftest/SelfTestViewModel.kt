/*
 * Drives the self-test screens through three state flows, each starting Idle and moving through
 * Loading to a result or Error. A successful load stores the test in selfTest, and choosing areas
 * stores their codes. The questionnaire and the answer mapping both read the question list derived
 * from those two. Submitting stores selfTestResult, which the result list and problem-area
 * selection then read. Calls therefore need this order: load, pick areas, build and answer the
 * questionnaire, submit, then read results or select an area; calling earlier yields empty lists
 * or, for selectProblemArea, nothing at all. Every request runs on the io scheduler, is delivered
 * on the main thread and is kept in disposables, and each failure is reported to AppCenter before
 * Error is published.
 */
package nl.selvilin.selftest.selftest

import com.zenrelia.innolib.utils.AppCenterUtils
import com.zenrelia.questionnaire.domain.Questionnaire
import com.zenrelia.questionnaire.domain.step.StepAnswer
import com.zenrelia.questionnaire.domain.step.defaults.NumericDoubleInputStep
import com.zenrelia.questionnaire.domain.step.defaults.SingleChoiceStep
import com.zenrelia.questionnaire.ui.QuestionnaireArgs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.selftest.selftest.model.MirroModule
import nl.selvilin.domain.selftest.selftest.model.NumericQuestion
import nl.selvilin.domain.selftest.selftest.model.QuestionnaireAnswer
import nl.selvilin.domain.selftest.selftest.model.SelectedProblemArea
import nl.selvilin.domain.selftest.selftest.model.SelfTest
import nl.selvilin.domain.selftest.selftest.model.SelfTestAnswer
import nl.selvilin.domain.selftest.selftest.model.SelfTestQuestion
import nl.selvilin.domain.selftest.selftest.model.SelfTestResult
import nl.selvilin.domain.selftest.selftest.model.YesOrNoOptionQuestion
import nl.selvilin.domain.selftest.usecase.CloseCurrentAndGetSelfTestUseCase
import nl.selvilin.domain.selftest.usecase.GetSelfTestUseCase
import nl.selvilin.domain.selftest.usecase.RemoveTrajectoryFromDaoUseCase
import nl.selvilin.domain.selftest.usecase.SaveTrajectoryUseCase
import nl.selvilin.domain.selftest.usecase.SelectNoProblemAreaUseCase
import nl.selvilin.domain.selftest.usecase.SelectProblemAreaUseCase
import nl.selvilin.domain.selftest.usecase.SubmitTestUseCase
import nl.selvilin.selftest.selftest.mapper.mapToQuestionnaireStep
import nl.selvilin.selftest.selftest.model.ComplaintArea
import nl.selvilin.selftest.selftest.model.ComplaintAreaData
import nl.selvilin.selftest.selftest.model.SelfTestChoiceExtra
import nl.selvilin.selftest.selftest.model.result.ComplaintResultItem
import nl.selvilin.selftest.selftest.model.result.ComplaintSeverityChatItem
import nl.selvilin.selftest.selftest.model.result.ResultItem
import nl.selvilin.selftest.selftest.model.result.ResultPageHeader
import nl.selvilin.selftest.selftest.questionnaire.AppQuestionnaireViewRegistry
import nl.selvilin.ui.base.BaseViewModel
import kotlin.math.roundToInt

/**
 * Shared by the self-test screens (activity scope): loads the self test, builds the questionnaire,
 * submits the answers and lets the user choose a problem area from the result.
 */
class SelfTestViewModel(
    private val selfTestUseCase: GetSelfTestUseCase,
    private val closeAndGet: CloseCurrentAndGetSelfTestUseCase,
    private val removeFromDao: RemoveTrajectoryFromDaoUseCase,
    private val submitTest: SubmitTestUseCase,
    private val selectProblemArea: SelectProblemAreaUseCase,
    private val selectNoProblemArea: SelectNoProblemAreaUseCase,
    private val saveTrajectory: SaveTrajectoryUseCase,
    private val pageTracker: PageTracker,
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * The questionnaire handed to QuestionnaireActivity.
     */
    data class SelfTestQuestionnaire(val args: QuestionnaireArgs)

    /**
     * Keeps the last status, so a screen that starts collecting later still sees it. It is exposed
     * read-only below.
     */
    private val selfTestRequestStatusMutable = MutableStateFlow<SelfTestRequestStatus>(SelfTestRequestStatus.Idle)
    val selfTestRequestStatus: Flow<SelfTestRequestStatus> = selfTestRequestStatusMutable

    /**
     * Ends in Problematic, Healthy or Error after sendQuestionnaireAnswers. Only
     * resetQuestionnaireState sets it back to Idle.
     */
    private val submitSelfTestRequestStatusMutable =
        MutableStateFlow<SubmitSelfTestRequestStatus>(SubmitSelfTestRequestStatus.Idle)
    val submitSelfTestRequestStatus: Flow<SubmitSelfTestRequestStatus> = submitSelfTestRequestStatusMutable

    /**
     * Set by selectProblemArea. Success carries the id of the saved trajectory, and NoTrajectory
     * carries the advice text to show.
     */
    private val selectProblemAreaStatusMutable =
        MutableStateFlow<SelectProblemAreaRequestStatus>(SelectProblemAreaRequestStatus.Idle)
    val selectProblemAreaStatus: Flow<SelectProblemAreaRequestStatus> = selectProblemAreaStatusMutable

    /**
     * Null until a load succeeds. A failed load leaves the previously loaded test in place.
     */
    private var selfTest: SelfTest? = null
    /**
     * Set inside the submit chain before the status is emitted, so it is already present when
     * Problematic or Healthy reaches the screen.
     */
    private var selfTestResult: SelfTestResult? = null
    /**
     * Decides which problem-area questions allQuestions includes. When it is empty, only the
     * general question is asked.
     */
    private var selectedAreaCodes: List<String> = emptyList()

    /**
     * The problem areas of the loaded self test (empty before it is loaded).
     */
    val complaintAreaData: ComplaintAreaData
        get() = ComplaintAreaData(
            selfTest?.problemAreas.orEmpty().map { ComplaintArea(it.code, it.mirro.title) }
        )

    /**
     * Loads a test without closing the current trajectory first.
     */
    fun getSelfTest() = loadSelfTest(selfTestUseCase())

    /**
     * Closes the current trajectory on the server, then on the device, then loads a new test.
     */
    fun closeCurrentAndGetSelfTest() = loadSelfTest(
        closeAndGet().flatMap { selfTest -> removeFromDao().toSingleDefault(selfTest) }
    )

    /**
     * Shared by both load paths. Loading is published before subscribing, so the screen can show
     * progress straight away.
     */
    private fun loadSelfTest(request: Single<SelfTest>) {
        selfTestRequestStatusMutable.value = SelfTestRequestStatus.Loading
        disposables += request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Stored before Success is published, so observers reacting to Success can
                    // already read complaintAreaData and getQuestionnaire.
                    selfTest = it
                    selfTestRequestStatusMutable.value = SelfTestRequestStatus.Success(it)
                },
                {
                    AppCenterUtils.reportException(it)
                    selfTestRequestStatusMutable.value = SelfTestRequestStatus.Error(it)
                }
            )
    }

    /**
     * Starts a fresh round of questions on the chosen [areas]: earlier submit and selection states
     * are dropped.
     */
    fun initSelectedComplaintsArea(areas: List<ComplaintArea>) {
        // Only the codes are kept. Titles and questions are always taken from the loaded test.
        selectedAreaCodes = areas.map { it.code }
        // Clears the previous round's Problematic or Healthy state, so collectors do not act on an
        // old result when the new questionnaire starts.
        resetQuestionnaireState()
        resetSelectComplaintState()
    }

    /**
     * The general question first, then every question of each chosen problem area in order.
     */
    fun getQuestionnaire(): SelfTestQuestionnaire {
        // Empty when no test is loaded, which gives a questionnaire with no steps.
        val questions = allQuestions()
        return SelfTestQuestionnaire(
            QuestionnaireArgs(
                questionnaire = Questionnaire(SELF_TEST_QUESTIONNAIRE_ID),
                steps = questions.map { it.mapToQuestionnaireStep() },
                viewRegistry = AppQuestionnaireViewRegistry.registry
            )
        )
    }

    /**
     * Follows the order of test.problemAreas, not the order of selection, and ignores selected
     * codes the test does not contain. Example: areas A(a1, a2) and B(b1) with selectedAreaCodes
     * [B] give [general, b1].
     */
    private fun allQuestions(): List<SelfTestQuestion> = selfTest?.let { test ->
        listOf(test.generalQuestionnaire) + test.problemAreas.filter { it.code in selectedAreaCodes }.flatMap { it.questions }
    }.orEmpty()

    /**
     * Turns the questionnaire's answers (keyed by question code) into the self-test answer and
     * submits it. With problem areas the result screen follows; without, the advice for no
     * problem area is fetched.
     */
    fun sendQuestionnaireAnswers(answerMap: Map<String, StepAnswer>) {
        // Built from the same list as getQuestionnaire, so each answer key finds its question. If
        // two questions share a code, the last one wins.
        val questions = allQuestions().associateBy { it.code }
        // Answers for which mapAnswer returns null are dropped. A code with no known question is
        // still mapped, with question null.
        val answers = answerMap.mapNotNull { (code, answer) ->
            mapAnswer(code, questions[code], answer)
        }
        submitSelfTestRequestStatusMutable.value = SubmitSelfTestRequestStatus.Loading
        // Problem-area selection later relies on selfTestResult, which this chain sets.
        disposables += submitTest(SelfTestAnswer(answers))
            .flatMap { result ->
                selfTestResult = result
                // No further request is needed here, because the results screen reads
                // selfTestResult directly.
                if (result.hasProblems) {
                    Single.just<SubmitSelfTestRequestStatus>(SubmitSelfTestRequestStatus.Problematic)
                } else {
                    // The no-problem-area advice is fetched in the same chain. If it fails, the
                    // result is Error, just as when the submit itself fails.
                    selectNoProblemArea().map<SubmitSelfTestRequestStatus> {
                        SubmitSelfTestRequestStatus.Healthy(it.advice.adviceText)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { submitSelfTestRequestStatusMutable.value = it },
                {
                    AppCenterUtils.reportException(it)
                    submitSelfTestRequestStatusMutable.value = SubmitSelfTestRequestStatus.Error(it)
                }
            )
    }

    /**
     * Fills exactly one value slot per answer: a boolean for yes/no questions, the option code for
     * other choice questions, or a rounded number for numeric input. Any other answer type gives
     * null.
     */
    private fun mapAnswer(code: String, question: SelfTestQuestion?, answer: StepAnswer): QuestionnaireAnswer? =
        when (answer) {
            is SingleChoiceStep.Answer -> {
                // Null when the chosen option carries no SelfTestChoiceExtra. The answer is then
                // sent with no value.
                val choiceCode = (answer.answer.extra as? SelfTestChoiceExtra)?.code
                if (question is YesOrNoOptionQuestion) {
                    // String.toBoolean is true only for "true", ignoring case. Any other code,
                    // such as "yes", becomes false, and a missing code stays null.
                    QuestionnaireAnswer(code, choiceCode?.toBoolean(), null, null)
                } else {
                    QuestionnaireAnswer(code, null, null, choiceCode)
                }
            }
            is NumericDoubleInputStep.Answer -> {
                // Kept for numeric questions and for codes with no known question. For any other
                // question kind the numeric answer is dropped.
                if (question is NumericQuestion || question == null) {
                    // roundToInt rounds ties upward, so 2.5 gives 3 and 2.4 gives 2. A NaN value
                    // throws IllegalArgumentException.
                    QuestionnaireAnswer(code, null, answer.answer.roundToInt(), null)
                } else null
            }
            else -> null
        }

    /**
     * Returning to Idle stops a re-collecting screen from handling the same result twice.
     */
    fun resetQuestionnaireState() {
        submitSelfTestRequestStatusMutable.value = SubmitSelfTestRequestStatus.Idle
    }

    fun resetSelectComplaintState() {
        selectProblemAreaStatusMutable.value = SelectProblemAreaRequestStatus.Idle
    }

    /**
     * A header, the overall severity, then the problem areas found, the highest score first.
     */
    fun getResults(): List<ResultItem> {
        // Example: scores 4, 9 and 6 are ordered 9, 6, 4. With no result, only the header is
        // returned.
        val results = selfTestResult?.results.orEmpty().sortedByDescending { it.score }
        val items = mutableListOf<ResultItem>(ResultPageHeader)
        // The severity row uses the highest-scoring result only. It is omitted when there are no
        // results.
        results.firstOrNull()?.let { items.add(ComplaintSeverityChatItem(it.severity)) }
        // Results whose area code is not in the loaded test have no Mirro details and are skipped.
        results.forEach { result ->
            getMirroDetails(result.problemAreaCode)?.let { mirro ->
                items.add(ComplaintResultItem(result.problemAreaCode, mirro.title, mirro.shortDescription))
            }
        }
        return items
    }

    /**
     * Null when no test is loaded or the code is unknown. If codes repeat, the first matching area
     * is used.
     */
    fun getMirroDetails(code: String): MirroModule? =
        selfTest?.problemAreas?.firstOrNull { it.code == code }?.mirro

    /**
     * Sends the chosen area. Advice that uses Mirro is stored as the new trajectory (Success with
     * its id); other advice is only shown (NoTrajectory).
     */
    fun selectProblemArea(code: String) {
        // Before a submit result exists, this returns without changing any status.
        val result = selfTestResult ?: return
        // An area missing from the results is sent with score 0.
        val score = result.results.firstOrNull { it.problemAreaCode == code }?.score ?: 0
        selectProblemAreaStatusMutable.value = SelectProblemAreaRequestStatus.Loading
        disposables += selectProblemArea.invoke(SelectedProblemArea(result.generalQuestionScore, code, score))
            .flatMap { trajectory ->
                if (trajectory.advice.useMirro == true) {
                    // Only an explicit true for the nullable useMirro stores a trajectory. The
                    // stored id becomes Success.
                    saveTrajectory(trajectory.advice, trajectory.mirroModule)
                        .map<SelectProblemAreaRequestStatus> { SelectProblemAreaRequestStatus.Success(it) }
                } else {
                    // A null or false useMirro ends here without writing to the database.
                    Single.just<SelectProblemAreaRequestStatus>(
                        SelectProblemAreaRequestStatus.NoTrajectory(trajectory.advice.adviceText)
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { selectProblemAreaStatusMutable.value = it },
                {
                    AppCenterUtils.reportException(it)
                    selectProblemAreaStatusMutable.value = SelectProblemAreaRequestStatus.Error(it)
                }
            )
    }

    companion object {
        /**
         * Given to every Questionnaire that getQuestionnaire builds.
         */
        private const val SELF_TEST_QUESTIONNAIRE_ID = "self_test"
    }
}
