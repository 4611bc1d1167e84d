/*
 * Binds item_appointment_date, a LinearLayout with day, time and hour-suffix labels and a nested
 * time layout. inflate creates the layout and passes its root to bind. bind looks up each child by
 * id in order, throws on the first missing id, and otherwise builds the instance. getRoot returns
 * the LinearLayout root.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds item_appointment_date (written by hand in the form ViewBinding generates).
 */
public final class ItemAppointmentDateBinding implements ViewBinding {
    /**
     * Unlike the annotated bindings, these fields carry no nullness annotations, but bind only
     * constructs an instance once all four views are found.
     */
    private final LinearLayout rootView;
    public final TextView dayLabel;
    public final TextView hourPostFix;
    public final TextView timeLabel;
    public final LinearLayout timeLayout;

    private ItemAppointmentDateBinding(LinearLayout rootView, TextView dayLabel, TextView hourPostFix, TextView timeLabel, LinearLayout timeLayout) {
        this.rootView = rootView;
        this.dayLabel = dayLabel;
        this.hourPostFix = hourPostFix;
        this.timeLabel = timeLabel;
        this.timeLayout = timeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAppointmentDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, since addView is called on it. The
     * inflater itself never attaches.
     */
    public static ItemAppointmentDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_appointment_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAppointmentDateBinding bind(View rootView) {
        // Remembers which id is being looked up so the exception below can name it.
        int id;
        missingId: {
            id = R.id.dayLabel;
            TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
            if (dayLabel == null) {
                break missingId;
            }
            // hourPostFix is looked up by an id of the same casing. A missing view here is
            // reported only if dayLabel was found first.
            id = R.id.hourPostFix;
            TextView hourPostFix = ViewBindings.findChildViewById(rootView, id);
            if (hourPostFix == null) {
                break missingId;
            }
            id = R.id.timeLabel;
            TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }
            id = R.id.timeLayout;
            // timeLayout is found anywhere below the root; nothing checks that the labels are
            // nested inside it.
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }
            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new ItemAppointmentDateBinding((LinearLayout) rootView, dayLabel, hourPostFix, timeLabel, timeLayout);
        }
        // Example: with only timeLabel missing, the message ends in "id/timeLabel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
