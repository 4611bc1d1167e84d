/*
 * Maps each color name the UI refers to onto its integer resource id; the thirteen values rise
 * strictly in declaration order, so no two names share an id.
 */
package nl.selvilin.ui;

public abstract class R$color {
    public static int mi_app_background_color=0x7f060097;
    public static int mi_border=0x7f060099;
    public static int mi_chat_bubble=0x7f06009b;
    public static int mi_disabled_tertiary_action=0x7f0600a1;
    public static int mi_error=0x7f0600a2;
    public static int mi_tertiary_action=0x7f0600ae;
    public static int mi_text_color_on_disabled_secondary=0x7f0600af;
    public static int mi_text_color_on_primary=0x7f0600b0;
    public static int mi_text_color_on_secondary=0x7f0600b1;
    public static int mi_text_dark=0x7f0600b2;
    public static int mi_text_light=0x7f0600b4;
    /**
     * The two selector names sit in the color table beside the plain colors, so they are looked up
     * with the same int type.
     */
    public static int primary_button_selector=0x7f0600ee;
    public static int secondary_button_selector=0x7f060115;
}
