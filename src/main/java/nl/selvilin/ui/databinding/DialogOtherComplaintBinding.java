/*
 * Binds the other-complaint dialog layout, exposing a chat MaterialButton, an image view, and
 * message and title text views under a ConstraintLayout root. bind resolves those four children in
 * turn and builds the binding only when all are present. inflate inflates the layout and then
 * calls bind.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

public final class DialogOtherComplaintBinding implements ViewBinding {
    public final MaterialButton goToChatButton;
    public final ImageView imageView;
    public final TextView otherComplaintsMessage;
    public final TextView otherComplaintsTitle;
    public final ConstraintLayout rootView;

    public DialogOtherComplaintBinding(ConstraintLayout rootView, MaterialButton goToChatButton, ImageView imageView, TextView otherComplaintsMessage, TextView otherComplaintsTitle) {
        this.rootView = rootView;
        this.goToChatButton = goToChatButton;
        this.imageView = imageView;
        this.otherComplaintsMessage = otherComplaintsMessage;
        this.otherComplaintsTitle = otherComplaintsTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogOtherComplaintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater sees parent but does not attach; the caller's flag alone decides whether
        // the root joins parent below.
        View root = inflater.inflate(R.layout.dialog_other_complaint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogOtherComplaintBinding bind(View rootView) {
        // Lookups run goToChatButton, imageView, otherComplaintsMessage, otherComplaintsTitle.
        // With only the title absent, three lookups succeed and id ends as
        // R.id.otherComplaintsTitle.
        int id = R.id.goToChatButton;
        MaterialButton goToChatButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (goToChatButton != null) {
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.otherComplaintsMessage;
                TextView otherComplaintsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (otherComplaintsMessage != null) {
                    id = R.id.otherComplaintsTitle;
                    TextView otherComplaintsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (otherComplaintsTitle != null) {
                        // Every constructor argument is non-null here because each was checked by
                        // an enclosing if.
                        return new DialogOtherComplaintBinding((ConstraintLayout) rootView, goToChatButton, imageView, otherComplaintsMessage, otherComplaintsTitle);
                    }
                }
            }
        }
        // Reached from whichever nested check failed first; getResourceName gives the full name of
        // that id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
