/*
 * Gives typed access to the self-test result layout, whose four children are a border, a results
 * list, a complete button and the toolbar. bind finds them in that order and builds the binding,
 * or throws naming the first absent one; inflate only creates the tree and defers to bind.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

public final class FragmentSelfTestResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final Button completeSelfTestButton;

  @NonNull
  public final RecyclerView resultsRecycler;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Stores references only; it does not check that they come from one tree.
   */
  public FragmentSelfTestResultBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull Button completeSelfTestButton, @NonNull RecyclerView resultsRecycler,
      @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.border = border;
    this.completeSelfTestButton = completeSelfTestButton;
    this.resultsRecycler = resultsRecycler;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added to it by hand
    // after inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.fragment_self_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfTestResultBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns every failed lookup into one exit point; with resultsRecycler
    // absent, id equals R.id.resultsRecycler when the break leaves the block.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.completeSelfTestButton;
      Button completeSelfTestButton = ViewBindings.findChildViewById(rootView, id);
      if (completeSelfTestButton == null) {
        break missingId;
      }

      id = R.id.resultsRecycler;
      RecyclerView resultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new FragmentSelfTestResultBinding((ConstraintLayout) rootView, border,
          completeSelfTestButton, resultsRecycler, toolbarView);
    }
    // The thrown type is NullPointerException, so callers that handle a missing view must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
