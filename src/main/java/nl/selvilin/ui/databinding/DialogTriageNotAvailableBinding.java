/*
 * Holds typed references to the triage-not-available dialog's accept button and close-button
 * container. inflate creates dialog_triage_not_available and hands its root to bind. bind requires
 * both children and casts the root to LinearLayout.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;

/**
 * Binds dialog_triage_not_available (written by hand in the form ViewBinding generates).
 */
public final class DialogTriageNotAvailableBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Bound from the layout id accept_button, unlike the other field here, whose id matches its
     * name.
     */
    public final MaterialButton acceptButton;
    public final FrameLayout closeButtonContainer;

    private DialogTriageNotAvailableBinding(LinearLayout rootView, MaterialButton acceptButton, FrameLayout closeButtonContainer) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.closeButtonContainer = closeButtonContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogTriageNotAvailableBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static DialogTriageNotAvailableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself for bind.
        View root = inflater.inflate(R.layout.dialog_triage_not_available, parent, false);
        if (attachToParent) {
            // parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTriageNotAvailableBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. For example,
        // id is R.id.accept_button if the button is absent.
        missingId: {
            id = R.id.accept_button;
            MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }
            id = R.id.closeButtonContainer;
            FrameLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonContainer == null) {
                break missingId;
            }
            return new DialogTriageNotAvailableBinding((LinearLayout) rootView, acceptButton, closeButtonContainer);
        }
        // getResourceName resolves that id for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
