/*
 * Gives typed access to the views of the fragment_ukrainian_destination_selection layout. inflate
 * builds the view tree from that layout, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each required child by id in a fixed order, wraps the footer view in its own
 * TwoButtonFooterBinding, and returns an instance holding all of them. If any lookup comes back
 * null, bind stops at that view and throws with its resource name, so a binding returned by bind
 * has every field filled. The fields are final, so a binding stays tied to the one view tree it
 * was built from.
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

public final class FragmentUkrainianDestinationSelectionBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind gets it by casting the view it was given, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView destinationNestedScroll;

  /**
   * A nested binding rather than a View: bind finds the view under the footer id and passes it to
   * TwoButtonFooterBinding.bind.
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
  public final TextView selectDestinationDescription;

  @NonNull
  public final TextView selectDestinationTitle;

  @NonNull
  public final OnboardingStepsHeader stepsCounter;

  @NonNull
  public final ToolbarView toolbarView;

  public FragmentUkrainianDestinationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView destinationNestedScroll, @NonNull TwoButtonFooterBinding footer,
      @NonNull ProgressBar progressBar2, @NonNull RecyclerView recyclerview,
      @NonNull TextInputEditText searchEditText, @NonNull TextView selectDestinationDescription,
      @NonNull TextView selectDestinationTitle, @NonNull OnboardingStepsHeader stepsCounter,
      @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.destinationNestedScroll = destinationNestedScroll;
    this.footer = footer;
    this.progressBar2 = progressBar2;
    this.recyclerview = recyclerview;
    this.searchEditText = searchEditText;
    this.selectDestinationDescription = selectDestinationDescription;
    this.selectDestinationTitle = selectDestinationTitle;
    this.stepsCounter = stepsCounter;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUkrainianDestinationSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater uses parent only to build layout params and
    // returns the layout's own root; attaching separately below keeps bind working on that root
    // instead of on parent.
    View root = inflater.inflate(R.layout.fragment_ukrainian_destination_selection, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUkrainianDestinationSelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only the return at
    // its end skips it. Lookups run top to bottom, so with several views absent the first one here
    // is reported: if progressBar2 and toolbarView are both missing, the message names
    // progressBar2.
    missingId: {
      id = R.id.destinationNestedScroll;
      // findChildViewById searches the subtree below rootView and does not match rootView itself.
      NestedScrollView destinationNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (destinationNestedScroll == null) {
        break missingId;
      }

      id = R.id.footer;
      // Fetched as a plain View and only checked for presence; the result of
      // TwoButtonFooterBinding.bind is not null-checked here, and anything it throws passes
      // through this method unchanged.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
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

      id = R.id.selectDestinationDescription;
      TextView selectDestinationDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectDestinationDescription == null) {
        break missingId;
      }

      id = R.id.selectDestinationTitle;
      TextView selectDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectDestinationTitle == null) {
        break missingId;
      }

      // The layout id is steps_counter with an underscore while the field is stepsCounter; the
      // lookup must use the layout's id name.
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and the
      // arguments must follow the constructor's parameter order.
      return new FragmentUkrainianDestinationSelectionBinding((ConstraintLayout) rootView,
          destinationNestedScroll, binding_footer, progressBar2, recyclerview, searchEditText,
          selectDestinationDescription, selectDestinationTitle, stepsCounter, toolbarView);
    }
    // Reached only after a break, when id still holds the lookup that failed; getResourceName
    // turns it into a package:type/entry name, so a missing footer gives a message ending in
    // id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
