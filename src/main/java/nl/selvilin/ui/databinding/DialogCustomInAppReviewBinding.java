/*
 * Binds the in-app review dialog layout to typed fields: nine required child views plus the
 * ConstraintLayout root. inflate builds the view tree from the layout resource and passes it to
 * bind, which can also be used on a tree inflated elsewhere. bind constructs the object only when
 * every child is found; otherwise it throws naming the first missing id. All fields are final once
 * set.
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

import nl.selvilin.ui.R;

public final class DialogCustomInAppReviewBinding implements ViewBinding {
    public final ImageView closeButton;
    public final TextView dialogDescription;
    public final TextView dialogTitle;
    public final LinearLayout negativeButton;
    public final ImageView negativeIcon;
    public final TextView negativeText;
    public final LinearLayout positiveButton;
    public final ImageView positiveIcon;
    public final TextView positiveText;
    public final ConstraintLayout rootView;

    /**
     * Does no checks of its own; bind is the path that supplies every view non-null.
     */
    public DialogCustomInAppReviewBinding(ConstraintLayout rootView, ImageView closeButton, TextView dialogDescription, TextView dialogTitle, LinearLayout negativeButton, ImageView negativeIcon, TextView negativeText, LinearLayout positiveButton, ImageView positiveIcon, TextView positiveText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.dialogDescription = dialogDescription;
        this.dialogTitle = dialogTitle;
        this.negativeButton = negativeButton;
        this.negativeIcon = negativeIcon;
        this.negativeText = negativeText;
        this.positiveButton = positiveButton;
        this.positiveIcon = positiveIcon;
        this.positiveText = positiveText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogCustomInAppReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to derive the root's
        // layout params. Attaching happens below, and a null parent works only when attachToParent
        // is false.
        View root = inflater.inflate(R.layout.dialog_custom_in_app_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCustomInAppReviewBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a check fails and control falls out of the
        // nested ifs, id still holds the id that was not found. Example: if closeButton and
        // dialogDescription resolve but dialogTitle returns null, id equals R.id.dialogTitle at
        // the throw.
        int id = R.id.closeButton;
        // findChildViewById yields null when no view with the id is found. A view of another class
        // under that id makes the cast throw ClassCastException instead.
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.dialogDescription;
            TextView dialogDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogDescription != null) {
                id = R.id.dialogTitle;
                TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dialogTitle != null) {
                    id = R.id.negativeButton;
                    LinearLayout negativeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (negativeButton != null) {
                        id = R.id.negativeIcon;
                        ImageView negativeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (negativeIcon != null) {
                            id = R.id.negativeText;
                            TextView negativeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (negativeText != null) {
                                id = R.id.positiveButton;
                                LinearLayout positiveButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (positiveButton != null) {
                                    id = R.id.positiveIcon;
                                    ImageView positiveIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (positiveIcon != null) {
                                        id = R.id.positiveText;
                                        TextView positiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (positiveText != null) {
                                            // Reached only after all nine lookups succeed; the
                                            // cast fails if the layout's top view is not a
                                            // ConstraintLayout.
                                            return new DialogCustomInAppReviewBinding((ConstraintLayout) rootView, closeButton, dialogDescription, dialogTitle, negativeButton, negativeIcon, negativeText, positiveButton, positiveIcon, positiveText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported, following the check order above;
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
