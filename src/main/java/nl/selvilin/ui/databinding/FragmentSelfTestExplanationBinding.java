/*
 * Gives typed access to the self-test explanation layout: a scroll area, title, description,
 * image, two progress bars, a border, a start button and the toolbar. inflate creates the tree and
 * passes its root to bind. bind checks the nine children in a fixed order and builds the binding
 * only when all are present. Otherwise it throws, naming the first one absent.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

public final class FragmentSelfTestExplanationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View border;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selfTestDescription;

  @NonNull
  public final ImageView selfTestExplanationImage;

  @NonNull
  public final TextView selfTestTitle;

  @NonNull
  public final Button startTestButton;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Assigns the ten references as given without checking that they share one tree, so bind is the
   * way to get a consistent instance.
   */
  public FragmentSelfTestExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2,
      @NonNull NestedScrollView scrollView, @NonNull TextView selfTestDescription,
      @NonNull ImageView selfTestExplanationImage, @NonNull TextView selfTestTitle,
      @NonNull Button startTestButton, @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.border = border;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.scrollView = scrollView;
    this.selfTestDescription = selfTestDescription;
    this.selfTestExplanationImage = selfTestExplanationImage;
    this.selfTestTitle = selfTestTitle;
    this.startTestButton = startTestButton;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfTestExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters; when
    // attachToParent is true the root is appended as parent's last child, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.fragment_self_test_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfTestExplanationBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so the break carries the failing ID out of the
    // block. If selfTestTitle is missing, the six lookups before it succeed and the seventh
    // breaks.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById returns the match typed as the local variable, so a view with this ID
      // but another class fails with ClassCastException rather than the missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selfTestDescription;
      TextView selfTestDescription = ViewBindings.findChildViewById(rootView, id);
      if (selfTestDescription == null) {
        break missingId;
      }

      id = R.id.selfTestExplanationImage;
      ImageView selfTestExplanationImage = ViewBindings.findChildViewById(rootView, id);
      if (selfTestExplanationImage == null) {
        break missingId;
      }

      id = R.id.selfTestTitle;
      TextView selfTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfTestTitle == null) {
        break missingId;
      }

      id = R.id.startTestButton;
      Button startTestButton = ViewBindings.findChildViewById(rootView, id);
      if (startTestButton == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root must be a ConstraintLayout for the cast to
      // hold.
      return new FragmentSelfTestExplanationBinding((ConstraintLayout) rootView, border, progressBar,
          progressBar2, scrollView, selfTestDescription, selfTestExplanationImage, selfTestTitle,
          startTestButton, toolbarView);
    }
    // Runs only after a break; the resource name makes the message show the view's ID name rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
