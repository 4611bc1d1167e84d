/*
 * Holds typed references to the views of an inflated single-choice step: its LinearLayout root,
 * the header, the choice view and the Next button. Both inflate overloads build the view tree and
 * hand its root to bind. bind finds each child by ID and either returns a binding with every field
 * set or throws, so a caller never gets a binding with a null field.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenrelia.questionnaire.ui.stepview.StepHeaderView;

import nl.selvilin.selftest.selftest.questionnaire.singlechoice.SingleChoiceView;
import nl.selvilin.ui.R;

/**
 * Typed handles to the views of view_step_single_choice: the step header, the radio group of
 * choices and the Next button.
 */
public final class ViewStepSingleChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SingleChoiceView choices;

  @NonNull
  public final StepHeaderView headerView;

  @NonNull
  public final MaterialButton nextButton;

  public ViewStepSingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull SingleChoiceView choices, @NonNull StepHeaderView headerView, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.choices = choices;
    this.headerView = headerView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent to supplying layout parameters, and attaching is left to
    // addView below. Calling with attachToParent true and a null parent therefore throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_step_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepSingleChoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the first ID that was
    // not found. For example, if choices resolves but headerView does not, the message names
    // headerView.
    missingId: {
      id = R.id.choices;
      // The declared variable type fixes the generic return type. A view with this ID but of
      // another class fails here with ClassCastException rather than giving null.
      SingleChoiceView choices = ViewBindings.findChildViewById(rootView, id);
      if (choices == null) {
        break missingId;
      }

      id = R.id.headerView;
      StepHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a LinearLayout.
      return new ViewStepSingleChoiceBinding((LinearLayout) rootView, choices, headerView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
