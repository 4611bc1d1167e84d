/*
 * Holds typed references to the triage close-reason dialog's text input and yes button. inflate
 * creates dialog_triage_close_reason and passes the root to bind. bind requires both children and
 * a LinearLayout root.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;

/**
 * Binds dialog_triage_close_reason (written by hand in the form ViewBinding generates).
 */
public final class DialogTriageCloseReasonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText input;
    public final MaterialButton yesButton;

    private DialogTriageCloseReasonBinding(LinearLayout rootView, EditText input, MaterialButton yesButton) {
        this.rootView = rootView;
        this.input = input;
        this.yesButton = yesButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogTriageCloseReasonBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    public static DialogTriageCloseReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.dialog_triage_close_reason, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTriageCloseReasonBinding bind(View rootView) {
        int id;
        // On the first missing view, the break leaves id at that lookup's value. For example, id
        // is R.id.yesButton when only input exists.
        missingId: {
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.yesButton;
            MaterialButton yesButton = ViewBindings.findChildViewById(rootView, id);
            if (yesButton == null) {
                break missingId;
            }
            return new DialogTriageCloseReasonBinding((LinearLayout) rootView, input, yesButton);
        }
        // Builds the exception text from the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
