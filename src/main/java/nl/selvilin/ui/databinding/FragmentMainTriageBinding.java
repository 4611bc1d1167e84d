/*
 * Gives typed access to the views of the fragment_main_triage layout, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind, or bind is called on an
 * existing root; bind resolves six required children by id and throws on the first one missing.
 * Unlike the other bindings in this package, no field or parameter carries nullness annotations,
 * yet every field is non-null once bind returns.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

/**
 * Binds fragment_main_triage (written by hand in the form ViewBinding generates).
 */
public final class FragmentMainTriageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar loading;
    public final MaterialButton nextButton;
    public final MaterialButton previousButton;
    public final ProgressBar progressBar;
    public final FrameLayout stepViewContainer;
    public final ToolbarView toolbarView;

    /**
     * Private, so only bind creates instances; loading and progressBar are both ProgressBar and
     * the two buttons share a type, so swapped arguments would still compile.
     */
    private FragmentMainTriageBinding(LinearLayout rootView, ProgressBar loading, MaterialButton nextButton, MaterialButton previousButton, ProgressBar progressBar, FrameLayout stepViewContainer, ToolbarView toolbarView) {
        this.rootView = rootView;
        this.loading = loading;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.progressBar = progressBar;
        this.stepViewContainer = stepViewContainer;
        this.toolbarView = toolbarView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMainTriageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainTriageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done separately below so that bind
        // receives the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_main_triage, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainTriageBinding bind(View rootView) {
        // Updated before each lookup, so after a break it holds the missing view's id.
        int id;
        missingId: {
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.previousButton;
            MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.stepViewContainer;
            FrameLayout stepViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (stepViewContainer == null) {
                break missingId;
            }
            id = R.id.toolbarView;
            ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root type fails with ClassCastException.
            return new FragmentMainTriageBinding((LinearLayout) rootView, loading, nextButton, previousButton, progressBar, stepViewContainer, toolbarView);
        }
        // Example: if stepViewContainer is absent, id is R.id.stepViewContainer at the break and
        // the message names it as package:id/stepViewContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
