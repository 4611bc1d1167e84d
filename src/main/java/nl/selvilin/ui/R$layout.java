/*
 * Holds the integer ids of layout resources, the kind of value that LayoutInflater.inflate and
 * Activity.setContentView take. The values rise strictly in declaration order, so every name has
 * its own id. Entries that share a prefix sit in one run: dialog_ from 0x7f0d0031 to 0x7f0d003f,
 * fragment_ from 0x7f0d0042 to 0x7f0d006b, item_ from 0x7f0d0072 to 0x7f0d0095, and view_ from
 * 0x7f0d00fd to 0x7f0d010d.
 */
package nl.selvilin.ui;

/**
 * The fields are not final, so they are not compile-time constants. They cannot be switch case
 * labels, and callers read their current value at run time.
 */
public abstract class R$layout {
    /**
     * chat_input_view and chat_toolbar_view are adjacent (0x7f0d001e, 0x7f0d001f). Both are
     * distinct from toolbar_view at 0x7f0d00fb.
     */
    public static int chat_input_view=0x7f0d001e;
    public static int chat_toolbar_view=0x7f0d001f;
    /**
     * complex_appointment_layout (0x7f0d0020) and simple_appointment_layout (0x7f0d00ea) are
     * separate layouts, far apart in value because their names sort apart.
     */
    public static int complex_appointment_layout=0x7f0d0020;
    public static int dialog_agenda_appointment=0x7f0d0031;
    public static int dialog_cancel_appointment=0x7f0d0032;
    public static int dialog_caretaker_details=0x7f0d0033;
    public static int dialog_cov_result=0x7f0d0034;
    public static int dialog_custom_in_app_review=0x7f0d0035;
    /**
     * The dialog_fragment_ names sit inside the dialog_ run, sorted with the other dialog_
     * entries.
     */
    public static int dialog_fragment_cancel_continue=0x7f0d0036;
    public static int dialog_fragment_image_error=0x7f0d0037;
    public static int dialog_generic_two_button=0x7f0d0038;
    public static int dialog_other_complaint=0x7f0d0039;
    public static int dialog_privacy_policy=0x7f0d003a;
    public static int dialog_self_test_confirm=0x7f0d003b;
    public static int dialog_send_image=0x7f0d003c;
    public static int dialog_triage_close_reason=0x7f0d003d;
    public static int dialog_triage_not_available=0x7f0d003e;
    public static int dialog_trial_expired=0x7f0d003f;
    public static int fragment_advice=0x7f0d0042;
    public static int fragment_appointment=0x7f0d0043;
    public static int fragment_basic_information_form=0x7f0d0044;
    public static int fragment_bio_auth=0x7f0d0045;
    public static int fragment_chat=0x7f0d0046;
    public static int fragment_complaint_areas=0x7f0d0047;
    public static int fragment_confirm_id_explanation=0x7f0d0048;
    public static int fragment_confirm_id_form=0x7f0d0049;
    public static int fragment_demo_pager=0x7f0d004a;
    public static int fragment_demo_step=0x7f0d004b;
    public static int fragment_ehic_uploading=0x7f0d004c;
    public static int fragment_general_center_selection=0x7f0d004d;
    public static int fragment_general_practice_selection=0x7f0d004e;
    public static int fragment_general_practitioner_selection=0x7f0d004f;
    public static int fragment_home=0x7f0d0050;
    public static int fragment_main_triage=0x7f0d0051;
    public static int fragment_medicoo_profile_form=0x7f0d0052;
    public static int fragment_migration=0x7f0d0053;
    public static int fragment_mirro_details=0x7f0d0054;
    public static int fragment_notification_permission=0x7f0d0055;
    public static int fragment_origin_selection=0x7f0d0056;
    public static int fragment_pick_language=0x7f0d0057;
    public static int fragment_pincode=0x7f0d0058;
    public static int fragment_profile=0x7f0d005a;
    public static int fragment_questionnaire=0x7f0d005b;
    public static int fragment_registration_form=0x7f0d005c;
    public static int fragment_report_register_extra_info=0x7f0d005d;
    public static int fragment_report_register_info=0x7f0d005e;
    public static int fragment_select_reported_person=0x7f0d005f;
    public static int fragment_self_test_explanation=0x7f0d0060;
    public static int fragment_self_test_result=0x7f0d0061;
    public static int fragment_selftest_home=0x7f0d0062;
    public static int fragment_splash=0x7f0d0063;
    public static int fragment_submit_payment_email=0x7f0d0064;
    public static int fragment_trajectory_list=0x7f0d0065;
    public static int fragment_trial_setup=0x7f0d0066;
    public static int fragment_ukrainian_destination_selection=0x7f0d0067;
    public static int fragment_user_information_form=0x7f0d0068;
    public static int fragment_vacation_category_selection=0x7f0d0069;
    public static int fragment_vacation_destination_selection=0x7f0d006a;
    public static int fragment_view_image=0x7f0d006b;
    /**
     * invisible_spinner_item does not start with item_. Its value 0x7f0d0071 sits just before the
     * item_ run.
     */
    public static int invisible_spinner_item=0x7f0d0071;
    public static int item_advice_mirro=0x7f0d0072;
    public static int item_advice_outcome=0x7f0d0073;
    public static int item_appointment_date=0x7f0d0074;
    public static int item_boolean_selection=0x7f0d0075;
    public static int item_caretaker=0x7f0d0076;
    /**
     * The item_chat_ entries form a run of twelve consecutive ids, 0x7f0d0077 to 0x7f0d0082. Each
     * _text variant follows its plain one, for example item_chat_image at 0x7f0d007b and
     * item_chat_image_text at 0x7f0d007c.
     */
    public static int item_chat_action=0x7f0d0077;
    public static int item_chat_date=0x7f0d0078;
    public static int item_chat_document=0x7f0d0079;
    public static int item_chat_document_text=0x7f0d007a;
    public static int item_chat_image=0x7f0d007b;
    public static int item_chat_image_text=0x7f0d007c;
    public static int item_chat_placeholder_received=0x7f0d007d;
    public static int item_chat_placeholder_sent=0x7f0d007e;
    public static int item_chat_received=0x7f0d007f;
    public static int item_chat_sent=0x7f0d0080;
    public static int item_chat_system=0x7f0d0081;
    public static int item_chat_typing=0x7f0d0082;
    public static int item_choice_multi=0x7f0d0083;
    public static int item_choice_multi_rectangle=0x7f0d0084;
    public static int item_gp=0x7f0d0086;
    public static int item_pick_language=0x7f0d0089;
    public static int item_profile=0x7f0d008a;
    public static int item_result_page_header=0x7f0d008b;
    public static int item_result_radio=0x7f0d008c;
    public static int item_result_severity=0x7f0d008d;
    public static int item_search_not_found=0x7f0d008e;
    public static int item_selected_document_attachment=0x7f0d008f;
    public static int item_selected_image_attachment=0x7f0d0090;
    public static int item_single_radio=0x7f0d0091;
    public static int item_single_selection=0x7f0d0092;
    /**
     * Four separate header layouts appear: item_step_header (0x7f0d0093),
     * onboarding_steps_header_view (0x7f0d00c9), view_step_header (0x7f0d0101) and
     * view_triage_step_header (0x7f0d0106).
     */
    public static int item_step_header=0x7f0d0093;
    public static int item_triage_header_image=0x7f0d0094;
    public static int item_triage_image_uploading=0x7f0d0095;
    /**
     * main_activity is 0x7f0d0097. It is the only name here ending in activity.
     */
    public static int main_activity=0x7f0d0097;
    public static int onboarding_steps_header_view=0x7f0d00c9;
    public static int simple_appointment_layout=0x7f0d00ea;
    public static int toolbar_view=0x7f0d00fb;
    /**
     * The three view_form_ entries, input, radio and spinner, hold consecutive ids from 0x7f0d00fd
     * to 0x7f0d00ff.
     */
    public static int view_form_input_field=0x7f0d00fd;
    public static int view_form_radio_field=0x7f0d00fe;
    public static int view_form_spinner_field=0x7f0d00ff;
    public static int view_questionnaire=0x7f0d0100;
    public static int view_step_header=0x7f0d0101;
    /**
     * view_step_single_choice (0x7f0d0102) is a different layout from
     * view_triage_step_single_choice (0x7f0d010b). Likewise view_step_slider (0x7f0d0103) differs
     * from view_triage_step_slider_choice (0x7f0d010d).
     */
    public static int view_step_single_choice=0x7f0d0102;
    public static int view_step_slider=0x7f0d0103;
    /**
     * The view_triage_step_ entries form ten consecutive ids, 0x7f0d0104 to 0x7f0d010d.
     */
    public static int view_triage_step_boolean_choice=0x7f0d0104;
    public static int view_triage_step_date_picker=0x7f0d0105;
    public static int view_triage_step_header=0x7f0d0106;
    public static int view_triage_step_image_uploading=0x7f0d0107;
    public static int view_triage_step_info=0x7f0d0108;
    public static int view_triage_step_multiline_question=0x7f0d0109;
    public static int view_triage_step_multiple_choice=0x7f0d010a;
    public static int view_triage_step_single_choice=0x7f0d010b;
    public static int view_triage_step_singleline_descriptive=0x7f0d010c;
    /**
     * This is the last and highest layout id.
     */
    public static int view_triage_step_slider_choice=0x7f0d010d;
}
