/*
 * Lists five dimension resource ids as ints, each resolved to a size through the platform's
 * Resources dimension getters.
 */
package nl.selvilin.ui;

public abstract class R$dimen {
    public static int button_toolbar_size=0x7f070059;
    public static int margin_medium=0x7f0700bb;
    public static int pin_code_radius=0x7f0701b2;
    public static int triage_image_item_height=0x7f0701d3;
    public static int widget_input_border_size=0x7f0701d5;
}
