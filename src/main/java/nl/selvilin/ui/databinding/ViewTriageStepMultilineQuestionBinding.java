/*
 * Holds typed references to the views of an inflated multiline-question triage step: the header, a
 * text input and the Skip button inside a LinearLayout root. The constructor is private, so
 * inflate and bind are the only ways to get an instance, and the root stays private behind
 * getRoot. bind checks the three children in order and fails on the first one absent.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;
import nl.selvilin.ui.triage.questionnaire.TriageQuestionnaireStepHeaderView;

/**
 * Binds view_triage_step_multiline_question (written by hand in the form ViewBinding generates).
 */
public final class ViewTriageStepMultilineQuestionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TriageQuestionnaireStepHeaderView headerView;
    public final EditText input;
    public final MaterialButton skipButton;

    private ViewTriageStepMultilineQuestionBinding(LinearLayout rootView, TriageQuestionnaireStepHeaderView headerView, EditText input, MaterialButton skipButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.input = input;
        this.skipButton = skipButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewTriageStepMultilineQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout parameters, and attachment follows
     * through addView. attachToParent true with a null parent throws a NullPointerException there.
     */
    public static ViewTriageStepMultilineQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_triage_step_multiline_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTriageStepMultilineQuestionBinding bind(View rootView) {
        int id;
        // Assigning id before each search keeps the failing ID available after the break. For
        // example, if the header is found but input is not, input is named and skipButton is not
        // searched.
        missingId: {
            id = R.id.headerView;
            TriageQuestionnaireStepHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.input;
            // input must be an EditText; another view class under this ID throws
            // ClassCastException on assignment.
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.skipButton;
            MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ViewTriageStepMultilineQuestionBinding((LinearLayout) rootView, headerView, input, skipButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
