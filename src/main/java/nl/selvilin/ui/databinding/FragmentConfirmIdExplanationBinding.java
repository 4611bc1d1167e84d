/*
 * Turns the ID-confirmation explanation layout into typed view references rooted at a
 * ConstraintLayout. inflate loads the layout, attaches it manually when requested, and passes the
 * root to bind. bind finds each required child by id in the order shown and builds the binding
 * only if every one exists; otherwise it throws naming the first missing id. Callers then read the
 * views through public final fields, with getRoot returning the root.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

public final class FragmentConfirmIdExplanationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field keeps the capitalised spelling of its resource id, R.id.ConfirmIdDescription.
   */
  @NonNull
  public final TextView ConfirmIdDescription;

  @NonNull
  public final TextView ConfirmIdTitle;

  @NonNull
  public final View border;

  @NonNull
  public final MaterialButton firstLinkButton;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton secondLinkButton;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Copies each view into its field without checking for null; bind guarantees non-null values on
   * its own path.
   */
  public FragmentConfirmIdExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ConfirmIdDescription, @NonNull TextView ConfirmIdTitle,
      @NonNull View border, @NonNull MaterialButton firstLinkButton,
      @NonNull Guideline guideline5, @NonNull MaterialButton nextButton,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton secondLinkButton,
      @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.ConfirmIdDescription = ConfirmIdDescription;
    this.ConfirmIdTitle = ConfirmIdTitle;
    this.border = border;
    this.firstLinkButton = firstLinkButton;
    this.guideline5 = guideline5;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.secondLinkButton = secondLinkButton;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is given to the inflater only for layout params. Attaching happens through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentConfirmIdExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_id_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches descendants of rootView only. A child with a matching id but an unexpected class
   * throws ClassCastException at its assignment instead of being reported as missing.
   */
  @NonNull
  public static FragmentConfirmIdExplanationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is updated ahead of every lookup, so after a break it identifies the missing view. If
    // firstLinkButton is absent, the message names firstLinkButton and nothing after it is
    // checked.
    missingId: {
      id = R.id.ConfirmIdDescription;
      TextView ConfirmIdDescription = ViewBindings.findChildViewById(rootView, id);
      if (ConfirmIdDescription == null) {
        break missingId;
      }

      id = R.id.ConfirmIdTitle;
      TextView ConfirmIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (ConfirmIdTitle == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.firstLinkButton;
      MaterialButton firstLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (firstLinkButton == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondLinkButton;
      MaterialButton secondLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (secondLinkButton == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root is cast here, so a root of another class
      // fails only at this point.
      return new FragmentConfirmIdExplanationBinding((ConstraintLayout) rootView,
          ConfirmIdDescription, ConfirmIdTitle, border, firstLinkButton, guideline5, nextButton,
          scrollView, secondLinkButton, toolbarView);
    }
    // Resolves the failing id to its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
