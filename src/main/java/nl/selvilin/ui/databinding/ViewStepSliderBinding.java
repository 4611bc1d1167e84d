/*
 * Holds typed references to the views of an inflated slider step: the LinearLayout root, the
 * header, the slider, its label, the minimum and maximum texts and the Next button. inflate builds
 * the tree and delegates to bind. bind resolves the six children in a fixed order and stops at the
 * first one it cannot find.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.zenrelia.questionnaire.ui.stepview.StepHeaderView;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of view_step_slider: the step header, the slider with its value
 * label, the minimum and maximum texts and the Next button.
 */
public final class ViewStepSliderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StepHeaderView headerView;

  @NonNull
  public final Slider inputSlider;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView sliderLabel;

  /**
   * Arguments come in the alphabetical order of the view IDs, which is the order bind looks them
   * up. Nothing is checked here, so any caller other than bind must pass the non-null views the
   * annotations promise.
   */
  public ViewStepSliderBinding(@NonNull LinearLayout rootView, @NonNull StepHeaderView headerView, @NonNull Slider inputSlider, @NonNull TextView maxValueText, @NonNull TextView minValueText, @NonNull MaterialButton nextButton, @NonNull TextView sliderLabel) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.inputSlider = inputSlider;
    this.maxValueText = maxValueText;
    this.minValueText = minValueText;
    this.nextButton = nextButton;
    this.sliderLabel = sliderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes produce no layout parameters
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the view is attached separately below.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_step_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break reports exactly the view that was missing.
    // If the header and slider resolve but maxValueText does not, the exception names maxValueText
    // and the remaining three lookups never run.
    missingId: {
      id = R.id.headerView;
      StepHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.inputSlider;
      // Because of the declared type, a view with this ID that is not a Slider causes
      // ClassCastException rather than a null result.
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

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.sliderLabel;
      TextView sliderLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliderLabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new ViewStepSliderBinding((LinearLayout) rootView, headerView, inputSlider, maxValueText, minValueText, nextButton, sliderLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
