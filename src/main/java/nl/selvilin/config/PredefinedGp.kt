package nl.selvilin.config

import androidx.annotation.Keep

/**
 * GP types available for
 * the selection during registration or GP change flows.
 *
 * At a moment flavors has the following modes:
 *  - [MultiplePractices]: GP practice selection is done via
 *  native list or map;
 *  - [SinglePractice]: GP selection is preconfigured,
 *  single GP practice is available;
 *  - [SingleCenter]: GP center selection is preconfigured,
 *  single GP center is available;
 *  - [Undefined] : Support for GP setup is disabled,
 *  GP selection screen is skipped.
 * **/
sealed class PredefinedGp {

    /**
     * Use native GP list or Map
     * to see the full list of GP practices
     * available for user selection.
     * */
    @Keep
    object MultiplePractices : PredefinedGp()

    /**
     * Use pre-configured GP practice.
     * User will not be able to select
     * any other GP practice.
     *
     * @param agbCode fixed GP practice code.
     * @param practiceName fixed GP practice name.
     * */
    @Keep
    data class SinglePractice(
        val agbCode: String,
        val practiceName: String
    ) : PredefinedGp()

    /**
     * Use pre-configured GP center.
     * User will not be able to select
     * any other GP center.
     *
     * @param agbCode fixed GP center code.
     * @param centerName fixed GP center name.
     * */
    @Keep
    data class SingleCenter(
        val agbCode: String,
        val centerName: String
    ) : PredefinedGp()

    /**
     * Disable anything related to GP selection flow.
     * Selection screen will be hidden from user and
     * skipped during the registration process.
     * */
    @Keep
    object Undefined : PredefinedGp()
}
