/*
 * Gives typed handles to the ten child views of the fragment_confirm_id_form layout, whose root is
 * a LinearLayout: two text views, six input fields (five FormInputField and one
 * FilledSpinnerField), one button and a toolbar. Instances come only from bind, since the
 * constructor is private, and both inflate overloads end there. bind checks each ID in turn and
 * stops at the first one the layout lacks, throwing with that ID's resource name; only a root that
 * holds all ten yields a binding.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.FormInputField;
import nl.selvilin.ui.views.FilledSpinnerField;
import nl.selvilin.ui.views.ToolbarView;

/**
 * Binds fragment_confirm_id_form (written by hand in the form ViewBinding generates).
 */
public final class FragmentConfirmIdFormBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Its name starts with a capital letter, matching the ID R.id.ConfirmIdFormDescription used in
     * bind.
     */
    public final TextView ConfirmIdFormDescription;
    public final FormInputField birthDateField;
    public final FormInputField bsnField;
    public final TextView confirmIdFormTitle;
    public final FormInputField documentNumberField;
    /**
     * The only input field of type FilledSpinnerField; the other five are FormInputField.
     */
    public final FilledSpinnerField documentTypeField;
    public final FormInputField firstNameField;
    public final FormInputField lastNameField;
    public final MaterialButton nextButton;
    public final ToolbarView toolbarView;

    /**
     * Private, so the ten references it stores are always ones bind has already checked.
     */
    private FragmentConfirmIdFormBinding(LinearLayout rootView, TextView ConfirmIdFormDescription, FormInputField birthDateField, FormInputField bsnField, TextView confirmIdFormTitle, FormInputField documentNumberField, FilledSpinnerField documentTypeField, FormInputField firstNameField, FormInputField lastNameField, MaterialButton nextButton, ToolbarView toolbarView) {
        this.rootView = rootView;
        this.ConfirmIdFormDescription = ConfirmIdFormDescription;
        this.birthDateField = birthDateField;
        this.bsnField = bsnField;
        this.confirmIdFormTitle = confirmIdFormTitle;
        this.documentNumberField = documentNumberField;
        this.documentTypeField = documentTypeField;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.nextButton = nextButton;
        this.toolbarView = toolbarView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static FragmentConfirmIdFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentConfirmIdFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach, so the returned view is this layout's root even when a
        // parent is given.
        View root = inflater.inflate(R.layout.fragment_confirm_id_form, parent, false);
        // A true flag with a null parent fails on addView before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup follows the same three steps: set id, search for it, and break out on null.
     * Because id is set first, the error path knows which view was missing. Example: a layout
     * lacking bsnField passes the first two checks, breaks with id equal to R.id.bsnField, and
     * never looks up confirmIdFormTitle or anything after it.
     */
    public static FragmentConfirmIdFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ConfirmIdFormDescription;
            TextView ConfirmIdFormDescription = ViewBindings.findChildViewById(rootView, id);
            if (ConfirmIdFormDescription == null) {
                break missingId;
            }
            id = R.id.birthDateField;
            FormInputField birthDateField = ViewBindings.findChildViewById(rootView, id);
            if (birthDateField == null) {
                break missingId;
            }
            id = R.id.bsnField;
            FormInputField bsnField = ViewBindings.findChildViewById(rootView, id);
            if (bsnField == null) {
                break missingId;
            }
            id = R.id.confirmIdFormTitle;
            TextView confirmIdFormTitle = ViewBindings.findChildViewById(rootView, id);
            if (confirmIdFormTitle == null) {
                break missingId;
            }
            id = R.id.documentNumberField;
            FormInputField documentNumberField = ViewBindings.findChildViewById(rootView, id);
            if (documentNumberField == null) {
                break missingId;
            }
            id = R.id.documentTypeField;
            // Typed as FilledSpinnerField, so the view under this ID must be that class or a
            // subclass, or the assignment throws ClassCastException.
            FilledSpinnerField documentTypeField = ViewBindings.findChildViewById(rootView, id);
            if (documentTypeField == null) {
                break missingId;
            }
            id = R.id.firstNameField;
            FormInputField firstNameField = ViewBindings.findChildViewById(rootView, id);
            if (firstNameField == null) {
                break missingId;
            }
            id = R.id.lastNameField;
            FormInputField lastNameField = ViewBindings.findChildViewById(rootView, id);
            if (lastNameField == null) {
                break missingId;
            }
            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.toolbarView;
            ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The root itself is never looked up; it is only cast to LinearLayout.
            return new FragmentConfirmIdFormBinding((LinearLayout) rootView, ConfirmIdFormDescription, birthDateField, bsnField, confirmIdFormTitle, documentNumberField, documentTypeField, firstNameField, lastNameField, nextButton, toolbarView);
        }
        // Uses the resource name so the message shows the ID's name instead of its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
