/*
 * Maps each drawable name the UI refers to onto its integer id; the eighteen values rise strictly
 * in declaration order, so each name has its own id.
 */
package nl.selvilin.ui;

public abstract class R$drawable {
    public static int chat_sent_placeholder_background=0x7f08006d;
    public static int ehic_pass_placeholder=0x7f08008c;
    public static int ic_chat=0x7f0800a0;
    public static int ic_coach_avatar=0x7f0800a4;
    public static int ic_link=0x7f0800af;
    public static int ic_notification=0x7f0800b5;
    public static int ic_offline_indicator=0x7f0800b7;
    public static int ic_online_indicator=0x7f0800bb;
    public static int input_triage_widget_background=0x7f0800c8;
    public static int input_triage_widget_selected_background=0x7f0800c9;
    public static int mi_ic_half_back_arrow=0x7f0800dc;
    /**
     * The four message status icons, failed, pending, received and sent, hold consecutive ids from
     * 0x7f0800de to 0x7f0800e1.
     */
    public static int mi_ic_message_failed=0x7f0800de;
    public static int mi_ic_message_pending=0x7f0800df;
    public static int mi_ic_message_received=0x7f0800e0;
    public static int mi_ic_message_sent=0x7f0800e1;
    public static int splash_background=0x7f08012d;
    public static int upload_triage_image_item_background=0x7f080135;
    /**
     * The failed variant is the id right after the plain upload item background: 0x7f080135, then
     * 0x7f080136.
     */
    public static int upload_triage_image_item_failed_background=0x7f080136;
}
