/*
 * Binds fragment_profile, exposing its RecyclerView and ToolbarView as typed fields. inflate
 * creates the view tree and calls bind, and bind checks each id in turn before the private
 * constructor runs. A missing view ends in an exception naming its id. getRoot returns the
 * ConstraintLayout root.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

/**
 * Typed handles to the views of fragment_profile.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the lowercase name of its id, recyclerview.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ToolbarView toolbarView;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerview, @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams; attachment happens below via addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerview is searched first, so if both views are absent the error names recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, recyclerview, toolbarView);
    }
    // id still holds the failed lookup, so the resource name is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
