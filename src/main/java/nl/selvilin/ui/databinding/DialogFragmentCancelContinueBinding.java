/*
 * Binds the cancel/continue dialog layout to six required child views and its ConstraintLayout
 * root, two of the children typed as MaterialButton. inflate produces the view tree and defers to
 * bind, which either returns a fully populated instance or throws a NullPointerException naming
 * the first absent id.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

public final class DialogFragmentCancelContinueBinding implements ViewBinding {
    public final LinearLayout actionsLayout;
    public final MaterialButton cancelButton;
    public final MaterialButton continueButton;
    public final ImageView imageView;
    public final TextView message;
    public final ConstraintLayout rootView;
    public final TextView title;

    /**
     * Assigns the given views to the final fields without checking them, so only instances built
     * by bind are known to hold all six.
     */
    public DialogFragmentCancelContinueBinding(ConstraintLayout rootView, LinearLayout actionsLayout, MaterialButton cancelButton, MaterialButton continueButton, ImageView imageView, TextView message, TextView title) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.imageView = imageView;
        this.message = message;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogFragmentCancelContinueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_cancel_continue, parent, false);
        // When true, the root is added to parent with the layout params the inflater derived from
        // it. When false, the caller is responsible for attaching the returned root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentCancelContinueBinding bind(View rootView) {
        // Checks run in field order, actionsLayout first and title last. If actionsLayout,
        // cancelButton, continueButton, imageView and message all resolve but title does not, id
        // holds R.id.title when the exception is thrown.
        int id = R.id.actionsLayout;
        LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionsLayout != null) {
            id = R.id.cancelButton;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = R.id.continueButton;
                MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (continueButton != null) {
                    id = R.id.imageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.message;
                        TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (message != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The root cast assumes the layout's top element is a
                                // ConstraintLayout; any other type throws ClassCastException here
                                // rather than the missing-view exception.
                                return new DialogFragmentCancelContinueBinding((ConstraintLayout) rootView, actionsLayout, cancelButton, continueButton, imageView, message, title);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
