/*
 * Holds typed references to the views of an inflated date-picker triage step: a form input field
 * for the birth date, the triage header and the Skip button inside a LinearLayout root. Instances
 * come only from inflate or bind, because the constructor is private, and the root is exposed only
 * through getRoot. bind resolves the three children in order and throws on the first one missing.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.FormInputField;
import nl.selvilin.ui.triage.questionnaire.TriageQuestionnaireStepHeaderView;

/**
 * Binds view_triage_step_date_picker (written by hand in the form ViewBinding generates).
 */
public final class ViewTriageStepDatePickerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FormInputField birthDateField;
    public final TriageQuestionnaireStepHeaderView headerView;
    public final MaterialButton skipButton;

    private ViewTriageStepDatePickerBinding(LinearLayout rootView, FormInputField birthDateField, TriageQuestionnaireStepHeaderView headerView, MaterialButton skipButton) {
        this.rootView = rootView;
        this.birthDateField = birthDateField;
        this.headerView = headerView;
        this.skipButton = skipButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewTriageStepDatePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies only layout parameters during inflation, and attachment happens through
     * addView. attachToParent true therefore needs a non-null parent, or addView throws a
     * NullPointerException.
     */
    public static ViewTriageStepDatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_triage_step_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTriageStepDatePickerBinding bind(View rootView) {
        int id;
        // Storing each ID in id before its lookup lets the shared throw below name the view that
        // broke out. If birthDateField is absent, the message names it and neither headerView nor
        // skipButton is searched.
        missingId: {
            id = R.id.birthDateField;
            // A view with this ID that is not a FormInputField makes the assignment throw
            // ClassCastException instead of returning null.
            FormInputField birthDateField = ViewBindings.findChildViewById(rootView, id);
            if (birthDateField == null) {
                break missingId;
            }
            id = R.id.headerView;
            TriageQuestionnaireStepHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.skipButton;
            MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout; any other type raises
            // ClassCastException.
            return new ViewTriageStepDatePickerBinding((LinearLayout) rootView, birthDateField, headerView, skipButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
