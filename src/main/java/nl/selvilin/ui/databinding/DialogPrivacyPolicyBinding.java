/*
 * Binds the privacy policy dialog layout to six required children under a ConstraintLayout root: a
 * description, a CheckBox, link and body text views, a submit Button and a title. inflate creates
 * the view tree and delegates to bind. bind finds each child by id and returns the binding, or
 * throws a NullPointerException naming the first id it could not find.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
    public final TextView description;
    public final CheckBox privacyCheckbox;
    public final TextView privacyLink;
    public final TextView privacyText;
    public final ConstraintLayout rootView;
    /**
     * submitButton is typed as a plain Button, so bind accepts any Button subclass under that id.
     */
    public final Button submitButton;
    public final TextView title;

    public DialogPrivacyPolicyBinding(ConstraintLayout rootView, TextView description, CheckBox privacyCheckbox, TextView privacyLink, TextView privacyText, Button submitButton, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.privacyCheckbox = privacyCheckbox;
        this.privacyLink = privacyLink;
        this.privacyText = privacyText;
        this.submitButton = submitButton;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPrivacyPolicyBinding bind(View rootView) {
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
            id = R.id.privacyCheckbox;
            // The checkbox lookup is second. If description is present but privacyCheckbox is not,
            // the message names privacyCheckbox and the remaining four ids are not searched.
            CheckBox privacyCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (privacyCheckbox != null) {
                id = R.id.privacyLink;
                TextView privacyLink = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (privacyLink != null) {
                    id = R.id.privacyText;
                    TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (privacyText != null) {
                        id = R.id.submitButton;
                        // A view with this id that is not a Button throws ClassCastException here,
                        // before any later checks run.
                        Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (submitButton != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // Built only once all six lookups have returned non-null views;
                                // the root must be a ConstraintLayout for this cast.
                                return new DialogPrivacyPolicyBinding((ConstraintLayout) rootView, description, privacyCheckbox, privacyLink, privacyText, submitButton, title);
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
