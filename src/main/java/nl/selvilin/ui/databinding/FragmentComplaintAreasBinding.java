/*
 * Turns the complaint-areas layout into typed view references rooted at a ConstraintLayout.
 * inflate loads the layout without attaching it, adds it to the parent when asked, and delegates
 * to bind. bind checks each required child id in turn and passes the found views to the
 * constructor, which stores them in public final fields. A missing child aborts with a
 * NullPointerException carrying the resource name of the first id not found, so that later ids go
 * unchecked.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

public final class FragmentComplaintAreasBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A plain View, so its lookup accepts any view class with this id.
   */
  @NonNull
  public final View border;

  /**
   * Guideline is itself a View, so it is found by the same id search as the visible children.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView otherComplaintButton;

  @NonNull
  public final RecyclerView problemAreasRecycler;

  /**
   * Unlike the root in some other screens, this scroll view is a child found by id, so it is a
   * separate object from rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selfTestDescription;

  @NonNull
  public final ImageView selfTestExplanationImage;

  @NonNull
  public final TextView selfTestTitle;

  @NonNull
  public final ToolbarView toolbarView;

  public FragmentComplaintAreasBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull Guideline guideline5, @NonNull MaterialButton nextButton,
      @NonNull TextView otherComplaintButton, @NonNull RecyclerView problemAreasRecycler,
      @NonNull NestedScrollView scrollView, @NonNull TextView selfTestDescription,
      @NonNull ImageView selfTestExplanationImage, @NonNull TextView selfTestTitle,
      @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.border = border;
    this.guideline5 = guideline5;
    this.nextButton = nextButton;
    this.otherComplaintButton = otherComplaintButton;
    this.problemAreasRecycler = problemAreasRecycler;
    this.scrollView = scrollView;
    this.selfTestDescription = selfTestDescription;
    this.selfTestExplanationImage = selfTestExplanationImage;
    this.selfTestTitle = selfTestTitle;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Forcing attach to false and calling addView afterwards keeps the parent's layout params. A
   * null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static FragmentComplaintAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_complaint_areas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The typed assignments throw ClassCastException if a view with the id has a different class.
   * Only presence is handled by the labelled block.
   */
  @NonNull
  public static FragmentComplaintAreasBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each id is set before its lookup, so the value left in id at a break always names the view
    // that was missing. For example, if problemAreasRecycler is absent, the earlier views found
    // are discarded.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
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

      id = R.id.otherComplaintButton;
      TextView otherComplaintButton = ViewBindings.findChildViewById(rootView, id);
      if (otherComplaintButton == null) {
        break missingId;
      }

      id = R.id.problemAreasRecycler;
      RecyclerView problemAreasRecycler = ViewBindings.findChildViewById(rootView, id);
      if (problemAreasRecycler == null) {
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

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; a root that is not a ConstraintLayout fails with
      // ClassCastException here.
      return new FragmentComplaintAreasBinding((ConstraintLayout) rootView, border, guideline5,
          nextButton, otherComplaintButton, problemAreasRecycler, scrollView, selfTestDescription,
          selfTestExplanationImage, selfTestTitle, toolbarView);
    }
    // getResourceName converts the id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
