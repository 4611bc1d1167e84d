/*
 * Gives typed access to the views of the select-reported-person layout. inflate builds the tree
 * and hands its root to bind. bind finds each required child, wraps the footer in its own binding
 * and only then calls the constructor. The first missing child ends bind with an exception naming
 * it.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

public final class FragmentSelectReportedPersonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for the included footer, built by bind from the footer view, so the footer's children
   * are reached through it.
   */
  @NonNull
  public final TwoButtonFooterBinding footer;

  @NonNull
  public final TextView myself;

  @NonNull
  public final TextView others;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarView toolbarView;

  public FragmentSelectReportedPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoButtonFooterBinding footer, @NonNull TextView myself, @NonNull TextView others,
      @NonNull TextView title, @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.footer = footer;
    this.myself = myself;
    this.others = others;
    this.title = title;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectReportedPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attachment is left to the next step;
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_select_reported_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectReportedPersonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the failed ID; if others is
    // absent, footer and myself are found and the error names others.
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      TwoButtonFooterBinding binding_footer = TwoButtonFooterBinding.bind(footer);

      id = R.id.myself;
      TextView myself = ViewBindings.findChildViewById(rootView, id);
      if (myself == null) {
        break missingId;
      }

      id = R.id.others;
      TextView others = ViewBindings.findChildViewById(rootView, id);
      if (others == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown after all lookups succeed.
      return new FragmentSelectReportedPersonBinding((ConstraintLayout) rootView, binding_footer,
          myself, others, title, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
