/*
 * Wraps the toolbar_view layout in a holder with typed fields for its LinearLayout root and seven
 * inner views: the container, left and right buttons, title container, title and subtitle texts,
 * and the bottom border. inflate creates the layout, may add it to a parent, and passes the root
 * to bind. bind resolves the seven views one by one in a fixed order and gives up at the first
 * that is missing, so a returned binding never holds a null field.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of toolbar_view. The container sits in the LinearLayout root, whose layout params ToolbarView edits.
 */
public final class ToolbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final ImageButton rightButton;

  /**
   * Typed as plain View, so any view type with this ID passes the lookup.
   */
  @NonNull
  public final View toolbarBorder;

  /**
   * The constructor is private and its arguments are taken by position; titleTextView and
   * subtitleTextView share a type, as do leftButton and rightButton, so swapping either pair still
   * compiles.
   */
  private ToolbarViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container, @NonNull ImageButton leftButton, @NonNull LinearLayout titleContainer, @NonNull TextView titleTextView, @NonNull TextView subtitleTextView, @NonNull ImageButton rightButton, @NonNull View toolbarBorder) {
    this.rootView = rootView;
    this.container = container;
    this.leftButton = leftButton;
    this.titleContainer = titleContainer;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.rightButton = rightButton;
    this.toolbarBorder = toolbarBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attaching is done by addView below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order container, leftButton, titleContainer, titleTextView,
    // subtitleTextView, rightButton, toolbarBorder; if, say, titleTextView is absent, the three
    // views found before it are dropped and the error names titleTextView.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.toolbarBorder;
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      // Every one of the seven lookups returned non-null before this point; the cast needs the
      // root to be a LinearLayout.
      return new ToolbarViewBinding((LinearLayout) rootView, container, leftButton, titleContainer, titleTextView, subtitleTextView, rightButton, toolbarBorder);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
