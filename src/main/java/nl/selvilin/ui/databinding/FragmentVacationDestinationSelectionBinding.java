/*
 * Gives typed access to the views of the fragment_vacation_destination_selection layout: a search
 * field, a RecyclerView, a ProgressBar, a toolbar, a steps header, a scroll container and a footer
 * wrapped in TwoButtonFooterBinding. inflate builds the view tree and hands its root to bind. bind
 * looks up each child by id in a fixed order, resolves the footer into its nested binding, and
 * constructs the binding once all are found. If any view is absent it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.OnboardingStepsHeader;
import nl.selvilin.ui.views.ToolbarView;

public final class FragmentVacationDestinationSelectionBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind gets it by casting, not by lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, built in bind from the view found under the footer id.
   */
  @NonNull
  public final TwoButtonFooterBinding footer;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextView selectVacationDestinationDescription;

  @NonNull
  public final TextView selectVacationDestinationTitle;

  @NonNull
  public final OnboardingStepsHeader stepsCounter;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Last field, last constructor parameter and last lookup in bind.
   */
  @NonNull
  public final NestedScrollView vacationDestinationNestedScroll;

  public FragmentVacationDestinationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoButtonFooterBinding footer, @NonNull ProgressBar progressBar2,
      @NonNull RecyclerView recyclerview, @NonNull TextInputEditText searchEditText,
      @NonNull TextView selectVacationDestinationDescription,
      @NonNull TextView selectVacationDestinationTitle, @NonNull OnboardingStepsHeader stepsCounter,
      @NonNull ToolbarView toolbarView, @NonNull NestedScrollView vacationDestinationNestedScroll) {
    this.rootView = rootView;
    this.footer = footer;
    this.progressBar2 = progressBar2;
    this.recyclerview = recyclerview;
    this.searchEditText = searchEditText;
    this.selectVacationDestinationDescription = selectVacationDestinationDescription;
    this.selectVacationDestinationTitle = selectVacationDestinationTitle;
    this.stepsCounter = stepsCounter;
    this.toolbarView = toolbarView;
    this.vacationDestinationNestedScroll = vacationDestinationNestedScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVacationDestinationSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_vacation_destination_selection, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVacationDestinationSelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below this block. The order matters for reporting: if
    // searchEditText and toolbarView are both missing, the message names searchEditText.
    missingId: {
      id = R.id.footer;
      // Only presence is checked here; the view is then passed to TwoButtonFooterBinding.bind.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Its result is not null-checked, and if it throws, that exception leaves this method
      // unchanged, before any later view is looked up.
      TwoButtonFooterBinding binding_footer = TwoButtonFooterBinding.bind(footer);

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.selectVacationDestinationDescription;
      TextView selectVacationDestinationDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectVacationDestinationDescription == null) {
        break missingId;
      }

      id = R.id.selectVacationDestinationTitle;
      TextView selectVacationDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectVacationDestinationTitle == null) {
        break missingId;
      }

      // The layout id is steps_counter; the field uses the name stepsCounter.
      id = R.id.steps_counter;
      OnboardingStepsHeader stepsCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepsCounter == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.vacationDestinationNestedScroll;
      // Checked last, so a missing scroll view is reported only when every earlier view was found.
      NestedScrollView vacationDestinationNestedScroll =
          ViewBindings.findChildViewById(rootView, id);
      if (vacationDestinationNestedScroll == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a ConstraintLayout; the arguments follow the
      // constructor's parameter order.
      return new FragmentVacationDestinationSelectionBinding((ConstraintLayout) rootView,
          binding_footer, progressBar2, recyclerview, searchEditText,
          selectVacationDestinationDescription, selectVacationDestinationTitle, stepsCounter,
          toolbarView, vacationDestinationNestedScroll);
    }
    // id still holds the failed lookup; getResourceName gives a package:type/entry name, for
    // example ending in id/progressBar2 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
