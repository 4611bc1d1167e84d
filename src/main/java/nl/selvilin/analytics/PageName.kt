/*
 * Lists the page paths used as screen names for analytics, grouped by app area. The enum is
 * Parcelable so a page can travel in a Parcel. The Parcel stores the constant's name, not its
 * path, and reading it back resolves that name with valueOf.
 */
package nl.selvilin.analytics

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the constants, whose names are written into
 * Parcels.
 */
@Keep
enum class PageName(val value: String) : Parcelable {
    /**
     * DEMO, SELF_TEST_QUESTION and TRIAGE are the only paths that end in a separator rather than a
     * page segment.
     */
    DEMO("onboarding/demo-"),

    // Onboarding pages
    CREATE_PINCODE("onboarding/create-pincode"),
    ENTER_PICNODE("onboarding/enter-pincode"),
    VERIFY_PINCODE("onboarding/verify-pincode"),
    BIOMETRIC("onboarding/biometrics-pincode"),
    BASIC_INFO("onboarding/registration"),
    ENTER_TRIAL_MAIL("onboarding/email-address"),
    ENTER_RELATION_NUMBER("onboarding/relation-number"),

    // Profile pages
    EDIT_BIOMETRIC("profile/edit-biometrics-pincode"),
    EDIT_BASIC_INFO("profile/edit-details"),
    EDIT_PINCODE("profile/adjust-pincode"),
    CUSTOM_REVIEW("profile/custom-review"),

    // Main Pages
    HOME("main/dashboard"),
    PROFILE("main/profile"),
    CHAT("main/chat"),

    // Confirm ID
    CONFIRM_ID_INTRO("main/online-gp-start"),
    CONFIRM_ID_FORM("main/online-gp-form"),
    ID_NUMBER_DETAILS("main/online-gp-info-idnumber"),
    BSN_DETAILS("main/online-gp-info-bsn"),

    // Self test
    SELF_TEST_INTRO("selfTest/introduction"),
    SELF_TEST_RESULT("selfTest/result"),
    SELF_TEST_ADVICE("selfTest/advice"),
    SELF_TEST_MIRRO("selfTest/mirro"),
    SELF_TEST_PROBLEM_AREA("selfTest/problem-area-selection"),
    SELF_TEST_QUESTION("selfTest/"),

    // Appointments
    APPOINTMENTS_CREATE("appointments/create"),
    APPOINTMENTS_EDIT("appointments/edit"),

    // Triage
    TRIAGE("triage/"),
    TRIAGE_NOT_AVAILABLE("triage/not-available"),
    TRIAGE_CLOSE("triage/close"),
    TRIAGE_GO_TO_CHAT("triage/go-to-chat"),
    TRIAGE_REJECT_CHAT_REASON("triage/reject-chat-reason"),
    TRIAGE_HIGH_URGENT_POPUP("triage/popuptomedicalteam_highurgent"),
    TRIAGE_FINISHED_POPUP("triage/popuptomedicalteam_lowurgent"),
    TRIAGE_UNAUTHORIZED_POPUP("triage/unauthorized"),
    TRIAGE_PERMANENTLY_CLOSED("triage/permanently-closed"),
    UNVERIFIED_EHIC_POPUP("triage/ehic-unverified"),
    TRIAGE_CUSTOM_POPUP("triage/triage-popup"),

    // Tooltip
    TRIAGE_TOOLTIP("triage/answer-tooltip"),

    // Feedback
    FEEDBACK("profile/feedback"),

    //GP Onboarding
    GP_CENTER("onboarding/gp-center"),
    GP_PRACTICE("onboarding/gp-practice"),
    GP_PRACTITIONER("onboarding/gp-practitioner"),
    GP_SELECTION("onboarding/gp-proposition-selection"),
    GP_HOLIDAY_COUNTRY("onboarding/where-living"),
    GP_HOLIDAY_DESTINATION("onboarding/holiday-destination"),
    GP_UKRAINIAN_ONBOARDING("onboarding/ukrainian-refugee-location"),

    //Wizard Case pages
    WIZARD_CASE_PERSON_TYPE("wizard/new-case-for-who"),
    WIZARD_CASE_FOR_MYSELF("wizard/new-case-registration-myself"),
    WIZARD_CASE_FOR_OTHER("wizard/new-case-registration-other"),
    WIZARD_CASE_FOR_OTHER_CONTACT_DATA("wizard/new-case-registration-contact-data"),

    //Case wizard popups
    WIZARD_COV_FAILED_POPUP("wizard/cov-incorrect-popup"),

    //Case wizard abort popup
    WIZARD_CASE_ABORT_POPUP("wizard/new-case-abort");

    /**
     * Zero means the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the constant name is written, so createFromParcel must read exactly one string
        // back.
        out.writeString(name)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<PageName> {
        override fun createFromParcel(parcel: Parcel): PageName {
            // The !! throws on a null string and valueOf throws IllegalArgumentException for a
            // name that matches no constant, so renaming a constant breaks reading any Parcel
            // written with the old name.
            return PageName.valueOf(parcel.readString()!!)
        }

        /**
         * Android uses this to size arrays before filling them from a Parcel.
         */
        override fun newArray(size: Int): Array<PageName?> = arrayOfNulls(size)

    }
}
