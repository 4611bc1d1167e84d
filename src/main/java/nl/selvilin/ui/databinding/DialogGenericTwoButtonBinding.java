/*
 * Binds the generic two-button dialog layout to its children: a title, a description, and primary
 * and secondary MaterialButtons inside a ConstraintLayout root. inflate builds the tree and hands
 * it to bind, which checks the four children and throws naming the first missing id.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

public final class DialogGenericTwoButtonBinding implements ViewBinding {
    public final TextView dialogDescription;
    public final TextView dialogTitle;
    public final MaterialButton primaryButton;
    public final ConstraintLayout rootView;
    public final MaterialButton secondaryButton;

    public DialogGenericTwoButtonBinding(ConstraintLayout rootView, TextView dialogDescription, TextView dialogTitle, MaterialButton primaryButton, MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.dialogDescription = dialogDescription;
        this.dialogTitle = dialogTitle;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogGenericTwoButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_generic_two_button, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGenericTwoButtonBinding bind(View rootView) {
        // The layout ids use snake_case, e.g. R.id.dialog_description, while the fields use
        // camelCase. A failure message therefore shows the snake_case resource name, not the field
        // name.
        int id = R.id.dialog_description;
        TextView dialogDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dialogDescription != null) {
            id = R.id.dialog_title;
            TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle != null) {
                id = R.id.primary_button;
                // Description and title are checked before the buttons, so a layout lacking both
                // primary_button and secondary_button reports only primary_button.
                MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (primaryButton != null) {
                    id = R.id.secondary_button;
                    MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        // Fields are filled from the resolved locals; the root cast throws
                        // ClassCastException if the top view is not a ConstraintLayout.
                        return new DialogGenericTwoButtonBinding((ConstraintLayout) rootView, dialogDescription, dialogTitle, primaryButton, secondaryButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
