/*
 * Holds the integer ids of string resources, which Context.getString and Resources.getString turn
 * into text for the current configuration. Every value has the high bytes 0x7f12, and the values
 * rise strictly in declaration order, so each name has its own id. A field holds only the id,
 * never the text. Names ending in _url, _link or _id still hold an int, and it must go through
 * getString before any API that wants a String.
 */
package nl.selvilin.ui;

/**
 * The fields are not final, so they are not compile-time constants. They cannot be switch case
 * labels, and an assignment to one changes what every reader gets.
 */
public abstract class R$string {
    /**
     * Three distinct ids name age errors: age_field_error (0x7f12001c), age_over_limit_error
     * (0x7f12001e) and triage_age_over_limit_error (0x7f120227).
     */
    public static int age_field_error=0x7f12001c;
    public static int age_over_limit_error=0x7f12001e;
    public static int agenda_dialog_description=0x7f120021;
    public static int agenda_event_title=0x7f120023;
    public static int app_name=0x7f120025;
    public static int appointment_edit_button=0x7f120028;
    public static int appointment_edit_title=0x7f120029;
    public static int appointment_error_no_link=0x7f12002a;
    public static int appointment_taken_error=0x7f12002c;
    /**
     * After attachment_limit_reached come three message and title pairs. In each pair the message
     * id is one below the title id: max_allowed at 0x7f12002e and 0x7f12002f, too_large at
     * 0x7f120030 and 0x7f120031, and type_error at 0x7f120032 and 0x7f120033.
     */
    public static int attachment_limit_reached=0x7f12002d;
    public static int attachment_max_allowed_message=0x7f12002e;
    public static int attachment_max_allowed_title=0x7f12002f;
    public static int attachment_too_large_message=0x7f120030;
    public static int attachment_too_large_title=0x7f120031;
    public static int attachment_type_error_message=0x7f120032;
    public static int attachment_type_error_title=0x7f120033;
    public static int basic_form_formal_title=0x7f120036;
    public static int basic_form_others_title=0x7f120037;
    public static int best_matching_problem_title=0x7f120039;
    public static int bio_auth_failed=0x7f12003a;
    public static int bio_auth_not_available=0x7f12003c;
    public static int bio_login_dialog_subtitle=0x7f120040;
    public static int bio_login_dialog_title=0x7f120041;
    public static int bio_setup_failed=0x7f120042;
    public static int birth_date_picker_title=0x7f120046;
    public static int bsn_hint=0x7f120049;
    /**
     * cancel, cancel_button_1, cancel_button_2 and the two cancel_test_ entries are five separate
     * ids.
     */
    public static int cancel=0x7f120053;
    public static int cancel_button_1=0x7f120057;
    public static int cancel_button_2=0x7f120058;
    public static int cancel_test_negative=0x7f12005a;
    public static int cancel_test_positive=0x7f12005b;
    public static int center_not_found_button=0x7f12005c;
    public static int center_not_found_message=0x7f12005d;
    public static int center_not_found_title=0x7f12005e;
    public static int chat_received_meta=0x7f120063;
    public static int close_trajectory_description=0x7f12006f;
    public static int close_trajectory_negative=0x7f120070;
    public static int close_trajectory_positive=0x7f120071;
    public static int close_trajectory_title=0x7f120072;
    /**
     * Three distinct ids belong to the close_triage_dialog_ group: description_2 (0x7f120073),
     * title (0x7f120075) and title_2 (0x7f120076).
     */
    public static int close_triage_dialog_description_2=0x7f120073;
    public static int close_triage_dialog_title=0x7f120075;
    public static int close_triage_dialog_title_2=0x7f120076;
    public static int close_triage_dialog_yes_button=0x7f120078;
    public static int complete_self_test_button=0x7f12008c;
    public static int confirm_appointment_button=0x7f12008d;
    public static int confirm_id_bsn_disclaimer_body=0x7f12008f;
    public static int confirm_id_bsn_disclaimer_title=0x7f120090;
    /**
     * confirm_id_bsn_incorrect (0x7f120091) and confirm_id_bsn_required (0x7f120092) are adjacent
     * but separate ids.
     */
    public static int confirm_id_bsn_incorrect=0x7f120091;
    public static int confirm_id_bsn_required=0x7f120092;
    public static int confirm_id_close_description=0x7f120094;
    public static int confirm_id_close_title=0x7f120095;
    public static int confirm_id_document_number_disclaimer_body=0x7f120097;
    public static int confirm_id_document_number_disclaimer_title=0x7f120098;
    public static int confirm_id_firstname_required=0x7f120099;
    public static int confirm_id_how_does_it_work_link=0x7f12009d;
    public static int confirm_id_incorrect_date=0x7f12009e;
    public static int confirm_id_lastname_required=0x7f1200a1;
    public static int confirm_id_number_required=0x7f1200a2;
    public static int confirm_id_terms_and_conditions_link=0x7f1200a4;
    public static int confirm_id_type_required=0x7f1200a7;
    public static int cov_error_message=0x7f1200ab;
    public static int cov_error_title=0x7f1200ac;
    public static int current_trajectory=0x7f1200ad;
    public static int description_reported_user_info=0x7f1200b2;
    public static int description_reported_user_others_info=0x7f1200b3;
    public static int description_start_selftest_confirm=0x7f1200b4;
    public static int ehic_upload_error_dialog_title=0x7f1200c1;
    public static int ehic_upload_failed=0x7f1200c2;
    public static int email_field_error=0x7f1200c5;
    /**
     * feedback_survey_url is an int id like its neighbours, so it yields text only after
     * getString.
     */
    public static int feedback_survey_url=0x7f1200d6;
    public static int gender_error=0x7f1200e2;
    public static int generic_error_message=0x7f1200e4;
    public static int go_back=0x7f1200e9;
    /**
     * The four gp_appointment_form_ entries hold consecutive ids, 0x7f1200ef to 0x7f1200f2.
     */
    public static int gp_appointment_form_alien=0x7f1200ef;
    public static int gp_appointment_form_driver_licence=0x7f1200f0;
    public static int gp_appointment_form_id_card=0x7f1200f1;
    public static int gp_appointment_form_passport=0x7f1200f2;
    /**
     * gp_preposition_refugee_location_footer (0x7f1200f4) and gp_proposition_refugee_missing_text
     * (0x7f1200f7) are spelled differently. Each must be written as declared.
     */
    public static int gp_preposition_refugee_location_footer=0x7f1200f4;
    public static int gp_proposition_refugee_missing_text=0x7f1200f7;
    public static int home_appointment_date=0x7f1200fe;
    public static int home_appointment_start=0x7f1200ff;
    public static int home_appointment_subtitle=0x7f120100;
    public static int home_appointment_title=0x7f120101;
    public static int home_make_appointment_button=0x7f120102;
    public static int home_make_appointment_title=0x7f120103;
    public static int insured_error=0x7f12010a;
    public static int insured_title=0x7f12010b;
    public static int invalid_ehic_dialog_title=0x7f12010e;
    public static int last_name_hint=0x7f120110;
    public static int make_appointment_button=0x7f12011c;
    /**
     * man (0x7f12011e) and woman (0x7f120251) are far apart because their names sort apart.
     */
    public static int man=0x7f12011e;
    /**
     * message_channel_id is an int resource id. The text it names is read with getString before
     * any use that needs a String.
     */
    public static int message_channel_id=0x7f120133;
    public static int message_not_delivered=0x7f120134;
    /**
     * The three migration_confirm_delete_ entries hold consecutive ids, 0x7f120135 to 0x7f120137.
     */
    public static int migration_confirm_delete_no=0x7f120135;
    public static int migration_confirm_delete_text=0x7f120136;
    public static int migration_confirm_delete_yes=0x7f120137;
    public static int migration_delete_old_data_button=0x7f120138;
    public static int migration_error_title=0x7f12013a;
    public static int migration_loading=0x7f12013b;
    public static int migration_retry_button=0x7f12013c;
    public static int mirro_title_prefix=0x7f120140;
    public static int name_field_error=0x7f120165;
    public static int name_field_hint=0x7f120166;
    public static int next=0x7f12016b;
    public static int no=0x7f12016c;
    public static int notification_channel_description=0x7f12016e;
    public static int notifications_button_allow=0x7f12016f;
    public static int nurse_typing=0x7f120173;
    public static int ok=0x7f120174;
    public static int open_trajectory_button=0x7f12017e;
    public static int origin_selection_description=0x7f120183;
    public static int origin_selection_title=0x7f120184;
    public static int others_bsn_hint=0x7f12018b;
    public static int others_last_name_hint=0x7f12018c;
    public static int others_name_field_hint=0x7f12018d;
    /**
     * Home number and postcode each have a format error and a required error, four distinct ids in
     * all.
     */
    public static int personal_info_home_number_format_error=0x7f120194;
    public static int personal_info_home_number_required_error=0x7f120198;
    public static int personal_info_postcode_format_error=0x7f12019a;
    public static int personal_info_postcode_required_error=0x7f12019c;
    public static int phone_incorrect=0x7f12019d;
    public static int phone_required=0x7f1201a0;
    /**
     * The pin_ entries fall into runs: pin_change_ holds four consecutive ids from 0x7f1201a1,
     * pin_create_ holds three from 0x7f1201a8, and pin_login_ holds nine from 0x7f1201ac to
     * 0x7f1201b4.
     */
    public static int pin_change_enter_current_pin=0x7f1201a1;
    public static int pin_change_enter_new_pin=0x7f1201a2;
    public static int pin_change_title=0x7f1201a3;
    public static int pin_change_verify_new_pin=0x7f1201a4;
    public static int pin_confirm_title=0x7f1201a7;
    public static int pin_create_enter_again=0x7f1201a8;
    public static int pin_create_not_identical=0x7f1201a9;
    public static int pin_create_text=0x7f1201aa;
    public static int pin_enter_title=0x7f1201ab;
    public static int pin_login_blocked_message=0x7f1201ac;
    public static int pin_login_blocked_title=0x7f1201ad;
    public static int pin_login_incorrect=0x7f1201ae;
    public static int pin_login_reset_confirmation_message=0x7f1201af;
    public static int pin_login_reset_confirmation_title=0x7f1201b0;
    public static int pin_login_reset_pin=0x7f1201b1;
    public static int pin_login_text=0x7f1201b2;
    public static int pin_login_warning_message=0x7f1201b3;
    public static int pin_login_warning_title=0x7f1201b4;
    /**
     * practice_in_center_not_found_ and practice_not_found_ are separate title and message pairs.
     */
    public static int practice_in_center_not_found_message=0x7f1201b7;
    public static int practice_in_center_not_found_title=0x7f1201b8;
    public static int practice_not_found_button=0x7f1201b9;
    public static int practice_not_found_message=0x7f1201ba;
    public static int practice_not_found_title=0x7f1201bb;
    public static int practitioner_not_found_button=0x7f1201bd;
    public static int practitioner_not_found_message=0x7f1201be;
    public static int practitioner_not_found_title=0x7f1201bf;
    /**
     * privacy_link_label (0x7f1201c3) and privacy_statement_link (0x7f1201c4) are distinct. The
     * _link name is still an int id.
     */
    public static int privacy_link_label=0x7f1201c3;
    public static int privacy_statement_link=0x7f1201c4;
    public static int profile_biometric=0x7f1201ca;
    public static int profile_chat_history=0x7f1201cb;
    public static int profile_delete_account=0x7f1201cc;
    public static int profile_delete_confirmation_cancel=0x7f1201cd;
    public static int profile_delete_confirmation_confirm=0x7f1201ce;
    public static int profile_delete_confirmation_title=0x7f1201cf;
    public static int profile_feedback=0x7f1201d0;
    public static int profile_item_my_file=0x7f1201d1;
    public static int profile_item_patient_portal=0x7f1201d2;
    public static int profile_item_request_medication=0x7f1201d3;
    /**
     * The profile _link names, my_file, portal and request_medication, are int ids, each read
     * through getString.
     */
    public static int profile_my_file_link=0x7f1201d4;
    public static int profile_personal_information=0x7f1201d5;
    public static int profile_pincode=0x7f1201d6;
    public static int profile_portal_link=0x7f1201d7;
    public static int profile_privacy=0x7f1201d8;
    public static int profile_request_medication_link=0x7f1201d9;
    public static int profile_trajectory=0x7f1201db;
    public static int profile_wipe_chat=0x7f1201dc;
    /**
     * profile_wipe_chat_confirm_title (0x7f1201dd) is a different id from wipe_chat_title
     * (0x7f12024b).
     */
    public static int profile_wipe_chat_confirm_title=0x7f1201dd;
    public static int profile_wipe_self_test=0x7f1201de;
    public static int relation_number_error=0x7f1201eb;
    public static int resume_chat=0x7f1201ee;
    public static int save=0x7f1201ef;
    public static int save_data_button=0x7f1201f0;
    public static int select_destination_not_found_button=0x7f1201f3;
    public static int select_destination_not_found_description=0x7f1201f4;
    public static int select_destination_not_found_title=0x7f1201f5;
    public static int self_test_cancel_confirmation=0x7f1201fe;
    public static int self_test_cancel_confirmation_title=0x7f1201ff;
    public static int self_test_result_text=0x7f120200;
    public static int self_test_result_title=0x7f120201;
    public static int self_test_title=0x7f120203;
    public static int skip=0x7f120205;
    public static int something_wrong=0x7f120206;
    public static int special_medical_area_uncertain_text=0x7f120207;
    public static int splash_text=0x7f120208;
    public static int start_chat=0x7f12020a;
    public static int start_self_test_button=0x7f12020c;
    public static int submit_button_last_step=0x7f120210;
    /**
     * The four team_ entries hold consecutive ids, 0x7f120213 to 0x7f120216.
     */
    public static int team_offline_info=0x7f120213;
    public static int team_offline_info_short=0x7f120214;
    public static int team_offline_info_today=0x7f120215;
    public static int team_online_info=0x7f120216;
    public static int terms_and_conditions=0x7f120217;
    public static int text_invalid_email=0x7f120219;
    public static int text_invalid_relation=0x7f12021a;
    public static int title_healthy_self_test_result=0x7f12021d;
    public static int title_start_selftest_confirm=0x7f120222;
    /**
     * today (0x7f120224) and yesterday (0x7f120253) are separate ids far apart in value.
     */
    public static int today=0x7f120224;
    public static int trajectory_home_title=0x7f120225;
    public static int triage_age_over_limit_error=0x7f120227;
    /**
     * The three triage_error_ messages hold consecutive ids, 0x7f12022a to 0x7f12022c.
     */
    public static int triage_error_next_question_message=0x7f12022a;
    public static int triage_error_start_message=0x7f12022b;
    public static int triage_error_stop_message=0x7f12022c;
    /**
     * The five triage_finished_ entries hold consecutive ids, 0x7f12022d to 0x7f120231.
     */
    public static int triage_finished_dialog_button=0x7f12022d;
    public static int triage_finished_dialog_description=0x7f12022e;
    public static int triage_finished_dialog_title=0x7f12022f;
    public static int triage_finished_urgent_dialog_description=0x7f120230;
    public static int triage_finished_urgent_dialog_title=0x7f120231;
    public static int triage_permanently_closed_dialog_description=0x7f120235;
    public static int triage_permanently_closed_dialog_title=0x7f120236;
    public static int triage_start_finished_state=0x7f120238;
    public static int triage_unauthorized_button=0x7f120239;
    public static int triage_unauthorized_text=0x7f12023a;
    public static int triage_unauthorized_title=0x7f12023b;
    public static int triage_urgency_continue_button=0x7f12023d;
    public static int upload_failed_message=0x7f120242;
    public static int user_offline=0x7f120243;
    /**
     * wipe_chat_ and wipe_test_ each have their own yes and no ids, distinct from the plain yes
     * and no.
     */
    public static int wipe_chat_no=0x7f12024a;
    public static int wipe_chat_title=0x7f12024b;
    public static int wipe_chat_yes=0x7f12024c;
    public static int wipe_test_description=0x7f12024d;
    public static int wipe_test_no=0x7f12024e;
    public static int wipe_test_title=0x7f12024f;
    public static int wipe_test_yes=0x7f120250;
    public static int woman=0x7f120251;
    public static int yes=0x7f120252;
    /**
     * yesterday holds the highest string id here, 0x7f120253.
     */
    public static int yesterday=0x7f120253;
}
