package nl.selvilin.selftest.selftest.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The app data of a self-test choice step: which kind of question it stands for.
 */
@Parcelize
data class SelfTestStepExtra(val type: SingleChoiceType) : Parcelable
