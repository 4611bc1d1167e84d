/*
 * Holds typed references to the agenda appointment dialog's description text, close-button
 * container and submit button. inflate creates dialog_agenda_appointment and hands the root to
 * bind. bind finds the three views in turn and returns a binding only when all of them exist. The
 * root must be a LinearLayout, or the cast in bind throws.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;

/**
 * Binds dialog_agenda_appointment (written by hand in the form ViewBinding generates).
 */
public final class DialogAgendaAppointmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView agendaAppointmentDescription;
    public final FrameLayout closeButtonContainer;
    public final MaterialButton submitFormButton;

    private DialogAgendaAppointmentBinding(LinearLayout rootView, TextView agendaAppointmentDescription, FrameLayout closeButtonContainer, MaterialButton submitFormButton) {
        this.rootView = rootView;
        this.agendaAppointmentDescription = agendaAppointmentDescription;
        this.closeButtonContainer = closeButtonContainer;
        this.submitFormButton = submitFormButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form: no parent, and nothing is attached.
     */
    public static DialogAgendaAppointmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAgendaAppointmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false resolves the root's layout parameters but
        // still returns the root itself.
        View root = inflater.inflate(R.layout.dialog_agenda_appointment, parent, false);
        if (attachToParent) {
            // Only valid with a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAgendaAppointmentBinding bind(View rootView) {
        int id;
        // The checks stop at the first null, and the id set just before that check is the one
        // reported. For example, R.id.closeButtonContainer is reported if only the description is
        // found.
        missingId: {
            id = R.id.agendaAppointmentDescription;
            TextView agendaAppointmentDescription = ViewBindings.findChildViewById(rootView, id);
            if (agendaAppointmentDescription == null) {
                break missingId;
            }
            id = R.id.closeButtonContainer;
            FrameLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonContainer == null) {
                break missingId;
            }
            id = R.id.submitFormButton;
            MaterialButton submitFormButton = ViewBindings.findChildViewById(rootView, id);
            if (submitFormButton == null) {
                break missingId;
            }
            return new DialogAgendaAppointmentBinding((LinearLayout) rootView, agendaAppointmentDescription, closeButtonContainer, submitFormButton);
        }
        // getResourceName supplies the readable name used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
