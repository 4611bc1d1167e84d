/*
 * Gives typed access to the views of the fragment_migration layout: an icon, a title, a loading
 * indicator, an error text and two buttons. inflate builds the tree and passes its root to bind,
 * or bind is called on an existing root. bind resolves six required children by id and throws on
 * the first one missing, so a returned instance always holds six real views plus the root.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of fragment_migration.
 */
public final class FragmentMigrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton migrationActionButton;

  @NonNull
  public final MaterialButton migrationDeleteButton;

  @NonNull
  public final TextView migrationErrorText;

  @NonNull
  public final ImageView migrationIcon;

  @NonNull
  public final ProgressBar migrationLoading;

  @NonNull
  public final TextView migrationTitle;

  /**
   * Private, so only bind creates instances; the two buttons and the two text views share types,
   * so swapping those arguments would still compile.
   */
  private FragmentMigrationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton migrationActionButton, @NonNull MaterialButton migrationDeleteButton, @NonNull TextView migrationErrorText, @NonNull ImageView migrationIcon, @NonNull ProgressBar migrationLoading, @NonNull TextView migrationTitle) {
    this.rootView = rootView;
    this.migrationActionButton = migrationActionButton;
    this.migrationDeleteButton = migrationDeleteButton;
    this.migrationErrorText = migrationErrorText;
    this.migrationIcon = migrationIcon;
    this.migrationLoading = migrationLoading;
    this.migrationTitle = migrationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; parent only lends layout params, and the separate addView
    // below keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.fragment_migration, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still names the missing view.
    int id;
    // Labelled block: any null lookup breaks to the throw; the return is reached only after all
    // six succeed.
    missingId: {
      id = R.id.migrationIcon;
      ImageView migrationIcon = ViewBindings.findChildViewById(rootView, id);
      if (migrationIcon == null) {
        break missingId;
      }

      id = R.id.migrationTitle;
      TextView migrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (migrationTitle == null) {
        break missingId;
      }

      id = R.id.migrationLoading;
      ProgressBar migrationLoading = ViewBindings.findChildViewById(rootView, id);
      if (migrationLoading == null) {
        break missingId;
      }

      id = R.id.migrationErrorText;
      TextView migrationErrorText = ViewBindings.findChildViewById(rootView, id);
      if (migrationErrorText == null) {
        break missingId;
      }

      id = R.id.migrationActionButton;
      MaterialButton migrationActionButton = ViewBindings.findChildViewById(rootView, id);
      if (migrationActionButton == null) {
        break missingId;
      }

      id = R.id.migrationDeleteButton;
      MaterialButton migrationDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (migrationDeleteButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new FragmentMigrationBinding((ConstraintLayout) rootView, migrationActionButton, migrationDeleteButton, migrationErrorText, migrationIcon, migrationLoading, migrationTitle);
    }
    // Example: if migrationDeleteButton is missing, the five earlier lookups pass and the message
    // names it in the form package:id/migrationDeleteButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
