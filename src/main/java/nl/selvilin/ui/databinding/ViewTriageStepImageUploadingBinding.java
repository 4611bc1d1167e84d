/*
 * Holds typed references to the views of an inflated image-upload triage step. The root is a
 * NestedScrollView, so getRoot and the cast in bind use that type rather than LinearLayout. Under
 * it are the triage header, a text input, a recycler view, and Skip and Upload buttons. Instances
 * exist only through inflate or bind, since the constructor is private. bind checks five children
 * in order and returns only if every one is found.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;
import nl.selvilin.ui.triage.questionnaire.TriageQuestionnaireStepHeaderView;

/**
 * Binds view_triage_step_image_uploading (written by hand in the form ViewBinding generates).
 */
public final class ViewTriageStepImageUploadingBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final TriageQuestionnaireStepHeaderView headerView;
    public final EditText input;
    public final RecyclerView recyclerView;
    public final MaterialButton skipButton;
    public final MaterialButton uploadButton;

    private ViewTriageStepImageUploadingBinding(NestedScrollView rootView, TriageQuestionnaireStepHeaderView headerView, EditText input, RecyclerView recyclerView, MaterialButton skipButton, MaterialButton uploadButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.input = input;
        this.recyclerView = recyclerView;
        this.skipButton = skipButton;
        this.uploadButton = uploadButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ViewTriageStepImageUploadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent contributes only layout parameters while inflating, and attaching is done by
     * addView when requested. That call throws a NullPointerException if the parent is null.
     */
    public static ViewTriageStepImageUploadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_triage_step_image_uploading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTriageStepImageUploadingBinding bind(View rootView) {
        int id;
        // id holds the ID currently sought, so the exception after the block names the first child
        // that was not found. If headerView, input and recyclerView resolve but skipButton does
        // not, the message names skipButton and uploadButton is never searched.
        missingId: {
            id = R.id.headerView;
            TriageQuestionnaireStepHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            // The variable's type drives the generic lookup, so a view with this ID that is not a
            // RecyclerView throws ClassCastException here.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.skipButton;
            MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            id = R.id.uploadButton;
            MaterialButton uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }
            // The root must be a NestedScrollView, or this cast throws ClassCastException.
            return new ViewTriageStepImageUploadingBinding((NestedScrollView) rootView, headerView, input, recyclerView, skipButton, uploadButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
