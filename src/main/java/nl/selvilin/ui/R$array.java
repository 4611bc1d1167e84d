/*
 * Holds the one integer resource id, for the array named id_types.
 */
package nl.selvilin.ui;

public abstract class R$array {
    public static int id_types=0x7f030005;
}
