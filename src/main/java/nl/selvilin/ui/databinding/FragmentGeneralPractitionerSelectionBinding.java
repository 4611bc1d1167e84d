/*
 * Gives typed access to the views of the fragment_general_practitioner_selection layout: a
 * toolbar, a step header, title and description texts, a search field, a scroll container, a list,
 * a progress bar and a footer. inflate builds the tree and hands its root to bind, or bind is
 * called on a root that already exists. bind resolves nine required children by id, throws on the
 * first one missing, and wraps the footer view in its own TwoButtonFooterBinding.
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

/**
 * Typed handles to the views of fragment_general_practitioner_selection.
 */
public final class FragmentGeneralPractitionerSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the view with id footer; the footer's children are reached through it.
   */
  @NonNull
  public final TwoButtonFooterBinding footer;

  @NonNull
  public final NestedScrollView generalPractitionerNestedScroll;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextView selectGeneralPractitionerDescription;

  @NonNull
  public final TextView selectGeneralPractitionerTitle;

  @NonNull
  public final OnboardingStepsHeader stepsCounter;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Private, so only bind creates instances; arguments follow alphabetical field order, and the
   * two TextView parameters can be swapped without a compile error.
   */
  private FragmentGeneralPractitionerSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TwoButtonFooterBinding footer, @NonNull NestedScrollView generalPractitionerNestedScroll, @NonNull ProgressBar progressBar2, @NonNull RecyclerView recyclerview, @NonNull TextInputEditText searchEditText, @NonNull TextView selectGeneralPractitionerDescription, @NonNull TextView selectGeneralPractitionerTitle, @NonNull OnboardingStepsHeader stepsCounter, @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.footer = footer;
    this.generalPractitionerNestedScroll = generalPractitionerNestedScroll;
    this.progressBar2 = progressBar2;
    this.recyclerview = recyclerview;
    this.searchEditText = searchEditText;
    this.selectGeneralPractitionerDescription = selectGeneralPractitionerDescription;
    this.selectGeneralPractitionerTitle = selectGeneralPractitionerTitle;
    this.stepsCounter = stepsCounter;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralPractitionerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralPractitionerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; with attach it would return the parent, while bind needs
    // the layout's own root, so addView is done separately below.
    View root = inflater.inflate(R.layout.fragment_general_practitioner_selection, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralPractitionerSelectionBinding bind(@NonNull View rootView) {
    // Updated before every lookup; after a break it holds the id of the view that was not found.
    int id;
    // Labelled block: each failed lookup jumps to the throw after it, and the return inside runs
    // only when all nine succeed.
    missingId: {
      id = R.id.toolbarView;
      // findChildViewById returns null when no descendant of the root carries the id; the first
      // null ends the search.
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Layout id steps_counter maps to the field stepsCounter.
      id = R.id.steps_counter;
      OnboardingStepsHeader stepsCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepsCounter == null) {
        break missingId;
      }

      id = R.id.selectGeneralPractitionerTitle;
      TextView selectGeneralPractitionerTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectGeneralPractitionerTitle == null) {
        break missingId;
      }

      id = R.id.selectGeneralPractitionerDescription;
      TextView selectGeneralPractitionerDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectGeneralPractitionerDescription == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.generalPractitionerNestedScroll;
      NestedScrollView generalPractitionerNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (generalPractitionerNestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // TwoButtonFooterBinding.bind binds the footer's own children from the plain view found
      // above.
      TwoButtonFooterBinding footer = TwoButtonFooterBinding.bind(footerView);

      // The root must be a ConstraintLayout; another root type fails with ClassCastException
      // instead of the missing-view error.
      return new FragmentGeneralPractitionerSelectionBinding((ConstraintLayout) rootView, footer, generalPractitionerNestedScroll, progressBar2, recyclerview, searchEditText, selectGeneralPractitionerDescription, selectGeneralPractitionerTitle, stepsCounter, toolbarView);
    }
    // Example: if searchEditText is absent, the four lookups before it pass, id is
    // R.id.searchEditText at the break, and the message ends with a name of the form
    // package:id/searchEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
