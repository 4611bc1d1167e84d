/*
 * Binds the self-test confirmation dialog layout to five required children under a
 * ConstraintLayout root: an ImageView field closeButton, confirm and reject MaterialButtons, and
 * title and description text views. inflate builds the tree and calls bind, which looks up each
 * child in order and either builds the binding or throws naming the first missing id.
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

public final class DialogSelfTestConfirmBinding implements ViewBinding {
    /**
     * closeButton is an ImageView, not a button widget, so bind casts it as ImageView.
     */
    public final ImageView closeButton;
    public final MaterialButton confirmButton;
    public final TextView dialogDescription;
    public final TextView dialogTitle;
    public final MaterialButton rejectButton;
    public final ConstraintLayout rootView;

    public DialogSelfTestConfirmBinding(ConstraintLayout rootView, ImageView closeButton, MaterialButton confirmButton, TextView dialogDescription, TextView dialogTitle, MaterialButton rejectButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.dialogDescription = dialogDescription;
        this.dialogTitle = dialogTitle;
        this.rejectButton = rejectButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogSelfTestConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; if attachToParent is true the root is added to parent afterwards,
        // otherwise the caller must place it.
        View root = inflater.inflate(R.layout.dialog_self_test_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSelfTestConfirmBinding bind(View rootView) {
        // Five lookups run in this order: closeButton, confirmButton, dialogDescription,
        // dialogTitle, rejectButton. If confirmButton is missing, id is R.id.confirmButton and the
        // three later ids are never tried.
        int id = R.id.closeButton;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.confirmButton;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = R.id.dialogDescription;
                TextView dialogDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dialogDescription != null) {
                    id = R.id.dialogTitle;
                    TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (dialogTitle != null) {
                        id = R.id.rejectButton;
                        MaterialButton rejectButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                        if (rejectButton != null) {
                            // All five locals are non-null here; the ConstraintLayout cast is the
                            // last point where bind can fail.
                            return new DialogSelfTestConfirmBinding((ConstraintLayout) rootView, closeButton, confirmButton, dialogDescription, dialogTitle, rejectButton);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
