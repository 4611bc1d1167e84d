/*
 * Wraps the single option text view of a language row and its FrameLayout root; inflate builds the
 * tree from the layout and bind finds the view or throws.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of item_pick_language: one selectable language row.
 */
public final class ItemPickLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView option;

  /**
   * Private; only bind creates instances, after the option view was found.
   */
  private ItemPickLanguageBinding(@NonNull FrameLayout rootView, @NonNull TextView option) {
    this.rootView = rootView;
    this.option = option;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes layout params without the inflater attaching; attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pick_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickLanguageBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the error can only ever name the option id.
    missingId: {
      id = R.id.option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      // This root is cast to FrameLayout; a root of another type throws ClassCastException.
      return new ItemPickLanguageBinding((FrameLayout) rootView, option);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
