/*
 * Wraps an existing view tree for an advice item: two MaterialButtons, a FrameLayout, description
 * and title TextViews, and the ConstraintLayout root, which is exposed twice, as rootView and as
 * mirroLayout. With no inflate, callers hand an existing view to bind. bind finds five children by
 * id in a fixed order and throws naming the first missing one.
 */
package nl.selvilin.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

public final class ItemAdviceMirroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton goToMirro;

  @NonNull
  public final FrameLayout goToMirroLoading;

  @NonNull
  public final MaterialButton learnMoreButton;

  @NonNull
  public final TextView mirroDescription;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * view.
   */
  @NonNull
  public final ConstraintLayout mirroLayout;

  @NonNull
  public final TextView mirroTitle;

  public ItemAdviceMirroBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton goToMirro, @NonNull FrameLayout goToMirroLoading,
      @NonNull MaterialButton learnMoreButton, @NonNull TextView mirroDescription,
      @NonNull ConstraintLayout mirroLayout, @NonNull TextView mirroTitle) {
    this.rootView = rootView;
    this.goToMirro = goToMirro;
    this.goToMirroLoading = goToMirroLoading;
    this.learnMoreButton = learnMoreButton;
    this.mirroDescription = mirroDescription;
    this.mirroLayout = mirroLayout;
    this.mirroTitle = mirroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviceMirroBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the throw; only the return at the end avoids it, and the
    // first missing id in this order is the one reported.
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

      id = R.id.learnMoreButton;
      MaterialButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.mirroDescription;
      TextView mirroDescription = ViewBindings.findChildViewById(rootView, id);
      if (mirroDescription == null) {
        break missingId;
      }

      // The root view itself is the mirro layout.
      ConstraintLayout mirroLayout = (ConstraintLayout) rootView;

      // The mirroLayout assignment above has no lookup or null check because findChildViewById
      // searches only below rootView and would never return rootView itself; if the root is not a
      // ConstraintLayout that cast throws ClassCastException instead of taking the missing-id
      // path.
      id = R.id.mirroTitle;
      TextView mirroTitle = ViewBindings.findChildViewById(rootView, id);
      if (mirroTitle == null) {
        break missingId;
      }

      // rootView and mirroLayout are passed as the same object.
      return new ItemAdviceMirroBinding((ConstraintLayout) rootView, goToMirro, goToMirroLoading,
          learnMoreButton, mirroDescription, mirroLayout, mirroTitle);
    }
    // id holds the failed lookup, so a missing learnMoreButton gives a message ending in
    // id/learnMoreButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
