/*
 * Holds typed references to the views of an inflated single-choice triage step. Inside a
 * LinearLayout root sit the choice view, the triage header, a search field and the Skip button.
 * inflate creates the tree and passes it to bind, which looks up the four children in a fixed
 * order. bind returns a binding only when all four are found, otherwise it throws naming the first
 * missing ID. The private constructor leaves inflate and bind as the only ways to create an
 * instance.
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
import nl.selvilin.ui.triage.questionnaire.singlechoice.SingleChoiceView;

/**
 * Binds view_triage_step_single_choice (written by hand in the form ViewBinding generates).
 */
public final class ViewTriageStepSingleChoiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SingleChoiceView choices;
    public final TriageQuestionnaireStepHeaderView headerView;
    public final EditText searchField;
    public final MaterialButton skipButton;

    private ViewTriageStepSingleChoiceBinding(LinearLayout rootView, SingleChoiceView choices, TriageQuestionnaireStepHeaderView headerView, EditText searchField, MaterialButton skipButton) {
        this.rootView = rootView;
        this.choices = choices;
        this.headerView = headerView;
        this.searchField = searchField;
        this.skipButton = skipButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewTriageStepSingleChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves only to build layout parameters during inflation, and the view is attached
     * afterwards with addView. That requires a non-null parent whenever attachToParent is true.
     */
    public static ViewTriageStepSingleChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_triage_step_single_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTriageStepSingleChoiceBinding bind(View rootView) {
        int id;
        // id always holds the ID being searched, so a break leaves the first missing one in place.
        // For example, if choices and headerView resolve but searchField does not, the exception
        // names searchField and skipButton is not looked up.
        missingId: {
            id = R.id.choices;
            // This SingleChoiceView type comes from the triage questionnaire package; a view with
            // this ID of another class throws ClassCastException at this assignment.
            SingleChoiceView choices = ViewBindings.findChildViewById(rootView, id);
            if (choices == null) {
                break missingId;
            }
            id = R.id.headerView;
            TriageQuestionnaireStepHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.searchField;
            EditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.skipButton;
            MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ViewTriageStepSingleChoiceBinding((LinearLayout) rootView, choices, headerView, searchField, skipButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
