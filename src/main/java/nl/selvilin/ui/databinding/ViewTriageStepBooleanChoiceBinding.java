/*
 * Holds typed references to the views of an inflated boolean-choice triage step: the choice view,
 * the triage header and the Skip button under a LinearLayout root. The constructor is private and
 * rootView is private, so inflate and bind are the only ways to obtain an instance, and the root
 * is reached only through getRoot. bind either fills every field or throws.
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
import nl.selvilin.ui.triage.questionnaire.TriageQuestionnaireStepHeaderView;
import nl.selvilin.ui.triage.questionnaire.booleanchoice.BooleanChoiceView;

/**
 * Binds view_triage_step_boolean_choice (written by hand in the form ViewBinding generates).
 */
public final class ViewTriageStepBooleanChoiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BooleanChoiceView choices;
    public final TriageQuestionnaireStepHeaderView headerView;
    public final MaterialButton skipButton;

    private ViewTriageStepBooleanChoiceBinding(LinearLayout rootView, BooleanChoiceView choices, TriageQuestionnaireStepHeaderView headerView, MaterialButton skipButton) {
        this.rootView = rootView;
        this.choices = choices;
        this.headerView = headerView;
        this.skipButton = skipButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewTriageStepBooleanChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout parameters during inflation. When attachToParent is true,
     * addView attaches the view afterwards, which requires a non-null parent.
     */
    public static ViewTriageStepBooleanChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_triage_step_boolean_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTriageStepBooleanChoiceBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it on the first missing view. For
        // example, with choices present and headerView absent, the exception names headerView.
        missingId: {
            id = R.id.choices;
            // The declared type selects the generic result, so a view with this ID of another
            // class throws ClassCastException here.
            BooleanChoiceView choices = ViewBindings.findChildViewById(rootView, id);
            if (choices == null) {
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
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ViewTriageStepBooleanChoiceBinding((LinearLayout) rootView, choices, headerView, skipButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
