/*
 * Holds a typed reference to the single child of an inflated info triage step, its header, inside
 * a LinearLayout root. inflate creates the tree and defers to bind. bind makes one lookup and
 * throws if it fails.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;
import nl.selvilin.ui.triage.questionnaire.TriageQuestionnaireStepHeaderView;

/**
 * Binds view_triage_step_info (written by hand in the form ViewBinding generates).
 */
public final class ViewTriageStepInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TriageQuestionnaireStepHeaderView headerView;

    private ViewTriageStepInfoBinding(LinearLayout rootView, TriageQuestionnaireStepHeaderView headerView) {
        this.rootView = rootView;
        this.headerView = headerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewTriageStepInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Here the parent only provides layout parameters, and addView attaches the view afterwards.
     * That requires a non-null parent when attachToParent is true.
     */
    public static ViewTriageStepInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_triage_step_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTriageStepInfoBinding bind(View rootView) {
        int id;
        // With one lookup, the only ID a break can report is headerView.
        missingId: {
            id = R.id.headerView;
            // A view with this ID of another class makes this assignment throw ClassCastException.
            TriageQuestionnaireStepHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ViewTriageStepInfoBinding((LinearLayout) rootView, headerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
