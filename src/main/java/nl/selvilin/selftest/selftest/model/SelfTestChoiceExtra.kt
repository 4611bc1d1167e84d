package nl.selvilin.selftest.selftest.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The app data of one self-test answer option: its code, how many following questions choosing it
 * skips, and whether skipping is enabled for it.
 */
@Parcelize
data class SelfTestChoiceExtra(
    val code: String,
    val skippablePageCount: Int?,
    val skipBehavior: Boolean?
) : Parcelable
