/*
 * Turns the chat screen layout into typed view references. inflate loads the layout, optionally
 * adds it to a parent, and calls bind. bind looks up each child by id in order and builds the
 * binding only when all exist. The root ConstraintLayout is stored twice, as rootView and as
 * chatLayout.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import nl.selvilin.ui.R;
import nl.selvilin.ui.chat.views.ChatInputView;
import nl.selvilin.ui.chat.views.ChatToolbarView;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView chatDateLayout;

  @NonNull
  public final TextView chatDateText;

  /**
   * Same object as rootView; bind fills it from the root view, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final ChatInputView newMessageLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ChatToolbarView toolbarView;

  public FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView chatDateLayout, @NonNull TextView chatDateText,
      @NonNull ConstraintLayout chatLayout, @NonNull Button homeButton,
      @NonNull ChatInputView newMessageLayout, @NonNull RecyclerView recyclerView,
      @NonNull ChatToolbarView toolbarView) {
    this.rootView = rootView;
    this.chatDateLayout = chatDateLayout;
    this.chatDateText = chatDateText;
    this.chatLayout = chatLayout;
    this.homeButton = homeButton;
    this.newMessageLayout = newMessageLayout;
    this.recyclerView = recyclerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params, but it is attached only when attachToParent is true, and in
   * that case it must be non-null.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks only below rootView, so the root's own id is never searched. That is why chatLayout
   * comes from the root cast instead.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.chatDateLayout;
      MaterialCardView chatDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDateLayout == null) {
        break missingId;
      }

      id = R.id.chatDateText;
      TextView chatDateText = ViewBindings.findChildViewById(rootView, id);
      if (chatDateText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the later
      // children are checked.
      ConstraintLayout chatLayout = (ConstraintLayout) rootView;

      id = R.id.homeButton;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.newMessageLayout;
      ChatInputView newMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (newMessageLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ChatToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. rootView and chatLayout receive the same cast root.
      return new FragmentChatBinding((ConstraintLayout) rootView, chatDateLayout, chatDateText,
          chatLayout, homeButton, newMessageLayout, recyclerView, toolbarView);
    }
    // id still holds the last id tried, which is the one that came back null, and is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
