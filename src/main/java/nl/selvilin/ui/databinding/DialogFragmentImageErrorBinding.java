/*
 * Binds the image error dialog layout, giving typed access to two MaterialButton actions, two
 * error text views, an image view and a LinearLayout under a ConstraintLayout root. inflate
 * creates the tree; bind looks up all six children and either returns the binding or throws naming
 * the first id not found.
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

public final class DialogFragmentImageErrorBinding implements ViewBinding {
    public final MaterialButton cancelButton;
    public final TextView errorMessage;
    public final TextView errorTitle;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final ConstraintLayout rootView;
    public final MaterialButton tryAgainButton;

    public DialogFragmentImageErrorBinding(ConstraintLayout rootView, MaterialButton cancelButton, TextView errorMessage, TextView errorTitle, ImageView imageView, LinearLayout linearLayout, MaterialButton tryAgainButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.tryAgainButton = tryAgainButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogFragmentImageErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView gives the same attached result as letting
        // the inflater attach. It also keeps the returned root as the layout's own top view rather
        // than the parent.
        View root = inflater.inflate(R.layout.dialog_fragment_image_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentImageErrorBinding bind(View rootView) {
        // If cancelButton, the first lookup, is missing, no other child is searched and id keeps
        // this initial value, so the message names cancelButton.
        int id = R.id.cancelButton;
        MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.errorMessage;
            // A found view whose class differs from the cast type throws ClassCastException, which
            // bind does not catch.
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMessage != null) {
                id = R.id.errorTitle;
                TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (errorTitle != null) {
                    id = R.id.imageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.linearLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.tryAgainButton;
                            MaterialButton tryAgainButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                            if (tryAgainButton != null) {
                                // Only reached with all six children non-null, so every field of
                                // the returned binding is set.
                                return new DialogFragmentImageErrorBinding((ConstraintLayout) rootView, cancelButton, errorMessage, errorTitle, imageView, linearLayout, tryAgainButton);
                            }
                        }
                    }
                }
            }
        }
        // Callers handling the failure must catch NullPointerException; the message ends with the
        // resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
