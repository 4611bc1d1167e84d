/*
 * Gives typed access to the views of the fragment_vacation_category_selection layout: titles and
 * descriptions, two ConstraintLayout items, a NestedScrollView, a steps header and a footer
 * wrapped in TwoButtonFooterBinding. inflate creates the tree from the layout and hands its root
 * to bind. bind resolves the footer first and then the other children by id, stopping at the first
 * absent one and throwing with its resource name. When all are found it returns a binding whose
 * final fields point at those views.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.OnboardingStepsHeader;

public final class FragmentVacationCategorySelectionBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts its argument to get it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a View but a nested binding built from the view found under the footer id.
   */
  @NonNull
  public final TwoButtonFooterBinding footer;

  @NonNull
  public final TextView insideTitle;

  /**
   * Shares the root's ConstraintLayout type but is a separate child found by its own id.
   */
  @NonNull
  public final ConstraintLayout itemInsideNetherlands;

  @NonNull
  public final ConstraintLayout itemOutsideNetherlands;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView outsideTitle;

  @NonNull
  public final TextView selectVacationCategoryDescription;

  @NonNull
  public final TextView selectVacationCategoryTitle;

  @NonNull
  public final OnboardingStepsHeader stepsCounter;

  public FragmentVacationCategorySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoButtonFooterBinding footer, @NonNull TextView insideTitle,
      @NonNull ConstraintLayout itemInsideNetherlands,
      @NonNull ConstraintLayout itemOutsideNetherlands, @NonNull NestedScrollView nestedScroll,
      @NonNull TextView outsideTitle, @NonNull TextView selectVacationCategoryDescription,
      @NonNull TextView selectVacationCategoryTitle, @NonNull OnboardingStepsHeader stepsCounter) {
    this.rootView = rootView;
    this.footer = footer;
    this.insideTitle = insideTitle;
    this.itemInsideNetherlands = itemInsideNetherlands;
    this.itemOutsideNetherlands = itemOutsideNetherlands;
    this.nestedScroll = nestedScroll;
    this.outsideTitle = outsideTitle;
    this.selectVacationCategoryDescription = selectVacationCategoryDescription;
    this.selectVacationCategoryTitle = selectVacationCategoryTitle;
    this.stepsCounter = stepsCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVacationCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root and uses parent only for layout
    // params, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_vacation_category_selection, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVacationCategorySelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the throw after this block; only the final return avoids it.
    // The footer is checked first, so if it is missing it is reported ahead of any other absent
    // view.
    missingId: {
      id = R.id.footer;
      // Looked up as a plain View since only its presence is checked before it is handed to
      // TwoButtonFooterBinding.bind.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if it throws, that exception surfaces before later
      // views are checked and is not turned into the missing-id message.
      TwoButtonFooterBinding binding_footer = TwoButtonFooterBinding.bind(footer);

      id = R.id.insideTitle;
      TextView insideTitle = ViewBindings.findChildViewById(rootView, id);
      if (insideTitle == null) {
        break missingId;
      }

      id = R.id.itemInsideNetherlands;
      ConstraintLayout itemInsideNetherlands = ViewBindings.findChildViewById(rootView, id);
      if (itemInsideNetherlands == null) {
        break missingId;
      }

      id = R.id.itemOutsideNetherlands;
      ConstraintLayout itemOutsideNetherlands = ViewBindings.findChildViewById(rootView, id);
      if (itemOutsideNetherlands == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.outsideTitle;
      TextView outsideTitle = ViewBindings.findChildViewById(rootView, id);
      if (outsideTitle == null) {
        break missingId;
      }

      id = R.id.selectVacationCategoryDescription;
      TextView selectVacationCategoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectVacationCategoryDescription == null) {
        break missingId;
      }

      id = R.id.selectVacationCategoryTitle;
      TextView selectVacationCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectVacationCategoryTitle == null) {
        break missingId;
      }

      // The id is steps_counter with an underscore, unlike the field name stepsCounter.
      id = R.id.steps_counter;
      OnboardingStepsHeader stepsCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepsCounter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; arguments must
      // follow the constructor's parameter order.
      return new FragmentVacationCategorySelectionBinding((ConstraintLayout) rootView,
          binding_footer, insideTitle, itemInsideNetherlands, itemOutsideNetherlands, nestedScroll,
          outsideTitle, selectVacationCategoryDescription, selectVacationCategoryTitle,
          stepsCounter);
    }
    // Only reached by a break; id holds the failed lookup, so a missing outsideTitle gives a
    // message ending in id/outsideTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
