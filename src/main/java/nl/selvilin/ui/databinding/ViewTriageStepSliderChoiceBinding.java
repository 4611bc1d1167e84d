/*
 * Wraps the slider-choice questionnaire step layout in typed view fields. inflate builds the view
 * tree and passes its root to bind. bind looks up six children by id in a fixed order, throws on
 * the first one that is absent, and otherwise hands all of them to the private constructor. Every
 * field is final and set once, so a binding holds the views of exactly one inflated tree.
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
import com.google.android.material.slider.Slider;
import nl.selvilin.ui.R;
import nl.selvilin.ui.triage.questionnaire.TriageQuestionnaireStepHeaderView;

/**
 * Binds view_triage_step_slider_choice (written by hand in the form ViewBinding generates).
 */
public final class ViewTriageStepSliderChoiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TriageQuestionnaireStepHeaderView headerView;
    public final Slider inputSlider;
    public final TextView maxValueText;
    public final TextView minValueText;
    public final MaterialButton skipButton;
    public final TextView sliderLabel;

    /**
     * Private, so instances come only from bind, after every child view has been found.
     */
    private ViewTriageStepSliderChoiceBinding(LinearLayout rootView, TriageQuestionnaireStepHeaderView headerView, Slider inputSlider, TextView maxValueText, TextView minValueText, MaterialButton skipButton, TextView sliderLabel) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.inputSlider = inputSlider;
        this.maxValueText = maxValueText;
        this.minValueText = minValueText;
        this.skipButton = skipButton;
        this.sliderLabel = sliderLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is not attached and gets no layout params from one.
     */
    public static ViewTriageStepSliderChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewTriageStepSliderChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards keeps root as the inflated view itself;
        // with true, LayoutInflater would return the parent instead. attachToParent therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_triage_step_slider_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTriageStepSliderChoiceBinding bind(View rootView) {
        // Holds the id of the view being looked up, so after a break it names the one that was
        // missing.
        int id;
        // Any break leaves this block before the constructor and falls through to the throw below.
        missingId: {
            id = R.id.headerView;
            TriageQuestionnaireStepHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.inputSlider;
            Slider inputSlider = ViewBindings.findChildViewById(rootView, id);
            if (inputSlider == null) {
                break missingId;
            }
            id = R.id.maxValueText;
            TextView maxValueText = ViewBindings.findChildViewById(rootView, id);
            if (maxValueText == null) {
                break missingId;
            }
            id = R.id.minValueText;
            TextView minValueText = ViewBindings.findChildViewById(rootView, id);
            if (minValueText == null) {
                break missingId;
            }
            id = R.id.skipButton;
            MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            id = R.id.sliderLabel;
            TextView sliderLabel = ViewBindings.findChildViewById(rootView, id);
            if (sliderLabel == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new ViewTriageStepSliderChoiceBinding((LinearLayout) rootView, headerView, inputSlider, maxValueText, minValueText, skipButton, sliderLabel);
        }
        // If skipButton is absent, id still holds R.id.skipButton here, and the message carries
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
