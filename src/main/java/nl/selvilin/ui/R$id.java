/*
 * Holds the integer ids that the UI code refers to by name. Every field has the high bytes 0x7f0a,
 * so every value is a positive int. The values rise strictly in declaration order, which means no
 * two names share an id. The names fall into visible groups: action_ names that join two other
 * names with _to_, names ending in Fragment, Dialog or Pager, and names for single views. Several
 * names differ only in case or underscores yet carry different ids, so a lookup must use the exact
 * field name.
 */
package nl.selvilin.ui;

/**
 * The class is abstract and has only static fields, so it cannot be instantiated directly. The
 * fields are not final, so Java does not treat them as compile-time constants. They cannot serve
 * as switch case labels, callers read the current value at run time, and any assignment to one
 * changes the id that every reader sees.
 */
public abstract class R$id {
    /**
     * The ConfirmId names begin with a capital letter, while confirmIdFormTitle at 0x7f0a0142 does
     * not. ConfirmIdFormDescription (0x7f0a0005) and confirmIdFormTitle are separate ids, so each
     * must be spelled exactly as declared.
     */
    public static int ConfirmIdDescription=0x7f0a0004;
    public static int ConfirmIdFormDescription=0x7f0a0005;
    public static int ConfirmIdTitle=0x7f0a0006;
    /**
     * accept_button uses underscores. Its style matters because continue_button, dialog_title and
     * yes_button below each have a camelCase twin with a different value.
     */
    public static int accept_button=0x7f0a0012;
    public static int actionButton=0x7f0a0034;
    /**
     * Each action_ name joins a source name and a target name with _to_. An action id is never the
     * id of the target it names. For example, action_questionnaireFragment_to_adviceFragment is
     * 0x7f0a0088, while adviceFragment itself is 0x7f0a00b7, so the two cannot be swapped.
     */
    public static int action_adviceFragment_to_mirroDetailsFragment=0x7f0a0038;
    public static int action_appointmentFragment_to_appointmentAgendaDialogFragment=0x7f0a0039;
    public static int action_appointmentFragment_to_caretakerDetailsAlertDialogFragment=0x7f0a003a;
    /**
     * The target named here is demoFragmentPager, which has its own entry at 0x7f0a015e, separate
     * from demoPager at 0x7f0a015f.
     */
    public static int action_bioAuthFragment_to_demoFragmentPager=0x7f0a0042;
    /**
     * The chatFragment actions form a run of eight ids in a row, from 0x7f0a0044 to 0x7f0a004b,
     * ordered by the name of their targets.
     */
    public static int action_chatFragment_to_appointmentFragment=0x7f0a0044;
    public static int action_chatFragment_to_confirmIdExplanationFragment=0x7f0a0045;
    public static int action_chatFragment_to_homeFragment=0x7f0a0046;
    public static int action_chatFragment_to_imageErrorAlertDialogFragment=0x7f0a0047;
    public static int action_chatFragment_to_sendImageChoiceFragment=0x7f0a0048;
    public static int action_chatFragment_to_triageNotAvailableDialogFragment=0x7f0a0049;
    public static int action_chatFragment_to_triageStarterFragment=0x7f0a004a;
    public static int action_chatFragment_to_viewImageDialogFragment=0x7f0a004b;
    public static int action_complaintAreasFragment_to_otherComplaintAlertDialogFragment=0x7f0a004c;
    public static int action_complaintAreasFragment_to_questionnaireFragment=0x7f0a004d;
    public static int action_confirmIdExplanationFragment_to_confirmIdFormFragment=0x7f0a004e;
    /**
     * The ehicFragment actions hold six consecutive ids, 0x7f0a0053 to 0x7f0a0058. Their submit
     * target is named submitPaymentEmailFragment, a different name from the submitEmailFragment
     * source used further down.
     */
    public static int action_ehicFragment_to_chatFragment=0x7f0a0053;
    public static int action_ehicFragment_to_imageErrorAlertDialogFragment=0x7f0a0054;
    public static int action_ehicFragment_to_sendImageChoiceFragment=0x7f0a0055;
    public static int action_ehicFragment_to_submitPaymentEmailFragment=0x7f0a0056;
    public static int action_ehicFragment_to_triageFragment=0x7f0a0057;
    public static int action_ehicFragment_to_triageNotAvailableDialogFragment=0x7f0a0058;
    /**
     * The names form a chain: generalCenters, then generalPractice, then generalPractitioner, then
     * registrationForm. Each of the three general selection sources also has its own action to
     * cancelContinueDialogFragment, and those ids are all distinct (0x7f0a0059, 0x7f0a005b,
     * 0x7f0a005d).
     */
    public static int action_generalCentersSelectionFragment_to_cancelContinueDialogFragment=0x7f0a0059;
    public static int action_generalCentersSelectionFragment_to_generalPracticeSelectionFragment=0x7f0a005a;
    public static int action_generalPracticeSelectionFragment_to_cancelContinueDialogFragment=0x7f0a005b;
    public static int action_generalPracticeSelectionFragment_to_generalPractitionerSelectionFragment=0x7f0a005c;
    public static int action_generalPractitionerSelectionFragment_to_cancelContinueDialogFragment=0x7f0a005d;
    public static int action_generalPractitionerSelectionFragment_to_registrationFormFragment=0x7f0a005e;
    /**
     * The global actions carry no source name. chatFragment is named as a target both here
     * (0x7f0a005f) and by sourced ids such as action_homeFragment_to_chatFragment (0x7f0a0065).
     * Each of these is a different value.
     */
    public static int action_global_chatFragment=0x7f0a005f;
    public static int action_global_genericDialogFragment=0x7f0a0060;
    /**
     * Three ids name pincodeFragment as target: this global one (0x7f0a0062),
     * action_profileFragment_to_pincodeFragment (0x7f0a0083) and
     * action_splashFragment_to_pincodeFragment (0x7f0a009e).
     */
    public static int action_global_pincodeFragment=0x7f0a0062;
    /**
     * The homeFragment actions fall between 0x7f0a0063 and 0x7f0a006e. homeFragment itself is
     * 0x7f0a01e3, which is outside that span.
     */
    public static int action_homeFragment_to_appointmentFragment=0x7f0a0063;
    public static int action_homeFragment_to_cancelAppointmentAlertDialogFragment=0x7f0a0064;
    public static int action_homeFragment_to_chatFragment=0x7f0a0065;
    public static int action_homeFragment_to_ehicUploadingFragment=0x7f0a0066;
    public static int action_homeFragment_to_inAppReviewDialog=0x7f0a0067;
    public static int action_homeFragment_to_privacyPolicyDialog=0x7f0a0069;
    public static int action_homeFragment_to_profileFragment=0x7f0a006a;
    public static int action_homeFragment_to_selectReportedPersonFragment=0x7f0a006b;
    public static int action_homeFragment_to_triageNotAvailableDialogFragment=0x7f0a006c;
    public static int action_homeFragment_to_triageStarterFragment=0x7f0a006d;
    public static int action_homeFragment_to_trialExpiredDialog=0x7f0a006e;
    /**
     * These two use snake_case names, home_destination, self_test_destination and
     * self_test_confirm_destination, unlike the camelCase names around them. Their ids are
     * unrelated to homeFragment at 0x7f0a01e3.
     */
    public static int action_home_destination_to_self_test_confirm_destination=0x7f0a006f;
    public static int action_home_destination_to_self_test_destination=0x7f0a0070;
    /**
     * bioAuthFragment is the target of three sources with separate ids: migration (0x7f0a0074),
     * pincode (0x7f0a007f) and profile (0x7f0a0081).
     */
    public static int action_migrationFragment_to_bioAuthFragment=0x7f0a0074;
    public static int action_migrationFragment_to_splashFragment=0x7f0a0076;
    /**
     * The originSelectionFragment actions hold five consecutive ids, 0x7f0a007a to 0x7f0a007e, one
     * for each target name.
     */
    public static int action_originSelectionFragment_to_generalCentersSelectionFragment=0x7f0a007a;
    public static int action_originSelectionFragment_to_generalPracticeSelectionFragment=0x7f0a007b;
    public static int action_originSelectionFragment_to_registrationFormFragment=0x7f0a007c;
    public static int action_originSelectionFragment_to_ukrainianDestinationSelectionFragment=0x7f0a007d;
    public static int action_originSelectionFragment_to_vacationCategorySelectionFragment=0x7f0a007e;
    public static int action_pincodeFragment_to_bioAuthFragment=0x7f0a007f;
    public static int action_pincodeFragment_to_splashFragment=0x7f0a0080;
    /**
     * The profileFragment actions run from 0x7f0a0081 to 0x7f0a0086, six ids in a row.
     */
    public static int action_profileFragment_to_bioAuthFragment=0x7f0a0081;
    public static int action_profileFragment_to_chatFragment=0x7f0a0082;
    public static int action_profileFragment_to_pincodeFragment=0x7f0a0083;
    public static int action_profileFragment_to_splashFragment=0x7f0a0084;
    public static int action_profileFragment_to_userInfoWithPhoneFragment=0x7f0a0085;
    public static int action_profileFragment_to_userInformationFragment=0x7f0a0086;
    /**
     * This is another snake_case pair, profile_destination and trajectory_list_destination. It is
     * a separate id from profileFragment (0x7f0a02df) and trajectoryListFragment (0x7f0a03c7).
     */
    public static int action_profile_destination_to_trajectory_list_destination=0x7f0a0087;
    /**
     * adviceFragment is the target of three sources: questionnaire (0x7f0a0088), selfTestResults
     * (0x7f0a009c) and trajectoryList (0x7f0a00a4).
     */
    public static int action_questionnaireFragment_to_adviceFragment=0x7f0a0088;
    public static int action_questionnaireFragment_to_selfTestResultsFragment=0x7f0a0089;
    public static int action_registrationFormFragment_to_cancelContinueDialogFragment=0x7f0a008a;
    /**
     * The reportRegisterExtraInfoFragment actions name five targets. The
     * reportRegisterInfoFragment group below names the same five plus
     * reportRegisterExtraInfoFragment, and every one of these has its own id.
     */
    public static int action_reportRegisterExtraInfoFragment_to_chatFragment=0x7f0a008b;
    public static int action_reportRegisterExtraInfoFragment_to_covResultDialogFragment=0x7f0a008c;
    public static int action_reportRegisterExtraInfoFragment_to_homeFragment=0x7f0a008d;
    public static int action_reportRegisterExtraInfoFragment_to_triageNotAvailableDialogFragment=0x7f0a008e;
    public static int action_reportRegisterExtraInfoFragment_to_triageStarterFragment=0x7f0a008f;
    public static int action_reportRegisterInfoFragment_to_chatFragment=0x7f0a0090;
    public static int action_reportRegisterInfoFragment_to_covResultDialogFragment=0x7f0a0091;
    public static int action_reportRegisterInfoFragment_to_homeFragment=0x7f0a0092;
    public static int action_reportRegisterInfoFragment_to_reportRegisterExtraInfoFragment=0x7f0a0093;
    public static int action_reportRegisterInfoFragment_to_triageNotAvailableDialogFragment=0x7f0a0094;
    public static int action_reportRegisterInfoFragment_to_triageStarterFragment=0x7f0a0095;
    public static int action_selectReportedPersonFragment_to_reportRegisterInfoFragment=0x7f0a0097;
    /**
     * selfTestConfirmDialog appears both as a source name here and as its own entry at 0x7f0a0341.
     * Those are two different values.
     */
    public static int action_selfTestConfirmDialog_to_selfTestFragment=0x7f0a009a;
    public static int action_selfTestExplanationFragment_to_questionnaireFragment=0x7f0a009b;
    public static int action_selfTestResultsFragment_to_adviceFragment=0x7f0a009c;
    public static int action_selfTestResultsFragment_to_mirroDetailsFragment=0x7f0a009d;
    public static int action_splashFragment_to_pincodeFragment=0x7f0a009e;
    /**
     * The four submitEmailFragment actions hold consecutive ids, 0x7f0a009f to 0x7f0a00a2.
     */
    public static int action_submitEmailFragment_to_chatFragment=0x7f0a009f;
    public static int action_submitEmailFragment_to_homeFragment=0x7f0a00a0;
    public static int action_submitEmailFragment_to_triageNotAvailableDialogFragment=0x7f0a00a1;
    public static int action_submitEmailFragment_to_triageStarterFragment=0x7f0a00a2;
    public static int action_trajectoryListFragment_to_adviceFragment=0x7f0a00a4;
    /**
     * The triageFragment actions run from 0x7f0a00a5 to 0x7f0a00a9, five ids in a row.
     */
    public static int action_triageFragment_to_chatFragment=0x7f0a00a5;
    public static int action_triageFragment_to_homeFragment=0x7f0a00a6;
    public static int action_triageFragment_to_imageErrorAlertDialogFragment=0x7f0a00a7;
    public static int action_triageFragment_to_sendImageChoiceFragment=0x7f0a00a8;
    public static int action_triageFragment_to_triageCloseReasonDialogFragment=0x7f0a00a9;
    public static int action_ukrainianDestinationSelectionFragment_to_cancelContinueDialogFragment=0x7f0a00aa;
    public static int action_ukrainianDestinationSelectionFragment_to_registrationFormFragment=0x7f0a00ab;
    public static int action_vacationCategorySelectionFragment_to_vacationDestinationSelectionFragment=0x7f0a00ac;
    public static int action_vacationDestinationSelectionFragment_to_cancelContinueDialogFragment=0x7f0a00ad;
    public static int action_vacationDestinationSelectionFragment_to_registrationFormFragment=0x7f0a00ae;
    /**
     * actionsLayout shares the action prefix but has no underscore after it, so it is not a _to_
     * entry. Filtering on the prefix action_ keeps it out.
     */
    public static int actionsLayout=0x7f0a00b0;
    public static int addAttachmentButton=0x7f0a00b3;
    public static int adviceDescription=0x7f0a00b6;
    /**
     * This is the id that the _to_adviceFragment actions name as their target. Its value,
     * 0x7f0a00b7, differs from each of those action ids.
     */
    public static int adviceFragment=0x7f0a00b7;
    public static int adviceTitle=0x7f0a00b8;
    public static int ageField=0x7f0a00b9;
    public static int agendaAppointmentDescription=0x7f0a00ba;
    public static int agendaAppointmentTitle=0x7f0a00bb;
    public static int animationView=0x7f0a00c4;
    public static int answer_text=0x7f0a00c5;
    public static int appNameView=0x7f0a00c8;
    public static int appointmentButton=0x7f0a00ca;
    /**
     * appointmentComponent (0x7f0a00cb) and appointmentFragment (0x7f0a00cc) are adjacent but
     * distinct ids.
     */
    public static int appointmentComponent=0x7f0a00cb;
    public static int appointmentFragment=0x7f0a00cc;
    public static int appointmentIcon=0x7f0a00cd;
    public static int appointmentLayoutTitle=0x7f0a00cf;
    public static int appointmentSubtitle=0x7f0a00d0;
    public static int appointmentTitle=0x7f0a00d1;
    public static int attachmentImage=0x7f0a00d5;
    public static int availableDatesRecycler=0x7f0a00db;
    public static int availableTimeRecycler=0x7f0a00dc;
    public static int basicFormDescription=0x7f0a00e1;
    public static int basicFormIcon=0x7f0a00e2;
    public static int basicFormTitle=0x7f0a00e4;
    public static int bioAuthDescription=0x7f0a00e9;
    public static int bioAuthIcon=0x7f0a00eb;
    public static int bioAuthTitle=0x7f0a00ec;
    public static int bioFeedback=0x7f0a00ed;
    public static int birthDateField=0x7f0a00ee;
    public static int border=0x7f0a00f0;
    /**
     * bsnField writes bsn in lower case, while noBSNCheckbox at 0x7f0a028b writes it in capitals.
     * Both spellings must be kept as declared.
     */
    public static int bsnField=0x7f0a00fc;
    public static int buttonProgress=0x7f0a00fe;
    public static int cancelAppointmentDescription=0x7f0a0102;
    public static int cancelAppointmentTitle=0x7f0a0103;
    public static int cancelButton=0x7f0a0104;
    public static int cancelButtonContainer=0x7f0a0105;
    public static int cancelImageButton=0x7f0a0107;
    /**
     * careTakerAvatar (0x7f0a0109) and caretakerAvatar (0x7f0a010e) differ only in the case of one
     * letter but are different ids.
     */
    public static int careTakerAvatar=0x7f0a0109;
    public static int careTakerButton=0x7f0a010a;
    /**
     * careTakerName is 0x7f0a010c and caretakerName is 0x7f0a0111. Using one in place of the other
     * names a different view.
     */
    public static int careTakerName=0x7f0a010c;
    public static int careTakersRecycler=0x7f0a010d;
    public static int caretakerAvatar=0x7f0a010e;
    public static int caretakerDescription=0x7f0a010f;
    public static int caretakerName=0x7f0a0111;
    public static int centerOriginIcon=0x7f0a0114;
    public static int centerOriginTitle=0x7f0a0115;
    public static int center_origin_item=0x7f0a0117;
    public static int changeBioButton=0x7f0a011c;
    public static int changeBioDivider=0x7f0a011d;
    public static int chatAvailableText=0x7f0a011e;
    public static int chatAvailableTextDrawable=0x7f0a011f;
    public static int chatAvatarImage=0x7f0a0120;
    public static int chatButton=0x7f0a0121;
    public static int chatDateLayout=0x7f0a0122;
    public static int chatDateText=0x7f0a0123;
    /**
     * chatFragment is the target that the chat actions above name. Its own id is 0x7f0a0124.
     */
    public static int chatFragment=0x7f0a0124;
    public static int checkbox=0x7f0a0126;
    /**
     * checkbox_Layout mixes an underscore with a capital letter, while checkbox_text_layout is all
     * lower case. The exact spelling is part of each name.
     */
    public static int checkbox_Layout=0x7f0a0127;
    public static int checkbox_text_layout=0x7f0a0128;
    public static int choices=0x7f0a012f;
    public static int chooseCareTakerLabel=0x7f0a0130;
    public static int closeButton=0x7f0a0137;
    public static int closeButtonContainer=0x7f0a0138;
    public static int closeTrajectoryButton=0x7f0a0139;
    public static int closeTrajectoryLoading=0x7f0a013a;
    public static int completeSelfTestButton=0x7f0a013e;
    public static int confirmButton=0x7f0a013f;
    public static int confirmIdFormTitle=0x7f0a0142;
    public static int container=0x7f0a0145;
    public static int continueButton=0x7f0a0149;
    /**
     * continue_button (0x7f0a014a) and continueButton (0x7f0a0149) are separate ids.
     */
    public static int continue_button=0x7f0a014a;
    public static int createAppointmentButton=0x7f0a0150;
    public static int createAppointmentLayout=0x7f0a0151;
    public static int dayLabel=0x7f0a0158;
    public static int demoFragmentPager=0x7f0a015e;
    public static int demoPager=0x7f0a015f;
    public static int description=0x7f0a0161;
    public static int design_bottom_sheet=0x7f0a0162;
    public static int destinationNestedScroll=0x7f0a0167;
    public static int dialogDescription=0x7f0a0168;
    public static int dialogTitle=0x7f0a0169;
    /**
     * dialog_description (0x7f0a016b) and dialogDescription (0x7f0a0168) are distinct, and so are
     * dialog_title and dialogTitle.
     */
    public static int dialog_description=0x7f0a016b;
    public static int dialog_title=0x7f0a016c;
    public static int disablingView=0x7f0a0174;
    public static int disclaimer=0x7f0a0175;
    public static int disclaimerIcon=0x7f0a0176;
    public static int disclaimerTextView=0x7f0a0177;
    public static int documentArea=0x7f0a017c;
    public static int documentName=0x7f0a017d;
    public static int documentNumberField=0x7f0a017e;
    public static int documentTypeField=0x7f0a017f;
    public static int dotted_tab_layout=0x7f0a0180;
    public static int editButton=0x7f0a018e;
    public static int editButtonContainer=0x7f0a018f;
    public static int editPhoneField=0x7f0a0190;
    public static int ehicPicture=0x7f0a0193;
    public static int ehicPictureContainer=0x7f0a0194;
    public static int ehicUploadingFragment=0x7f0a0195;
    /**
     * emailAdress is spelled as declared. It and emailField (0x7f0a0198) are two separate ids.
     */
    public static int emailAdress=0x7f0a0197;
    public static int emailField=0x7f0a0198;
    public static int errorMessage=0x7f0a019e;
    public static int errorTitle=0x7f0a019f;
    public static int fieldRadioGroup=0x7f0a01a5;
    public static int finishButton=0x7f0a01ae;
    public static int firstLinkButton=0x7f0a01af;
    public static int firstNameField=0x7f0a01b0;
    public static int firstRadioButton=0x7f0a01b1;
    public static int first_row=0x7f0a01b2;
    public static int footer=0x7f0a01b7;
    public static int formLabel=0x7f0a01b9;
    public static int formLayout=0x7f0a01ba;
    public static int genderField=0x7f0a01bd;
    public static int generalPracticeSelectionFragment=0x7f0a01bf;
    public static int generalPractitionerNestedScroll=0x7f0a01c0;
    public static int generalPractitionerSelectionFragment=0x7f0a01c1;
    public static int goToChatButton=0x7f0a01c6;
    public static int goToMirro=0x7f0a01c7;
    public static int goToMirroLoading=0x7f0a01c8;
    public static int guideline2=0x7f0a01d4;
    public static int guideline3=0x7f0a01d5;
    public static int guideline5=0x7f0a01d7;
    public static int guideline6=0x7f0a01d8;
    public static int headerView=0x7f0a01db;
    public static int homeButton=0x7f0a01e2;
    /**
     * homeFragment is the target named by the _to_homeFragment actions, and its id differs from
     * all of them.
     */
    public static int homeFragment=0x7f0a01e3;
    public static int homeImage=0x7f0a01e4;
    public static int homeNumberField=0x7f0a01e5;
    public static int homeNumberPostfixField=0x7f0a01e6;
    public static int hourPostFix=0x7f0a01e9;
    /**
     * houseNumberError uses house, while homeNumberField and homeNumberPostfixField use home. Each
     * name must be spelled as declared.
     */
    public static int houseNumberError=0x7f0a01ea;
    public static int image=0x7f0a01f2;
    public static int imageList=0x7f0a01f4;
    public static int imageRecycler=0x7f0a01f5;
    public static int imageView=0x7f0a01f6;
    public static int info_icon=0x7f0a01fb;
    public static int input=0x7f0a01fc;
    public static int inputEditText=0x7f0a01fd;
    /**
     * input, inputEditText, inputError, inputSlider and inputTextArea hold consecutive ids,
     * 0x7f0a01fc to 0x7f0a0200.
     */
    public static int inputError=0x7f0a01fe;
    public static int inputSlider=0x7f0a01ff;
    public static int inputTextArea=0x7f0a0200;
    public static int input_description=0x7f0a0201;
    public static int insideTitle=0x7f0a0202;
    public static int insuredField=0x7f0a0203;
    public static int intake_header_layout=0x7f0a0204;
    public static int itemBorder=0x7f0a0208;
    public static int itemInsideNetherlands=0x7f0a0209;
    public static int itemOutsideNetherlands=0x7f0a020a;
    public static int lastNameField=0x7f0a020f;
    /**
     * lastnameField (0x7f0a0210) and lastNameField (0x7f0a020f) differ only in case but are
     * different ids.
     */
    public static int lastnameField=0x7f0a0210;
    public static int learnMoreButton=0x7f0a0212;
    public static int leftButton=0x7f0a0214;
    public static int linearLayout=0x7f0a021c;
    public static int linkIcon=0x7f0a021d;
    public static int loading=0x7f0a0220;
    public static int maxValueText=0x7f0a023a;
    public static int measure_options_layout=0x7f0a023b;
    /**
     * selviLinLogo stands out of name order among the m entries, yet its value 0x7f0a023c still
     * lies between its neighbours 0x7f0a023b and 0x7f0a023e. The rising order of values therefore
     * holds here too.
     */
    public static int selviLinLogo=0x7f0a023c;
    public static int message=0x7f0a023e;
    public static int messageArea=0x7f0a023f;
    public static int messageImage=0x7f0a0240;
    public static int messageInput=0x7f0a0241;
    public static int messageInputContainer=0x7f0a0242;
    public static int messageStatusImage=0x7f0a0244;
    public static int messageText=0x7f0a0245;
    public static int migrationActionButton=0x7f0a0248;
    public static int migrationDeleteButton=0x7f0a0249;
    public static int migrationErrorText=0x7f0a024a;
    public static int migrationIcon=0x7f0a024c;
    public static int migrationLoading=0x7f0a024d;
    public static int migrationTitle=0x7f0a024e;
    public static int minValueText=0x7f0a024f;
    public static int mirroDescription=0x7f0a0251;
    public static int mirroRecyclerView=0x7f0a0253;
    public static int mirroTitle=0x7f0a0254;
    public static int myself=0x7f0a0275;
    public static int nameField=0x7f0a0276;
    /**
     * nav_host_fragment is one of the few snake_case names for a single view. No camelCase twin of
     * it appears.
     */
    public static int nav_host_fragment=0x7f0a0278;
    public static int negativeButton=0x7f0a0280;
    public static int negativeIcon=0x7f0a0281;
    public static int negativeText=0x7f0a0282;
    public static int nestedScroll=0x7f0a0283;
    public static int newMessageLayout=0x7f0a0287;
    public static int nextButton=0x7f0a0288;
    public static int nextButtonImage=0x7f0a0289;
    public static int nextButtonText=0x7f0a028a;
    /**
     * The BSN in capitals here contrasts with bsnField above.
     */
    public static int noBSNCheckbox=0x7f0a028b;
    public static int noButton=0x7f0a028c;
    public static int noEhicButton=0x7f0a028d;
    public static int notFoundButton=0x7f0a0293;
    public static int notificationsDescription=0x7f0a0298;
    public static int notificationsIcon=0x7f0a0299;
    public static int notificationsTitle=0x7f0a029a;
    public static int onlineStatusContainer=0x7f0a029e;
    public static int options_layout=0x7f0a02a0;
    public static int originSelectionDescription=0x7f0a02a2;
    public static int originSelectionTitle=0x7f0a02a4;
    public static int otherComplaintButton=0x7f0a02a8;
    public static int otherComplaintsMessage=0x7f0a02a9;
    public static int otherComplaintsTitle=0x7f0a02aa;
    public static int otherOriginIcon=0x7f0a02ab;
    public static int otherOriginTitle=0x7f0a02ac;
    public static int other_origin_item=0x7f0a02ad;
    public static int others=0x7f0a02ae;
    public static int outcomeDescription=0x7f0a02af;
    public static int outcomeLink=0x7f0a02b0;
    public static int outcomeTitle=0x7f0a02b1;
    public static int outsideTitle=0x7f0a02b4;
    public static int phoneField=0x7f0a02c2;
    public static int phoneNumberField=0x7f0a02c3;
    public static int photo_view=0x7f0a02c4;
    public static int pinView=0x7f0a02c6;
    public static int pincodeDescription=0x7f0a02c7;
    public static int pincodeHeading=0x7f0a02c9;
    public static int pincodeIcon=0x7f0a02ca;
    public static int pincodeNestedScroll=0x7f0a02cb;
    public static int pincodeTitle=0x7f0a02cc;
    public static int positiveButton=0x7f0a02ce;
    public static int positiveIcon=0x7f0a02cf;
    public static int positiveText=0x7f0a02d0;
    public static int practiceOriginIcon=0x7f0a02d2;
    public static int practiceOriginTitle=0x7f0a02d3;
    public static int practice_origin_item=0x7f0a02d4;
    public static int previousButton=0x7f0a02d5;
    public static int previousButtonImage=0x7f0a02d6;
    public static int previousButtonText=0x7f0a02d7;
    /**
     * primary_button (0x7f0a02d8) and secondary_button (0x7f0a0328) are separate from
     * positiveButton and negativeButton.
     */
    public static int primary_button=0x7f0a02d8;
    public static int privacyCheckbox=0x7f0a02d9;
    public static int privacyError=0x7f0a02da;
    public static int privacyLink=0x7f0a02db;
    public static int privacyText=0x7f0a02dd;
    public static int problemAreasRecycler=0x7f0a02de;
    public static int profileFragment=0x7f0a02df;
    public static int progressBar=0x7f0a02e1;
    /**
     * progressBar2 (0x7f0a02e2) is a distinct id from progressBar (0x7f0a02e1).
     */
    public static int progressBar2=0x7f0a02e2;
    public static int radioButton=0x7f0a02ec;
    public static int radioError=0x7f0a02ed;
    public static int radioLabel=0x7f0a02ee;
    public static int reasonEditText=0x7f0a02f0;
    public static int recyclerView=0x7f0a02f2;
    /**
     * recyclerview (0x7f0a02f4) and recyclerView (0x7f0a02f2) differ only in case but are
     * different ids.
     */
    public static int recyclerview=0x7f0a02f4;
    public static int rejectButton=0x7f0a02f6;
    public static int relationField=0x7f0a02f7;
    public static int relationNumberField=0x7f0a02f8;
    public static int reportRegisterExtraInfoFragment=0x7f0a02fb;
    public static int reportRegisterInfoFragment=0x7f0a02fc;
    public static int requestButton=0x7f0a02fe;
    public static int resultDescription=0x7f0a0300;
    public static int resultTitle=0x7f0a0301;
    public static int resultsRecycler=0x7f0a0302;
    public static int rightButton=0x7f0a0306;
    public static int root=0x7f0a030b;
    public static int scrollView=0x7f0a0317;
    public static int searchEditText=0x7f0a0319;
    public static int searchField=0x7f0a031a;
    public static int secondLinkButton=0x7f0a0325;
    public static int secondRadioButton=0x7f0a0326;
    public static int second_row=0x7f0a0327;
    public static int secondary_button=0x7f0a0328;
    public static int selectAppointmentDate=0x7f0a032b;
    public static int selectAppointmentTime=0x7f0a032c;
    public static int selectDateLayout=0x7f0a032d;
    public static int selectDestinationDescription=0x7f0a032e;
    public static int selectDestinationTitle=0x7f0a032f;
    public static int selectGalleryButton=0x7f0a0330;
    public static int selectGeneralCenterDescription=0x7f0a0331;
    public static int selectGeneralCenterTitle=0x7f0a0332;
    public static int selectGeneralPracticeDescription=0x7f0a0333;
    public static int selectGeneralPracticeTitle=0x7f0a0334;
    public static int selectGeneralPractitionerDescription=0x7f0a0335;
    public static int selectGeneralPractitionerTitle=0x7f0a0336;
    public static int selectTimeLayout=0x7f0a0338;
    public static int selectVacationCategoryDescription=0x7f0a0339;
    public static int selectVacationCategoryTitle=0x7f0a033a;
    public static int selectVacationDestinationDescription=0x7f0a033b;
    public static int selectVacationDestinationTitle=0x7f0a033c;
    public static int selfTestButton=0x7f0a0340;
    public static int selfTestConfirmDialog=0x7f0a0341;
    public static int selfTestDescription=0x7f0a0342;
    public static int selfTestExplanationFragment=0x7f0a0343;
    public static int selfTestExplanationImage=0x7f0a0344;
    public static int selfTestLayout=0x7f0a0345;
    public static int selfTestSubtitle=0x7f0a0347;
    public static int selfTestTitle=0x7f0a0348;
    public static int sendMessageButton=0x7f0a034a;
    public static int senderNameText=0x7f0a034b;
    public static int skipButton=0x7f0a0353;
    public static int sliderLabel=0x7f0a0359;
    public static int sliderWrapper=0x7f0a035a;
    public static int spinner=0x7f0a0365;
    public static int spinnerDropdown=0x7f0a0366;
    public static int splashFragment=0x7f0a0367;
    public static int splashLogoImage=0x7f0a0368;
    public static int splashText=0x7f0a0369;
    public static int startBioAuth=0x7f0a0375;
    public static int startSelfTestButton=0x7f0a0377;
    public static int startSelfTestFragment=0x7f0a0378;
    public static int startSelfTestLayout=0x7f0a0379;
    public static int startSelfTestTitle=0x7f0a037a;
    public static int startTestButton=0x7f0a037b;
    public static int stepDescription=0x7f0a0380;
    public static int stepHeadingText=0x7f0a0381;
    public static int stepImage=0x7f0a0382;
    public static int stepTitleText=0x7f0a0383;
    public static int stepViewContainer=0x7f0a0384;
    public static int steps_counter=0x7f0a0385;
    public static int submitButton=0x7f0a0389;
    public static int submitFormButton=0x7f0a038a;
    public static int subtitleTextView=0x7f0a038d;
    /**
     * subtitle_text_view (0x7f0a038e) and subtitleTextView (0x7f0a038d) are separate ids.
     */
    public static int subtitle_text_view=0x7f0a038e;
    public static int takePhotoButton=0x7f0a039f;
    public static int timeLabel=0x7f0a03b5;
    public static int timeLayout=0x7f0a03b6;
    public static int timeSentText=0x7f0a03b7;
    public static int title=0x7f0a03b8;
    public static int titleContainer=0x7f0a03b9;
    public static int titleLayout=0x7f0a03bb;
    public static int titleTextView=0x7f0a03bc;
    public static int titleView=0x7f0a03bd;
    /**
     * title_text_view, titleTextView, titleView and title all have their own values: 0x7f0a03bf,
     * 0x7f0a03bc, 0x7f0a03bd and 0x7f0a03b8.
     */
    public static int title_text_view=0x7f0a03bf;
    public static int toolbarBorder=0x7f0a03c1;
    public static int toolbarView=0x7f0a03c2;
    public static int trajectoryListFragment=0x7f0a03c7;
    public static int trajectoryTitle=0x7f0a03c8;
    public static int triageStarterFragment=0x7f0a03d2;
    public static int trialSetupFragment=0x7f0a03d4;
    public static int tryAgainButton=0x7f0a03d6;
    public static int ukrainianOriginIcon=0x7f0a03d8;
    public static int ukrainianOriginTitle=0x7f0a03d9;
    public static int ukrainian_origin_item=0x7f0a03da;
    /**
     * unfocusableInputTextArea (0x7f0a03dc) is a different id from inputTextArea (0x7f0a0200).
     */
    public static int unfocusableInputTextArea=0x7f0a03dc;
    public static int uploadButton=0x7f0a03e0;
    public static int uploadDocumentButton=0x7f0a03e1;
    public static int vacationDestinationNestedScroll=0x7f0a03e6;
    public static int vacationOriginIcon=0x7f0a03e8;
    public static int vacationOriginTitle=0x7f0a03e9;
    public static int vacation_origin_item=0x7f0a03ea;
    public static int view=0x7f0a03ec;
    public static int viewSlider=0x7f0a03ee;
    public static int yesButton=0x7f0a0401;
    /**
     * yes_button (0x7f0a0402) and yesButton (0x7f0a0401) are adjacent but distinct.
     */
    public static int yes_button=0x7f0a0402;
    /**
     * zipcodeField holds the highest value in this class, 0x7f0a0404.
     */
    public static int zipcodeField=0x7f0a0404;
}
