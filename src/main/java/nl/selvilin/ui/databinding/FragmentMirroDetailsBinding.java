/*
 * Gives typed access to the views of the fragment_mirro_details layout: a toolbar, a title and
 * description, a button and a loading frame. inflate builds the tree and hands its root to bind,
 * or bind is called on an existing root; bind resolves five children by id and throws on the first
 * one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

/**
 * Typed handles to the views of fragment_mirro_details.
 */
public final class FragmentMirroDetailsBinding implements ViewBinding {
  /**
   * Public here, so the root can be read directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton goToMirro;

  /**
   * A FrameLayout rather than a ProgressBar, so showing or hiding it acts on the whole frame.
   */
  @NonNull
  public final FrameLayout goToMirroLoading;

  @NonNull
  public final TextView mirroDescription;

  @NonNull
  public final TextView mirroTitle;

  @NonNull
  public final ToolbarView toolbarView;

  public FragmentMirroDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton goToMirro, @NonNull FrameLayout goToMirroLoading, @NonNull TextView mirroDescription, @NonNull TextView mirroTitle, @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.goToMirro = goToMirro;
    this.goToMirroLoading = goToMirroLoading;
    this.mirroDescription = mirroDescription;
    this.mirroTitle = mirroTitle;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMirroDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMirroDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params, and addView below attaches so
    // bind still gets the layout's root.
    View root = inflater.inflate(R.layout.fragment_mirro_details, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMirroDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.goToMirro;
      MaterialButton goToMirro = ViewBindings.findChildViewById(rootView, id);
      if (goToMirro == null) {
        break missingId;
      }

      id = R.id.goToMirroLoading;
      FrameLayout goToMirroLoading = ViewBindings.findChildViewById(rootView, id);
      if (goToMirroLoading == null) {
        break missingId;
      }

      id = R.id.mirroDescription;
      TextView mirroDescription = ViewBindings.findChildViewById(rootView, id);
      if (mirroDescription == null) {
        break missingId;
      }

      id = R.id.mirroTitle;
      TextView mirroTitle = ViewBindings.findChildViewById(rootView, id);
      if (mirroTitle == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type fails with ClassCastException.
      return new FragmentMirroDetailsBinding((ConstraintLayout) rootView, goToMirro, goToMirroLoading, mirroDescription, mirroTitle, toolbarView);
    }
    // Example: if toolbarView is absent, the four lookups before it pass and the message names
    // package:id/toolbarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
