/*
 * Gives typed handles to the fragment_ehic_uploading layout, whose LinearLayout root holds two
 * image buttons, an image inside a frame, a plain button and an included footer. The footer is
 * exposed as its own TwoButtonFooterBinding rather than as a view, so its parts are reached
 * through that nested binding. bind finds each view by ID in order, throwing on the first one
 * missing, and both inflate overloads end in bind.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;
import nl.selvilin.ui.databinding.TwoButtonFooterBinding;

/**
 * Binds fragment_ehic_uploading (written by hand in the form ViewBinding generates).
 */
public final class FragmentEhicUploadingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton cancelImageButton;
    public final ImageButton closeButton;
    public final ImageView ehicPicture;
    public final FrameLayout ehicPictureContainer;
    /**
     * A nested binding, not a view; bind builds it from the view found under R.id.footer.
     */
    public final TwoButtonFooterBinding footer;
    public final Button noEhicButton;

    /**
     * Private, so instances come only from bind.
     */
    private FragmentEhicUploadingBinding(LinearLayout rootView, ImageButton cancelImageButton, ImageButton closeButton, ImageView ehicPicture, FrameLayout ehicPictureContainer, TwoButtonFooterBinding footer, Button noEhicButton) {
        this.rootView = rootView;
        this.cancelImageButton = cancelImageButton;
        this.closeButton = closeButton;
        this.ehicPicture = ehicPicture;
        this.ehicPictureContainer = ehicPictureContainer;
        this.footer = footer;
        this.noEhicButton = noEhicButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEhicUploadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEhicUploadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflater attaching is always off; attaching is done below so that the result is this
        // layout's root.
        View root = inflater.inflate(R.layout.fragment_ehic_uploading, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEhicUploadingBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out with id still holding the ID being checked. Example: if
        // ehicPicture is missing, the two button lookups succeed, id becomes R.id.ehicPicture, and
        // the break skips the container, footer and noEhicButton.
        missingId: {
            id = R.id.cancelImageButton;
            ImageButton cancelImageButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelImageButton == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.ehicPicture;
            ImageView ehicPicture = ViewBindings.findChildViewById(rootView, id);
            if (ehicPicture == null) {
                break missingId;
            }
            id = R.id.ehicPictureContainer;
            FrameLayout ehicPictureContainer = ViewBindings.findChildViewById(rootView, id);
            if (ehicPictureContainer == null) {
                break missingId;
            }
            id = R.id.footer;
            // Looked up as a plain View, since only the nested binding needs its concrete type.
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Runs before noEhicButton is checked; if TwoButtonFooterBinding.bind throws, that
            // exception leaves this method directly instead of through the error path below.
            TwoButtonFooterBinding footer = TwoButtonFooterBinding.bind(footerView);
            id = R.id.noEhicButton;
            Button noEhicButton = ViewBindings.findChildViewById(rootView, id);
            if (noEhicButton == null) {
                break missingId;
            }
            return new FragmentEhicUploadingBinding((LinearLayout) rootView, cancelImageButton, closeButton, ehicPicture, ehicPictureContainer, footer, noEhicButton);
        }
        // Converts the failing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
