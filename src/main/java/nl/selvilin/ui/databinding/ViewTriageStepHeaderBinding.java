/*
 * Holds typed references to the views of an inflated triage step header: the title, description
 * and image list inside a LinearLayout root. inflate creates the tree and passes it to bind, which
 * checks each child in turn. A missing child makes bind throw, so a returned binding always has
 * all three views.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds view_triage_step_header (written by hand in the form ViewBinding generates).
 */
public final class ViewTriageStepHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView description;
    public final LinearLayout imageList;
    public final TextView title;

    private ViewTriageStepHeaderBinding(LinearLayout rootView, TextView description, LinearLayout imageList, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.imageList = imageList;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewTriageStepHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses the parent only for layout parameters, and addView attaches the view
     * afterwards. This needs a non-null parent whenever attachToParent is true.
     */
    public static ViewTriageStepHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_triage_step_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTriageStepHeaderBinding bind(View rootView) {
        int id;
        // Because id is set before every lookup, a break always carries the ID that failed. For
        // example, if description resolves but imageList does not, imageList is named.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.imageList;
            // imageList must be a LinearLayout; a view of another class under this ID throws
            // ClassCastException at this assignment.
            LinearLayout imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ViewTriageStepHeaderBinding((LinearLayout) rootView, description, imageList, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
