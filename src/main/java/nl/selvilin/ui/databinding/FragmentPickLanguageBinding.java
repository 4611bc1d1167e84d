/*
 * Gives typed access to the views of fragment_pick_language: a step title TextView and a
 * RecyclerView. inflate builds the layout and passes its root to bind. bind resolves both views by
 * id, throws naming the first one it cannot find, and otherwise builds the instance. getRoot
 * returns the ConstraintLayout root for display.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of fragment_pick_language.
 */
public final class FragmentPickLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stepTitleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind constructs it, after both lookups have succeeded.
   */
  private FragmentPickLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView stepTitleText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.stepTitleText = stepTitleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching, if requested, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pick_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // stepTitleText is checked before recyclerView, so when both are missing the message names
      // stepTitleText.
      id = R.id.stepTitleText;
      TextView stepTitleText = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentPickLanguageBinding((ConstraintLayout) rootView, stepTitleText, recyclerView);
    }
    // Converts id, still set to the failed lookup, into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
