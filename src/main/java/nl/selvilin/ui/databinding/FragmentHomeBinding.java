/*
 * Gives typed access to the views of the fragment_home layout: a title and profile image, service
 * status and unread-message texts, a progress bar, an appointment section, a make-appointment
 * section, several action buttons and a container frame. inflate builds the tree and passes its
 * root to bind, or bind is called on an existing root. bind resolves eighteen required children by
 * id and throws on the first miss, so an instance exists only when every field holds a real view.
 * All fields are final and set once by the private constructor.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Typed handles to the views of fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton appointmentCancelButton;

  /**
   * The section layout itself, bound separately from the appointment texts and buttons that have
   * their own fields.
   */
  @NonNull
  public final LinearLayout appointmentCard;

  @NonNull
  public final TextView appointmentDate;

  @NonNull
  public final MaterialButton appointmentStartButton;

  @NonNull
  public final TextView appointmentSubtitle;

  @NonNull
  public final TextView appointmentTitle;

  @NonNull
  public final MaterialButton ehicButton;

  @NonNull
  public final ProgressBar homeProgress;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final MaterialButton makeAppointmentButton;

  @NonNull
  public final LinearLayout makeAppointmentLayout;

  @NonNull
  public final TextView makeAppointmentTitle;

  /**
   * An ImageView, not a button type; click handling goes through the generic View listener.
   */
  @NonNull
  public final ImageView profileButton;

  @NonNull
  public final MaterialButton reportButton;

  /**
   * Only the FrameLayout is bound; views placed inside it later are not tracked by this binding.
   */
  @NonNull
  public final FrameLayout selfTestContainer;

  @NonNull
  public final TextView serviceStatusText;

  @NonNull
  public final MaterialButton startChatButton;

  @NonNull
  public final TextView unreadMessagesText;

  /**
   * Private, so only bind creates instances; the eighteen views arrive in alphabetical field
   * order, unlike the lookup order in bind, and because many share the type TextView or
   * MaterialButton, a swapped argument would still compile.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton appointmentCancelButton, @NonNull LinearLayout appointmentCard, @NonNull TextView appointmentDate, @NonNull MaterialButton appointmentStartButton, @NonNull TextView appointmentSubtitle, @NonNull TextView appointmentTitle, @NonNull MaterialButton ehicButton, @NonNull ProgressBar homeProgress, @NonNull TextView homeTitle, @NonNull MaterialButton makeAppointmentButton, @NonNull LinearLayout makeAppointmentLayout, @NonNull TextView makeAppointmentTitle, @NonNull ImageView profileButton, @NonNull MaterialButton reportButton, @NonNull FrameLayout selfTestContainer, @NonNull TextView serviceStatusText, @NonNull MaterialButton startChatButton, @NonNull TextView unreadMessagesText) {
    this.rootView = rootView;
    this.appointmentCancelButton = appointmentCancelButton;
    this.appointmentCard = appointmentCard;
    this.appointmentDate = appointmentDate;
    this.appointmentStartButton = appointmentStartButton;
    this.appointmentSubtitle = appointmentSubtitle;
    this.appointmentTitle = appointmentTitle;
    this.ehicButton = ehicButton;
    this.homeProgress = homeProgress;
    this.homeTitle = homeTitle;
    this.makeAppointmentButton = makeAppointmentButton;
    this.makeAppointmentLayout = makeAppointmentLayout;
    this.makeAppointmentTitle = makeAppointmentTitle;
    this.profileButton = profileButton;
    this.reportButton = reportButton;
    this.selfTestContainer = selfTestContainer;
    this.serviceStatusText = serviceStatusText;
    this.startChatButton = startChatButton;
    this.unreadMessagesText = unreadMessagesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned view is the layout's own root, which bind
    // needs; parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    // Labelled block: a failed lookup breaks to the throw below; the return inside runs only after
    // all eighteen lookups succeed.
    missingId: {
      id = R.id.homeTitle;
      // findChildViewById returns null when no descendant has the id; lookups run in the order
      // written here and stop at the first null.
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.profileButton;
      ImageView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.serviceStatusText;
      TextView serviceStatusText = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusText == null) {
        break missingId;
      }

      id = R.id.startChatButton;
      MaterialButton startChatButton = ViewBindings.findChildViewById(rootView, id);
      if (startChatButton == null) {
        break missingId;
      }

      id = R.id.unreadMessagesText;
      TextView unreadMessagesText = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesText == null) {
        break missingId;
      }

      id = R.id.homeProgress;
      ProgressBar homeProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeProgress == null) {
        break missingId;
      }

      // The order here, appointment views before make-appointment views, decides which missing
      // view is reported when several are absent.
      id = R.id.appointmentCard;
      LinearLayout appointmentCard = ViewBindings.findChildViewById(rootView, id);
      if (appointmentCard == null) {
        break missingId;
      }

      id = R.id.appointmentTitle;
      TextView appointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTitle == null) {
        break missingId;
      }

      id = R.id.appointmentSubtitle;
      TextView appointmentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentSubtitle == null) {
        break missingId;
      }

      id = R.id.appointmentDate;
      TextView appointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDate == null) {
        break missingId;
      }

      id = R.id.appointmentStartButton;
      MaterialButton appointmentStartButton = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStartButton == null) {
        break missingId;
      }

      id = R.id.appointmentCancelButton;
      MaterialButton appointmentCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (appointmentCancelButton == null) {
        break missingId;
      }

      id = R.id.makeAppointmentLayout;
      LinearLayout makeAppointmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (makeAppointmentLayout == null) {
        break missingId;
      }

      id = R.id.makeAppointmentTitle;
      TextView makeAppointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (makeAppointmentTitle == null) {
        break missingId;
      }

      id = R.id.makeAppointmentButton;
      MaterialButton makeAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (makeAppointmentButton == null) {
        break missingId;
      }

      id = R.id.reportButton;
      MaterialButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.ehicButton;
      MaterialButton ehicButton = ViewBindings.findChildViewById(rootView, id);
      if (ehicButton == null) {
        break missingId;
      }

      id = R.id.selfTestContainer;
      FrameLayout selfTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (selfTestContainer == null) {
        break missingId;
      }

      // Requires the root view to be a ConstraintLayout; another root type fails here with
      // ClassCastException, not with the missing-view message.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appointmentCancelButton, appointmentCard, appointmentDate, appointmentStartButton, appointmentSubtitle, appointmentTitle, ehicButton, homeProgress, homeTitle, makeAppointmentButton, makeAppointmentLayout, makeAppointmentTitle, profileButton, reportButton, selfTestContainer, serviceStatusText, startChatButton, unreadMessagesText);
    }
    // Example: if ehicButton is missing, the sixteen lookups before it pass, id is R.id.ehicButton
    // at the break, and the message ends with its resource name in the form package:id/ehicButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException carrying that name; no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
