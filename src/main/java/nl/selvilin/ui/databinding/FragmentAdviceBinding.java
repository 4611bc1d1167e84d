/*
 * Gives typed, non-null handles to the views of the fragment_advice layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which can also take a root that was
 * inflated elsewhere. bind looks up seven child views by ID in a fixed order and builds an
 * instance only when every one is found; otherwise it throws, naming the first missing ID.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

/**
 * Typed handles to the views of fragment_advice.
 */
public final class FragmentAdviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adviceDescription;

  @NonNull
  public final TextView adviceTitle;

  @NonNull
  public final MaterialButton chatButton;

  @NonNull
  public final MaterialButton closeTrajectoryButton;

  @NonNull
  public final FrameLayout closeTrajectoryLoading;

  @NonNull
  public final RecyclerView mirroRecyclerView;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Stores the references without checking them, so the non-null guarantee rests on bind, which
   * checks each view first.
   */
  public FragmentAdviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adviceDescription, @NonNull TextView adviceTitle, @NonNull MaterialButton chatButton, @NonNull MaterialButton closeTrajectoryButton, @NonNull FrameLayout closeTrajectoryLoading, @NonNull RecyclerView mirroRecyclerView, @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.adviceDescription = adviceDescription;
    this.adviceTitle = adviceTitle;
    this.chatButton = chatButton;
    this.closeTrajectoryButton = closeTrajectoryButton;
    this.closeTrajectoryLoading = closeTrajectoryLoading;
    this.mirroRecyclerView = mirroRecyclerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to build layout params
   * from, and nothing is attached.
   */
  @NonNull
  public static FragmentAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so it returns the layout's own root; a
    // given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_advice, parent, false);
    // Requires a non-null parent when attachToParent is true; the view is added before bind runs,
    // so a missing ID throws after the view is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the failing ID. Example: with
    // chatButton absent, the first two lookups pass, id becomes R.id.chatButton and the break
    // skips the rest.
    missingId: {
      id = R.id.adviceDescription;
      TextView adviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (adviceDescription == null) {
        break missingId;
      }

      id = R.id.adviceTitle;
      TextView adviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (adviceTitle == null) {
        break missingId;
      }

      id = R.id.chatButton;
      MaterialButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.closeTrajectoryButton;
      MaterialButton closeTrajectoryButton = ViewBindings.findChildViewById(rootView, id);
      if (closeTrajectoryButton == null) {
        break missingId;
      }

      id = R.id.closeTrajectoryLoading;
      FrameLayout closeTrajectoryLoading = ViewBindings.findChildViewById(rootView, id);
      if (closeTrajectoryLoading == null) {
        break missingId;
      }

      id = R.id.mirroRecyclerView;
      RecyclerView mirroRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mirroRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAdviceBinding((ConstraintLayout) rootView, adviceDescription, adviceTitle, chatButton, closeTrajectoryButton, closeTrajectoryLoading, mirroRecyclerView, toolbarView);
    }
    // Turns the integer ID into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
