/*
 * Gives typed handles to the ten child views of the fragment_appointment layout, whose root is a
 * LinearLayout kept private behind getRoot. The private constructor means instances come only from
 * bind, reached directly or through either inflate overload. bind checks the IDs one by one in the
 * order the fields are declared and returns an instance only when all ten are present; the first
 * missing one ends the lookup and is reported by resource name in a NullPointerException.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

/**
 * Binds fragment_appointment (written by hand in the form ViewBinding generates).
 */
public final class FragmentAppointmentBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; bind supplies it by casting the root passed in.
     */
    private final LinearLayout rootView;
    public final RecyclerView availableDatesRecycler;
    public final RecyclerView availableTimeRecycler;
    public final RecyclerView careTakersRecycler;
    public final TextView chooseCareTakerLabel;
    public final MaterialButton createAppointmentButton;
    public final FrameLayout createAppointmentLayout;
    public final ProgressBar loading;
    public final LinearLayout selectDateLayout;
    public final LinearLayout selectTimeLayout;
    public final ToolbarView toolbarView;

    /**
     * Private so that every instance passes bind's checks; it stores the references as given.
     */
    private FragmentAppointmentBinding(LinearLayout rootView, RecyclerView availableDatesRecycler, RecyclerView availableTimeRecycler, RecyclerView careTakersRecycler, TextView chooseCareTakerLabel, MaterialButton createAppointmentButton, FrameLayout createAppointmentLayout, ProgressBar loading, LinearLayout selectDateLayout, LinearLayout selectTimeLayout, ToolbarView toolbarView) {
        this.rootView = rootView;
        this.availableDatesRecycler = availableDatesRecycler;
        this.availableTimeRecycler = availableTimeRecycler;
        this.careTakersRecycler = careTakersRecycler;
        this.chooseCareTakerLabel = chooseCareTakerLabel;
        this.createAppointmentButton = createAppointmentButton;
        this.createAppointmentLayout = createAppointmentLayout;
        this.loading = loading;
        this.selectDateLayout = selectDateLayout;
        this.selectTimeLayout = selectTimeLayout;
        this.toolbarView = toolbarView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller must place getRoot in a
     * hierarchy itself.
     */
    public static FragmentAppointmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAppointmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching, when asked, happens by hand below so that
        // the inflater returns the layout's root, not parent.
        View root = inflater.inflate(R.layout.fragment_appointment, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from a root that holds all ten IDs; it never returns null.
     */
    public static FragmentAppointmentBinding bind(View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit: a break jumps past the return to
        // the error path with id still set to the ID just tried. Example: if
        // availableDatesRecycler is found but availableTimeRecycler is not, id is
        // R.id.availableTimeRecycler at the break, and the eight later lookups never run.
        missingId: {
            id = R.id.availableDatesRecycler;
            RecyclerView availableDatesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (availableDatesRecycler == null) {
                break missingId;
            }
            id = R.id.availableTimeRecycler;
            RecyclerView availableTimeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (availableTimeRecycler == null) {
                break missingId;
            }
            id = R.id.careTakersRecycler;
            RecyclerView careTakersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (careTakersRecycler == null) {
                break missingId;
            }
            id = R.id.chooseCareTakerLabel;
            TextView chooseCareTakerLabel = ViewBindings.findChildViewById(rootView, id);
            if (chooseCareTakerLabel == null) {
                break missingId;
            }
            id = R.id.createAppointmentButton;
            MaterialButton createAppointmentButton = ViewBindings.findChildViewById(rootView, id);
            if (createAppointmentButton == null) {
                break missingId;
            }
            id = R.id.createAppointmentLayout;
            FrameLayout createAppointmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (createAppointmentLayout == null) {
                break missingId;
            }
            id = R.id.loading;
            // The generic lookup takes its type from the variable, so a view under this ID that is
            // not a ProgressBar fails with ClassCastException at this assignment.
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.selectDateLayout;
            LinearLayout selectDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectDateLayout == null) {
                break missingId;
            }
            id = R.id.selectTimeLayout;
            LinearLayout selectTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectTimeLayout == null) {
                break missingId;
            }
            id = R.id.toolbarView;
            ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Casts the root to LinearLayout; a layout with another root type fails here even when
            // all ten children exist.
            return new FragmentAppointmentBinding((LinearLayout) rootView, availableDatesRecycler, availableTimeRecycler, careTakersRecycler, chooseCareTakerLabel, createAppointmentButton, createAppointmentLayout, loading, selectDateLayout, selectTimeLayout, toolbarView);
        }
        // Reached only through a break; getResourceName turns the integer ID into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
