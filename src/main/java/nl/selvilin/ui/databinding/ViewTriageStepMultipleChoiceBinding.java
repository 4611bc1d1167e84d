/*
 * Holds typed references to the views of an inflated multiple-choice triage step: the header, a
 * recycler view and the Skip button under a LinearLayout root. inflate builds the view tree and
 * calls bind. bind resolves the children one by one and throws on the first missing one, so every
 * returned binding has all three fields set. The private constructor leaves inflate and bind as
 * the only ways to create an instance.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;
import nl.selvilin.ui.triage.questionnaire.TriageQuestionnaireStepHeaderView;

/**
 * Binds view_triage_step_multiple_choice (written by hand in the form ViewBinding generates).
 */
public final class ViewTriageStepMultipleChoiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TriageQuestionnaireStepHeaderView headerView;
    public final RecyclerView recyclerView;
    public final MaterialButton skipButton;

    private ViewTriageStepMultipleChoiceBinding(LinearLayout rootView, TriageQuestionnaireStepHeaderView headerView, RecyclerView recyclerView, MaterialButton skipButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.skipButton = skipButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewTriageStepMultipleChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes layout parameters during inflation. When asked, addView attaches the
     * view, which fails with a NullPointerException on a null parent.
     */
    public static ViewTriageStepMultipleChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_triage_step_multiple_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTriageStepMultipleChoiceBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so the throw below names the view that ended the
        // block. If headerView and recyclerView are found but skipButton is not, the message names
        // skipButton.
        missingId: {
            id = R.id.headerView;
            TriageQuestionnaireStepHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            // The declared type determines the generic result; a non-RecyclerView view with this
            // ID throws ClassCastException here.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.skipButton;
            MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ViewTriageStepMultipleChoiceBinding((LinearLayout) rootView, headerView, recyclerView, skipButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
