/*
 * Gives typed access to the splash layout: a guideline, two logo images and a text view under a
 * ConstraintLayout root. bind checks for all four and throws on the first absent one; inflate
 * builds the tree and defers to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline only positions other ConstraintLayout children and is not drawn, but bind still
   * requires it to exist.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView selviLinLogo;

  @NonNull
  public final ImageView splashLogoImage;

  @NonNull
  public final TextView splashText;

  /**
   * Takes the references as given, with no checks.
   */
  public FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline3,
      @NonNull ImageView selviLinLogo, @NonNull ImageView splashLogoImage,
      @NonNull TextView splashText) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.selviLinLogo = selviLinLogo;
    this.splashLogoImage = splashLogoImage;
    this.splashText = splashText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is added manually below; attachToParent true with a
    // null parent throws when addView is called.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // If splashText is the only missing view, three lookups pass, the fourth breaks, and id still
    // holds R.id.splashText for the message.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.selviLinLogo;
      ImageView selviLinLogo = ViewBindings.findChildViewById(rootView, id);
      if (selviLinLogo == null) {
        break missingId;
      }

      id = R.id.splashLogoImage;
      ImageView splashLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (splashLogoImage == null) {
        break missingId;
      }

      id = R.id.splashText;
      TextView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }

      // Casts to ConstraintLayout; a different root type throws ClassCastException here.
      return new FragmentSplashBinding((ConstraintLayout) rootView, guideline3, selviLinLogo,
          splashLogoImage, splashText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
