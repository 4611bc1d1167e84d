/*
 * Binds an item_triage_image_uploading view: a FrameLayout root with a cancel button and an image.
 * The inflate overloads create the view and may add it to a parent, then pass it to bind. bind
 * resolves cancelImageButton and then imageView, and throws a NullPointerException naming
 * whichever one it found missing first.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds item_triage_image_uploading (written by hand in the form ViewBinding generates).
 */
public final class ItemTriageImageUploadingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageButton cancelImageButton;
    public final ImageView imageView;

    private ItemTriageImageUploadingBinding(FrameLayout rootView, ImageButton cancelImageButton, ImageView imageView) {
        this.rootView = rootView;
        this.cancelImageButton = cancelImageButton;
        this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemTriageImageUploadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTriageImageUploadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false makes the root take the parent's layout
        // params without attaching it yet; addView below then attaches it only on request.
        View root = inflater.inflate(R.layout.item_triage_image_uploading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTriageImageUploadingBinding bind(View rootView) {
        int id;
        // The block exits early on the first null result, and id keeps that lookup's ID for the
        // error message after it.
        missingId: {
            id = R.id.cancelImageButton;
            ImageButton cancelImageButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelImageButton == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // Only reached after both children resolved; the cast needs the root to be a
            // FrameLayout.
            return new ItemTriageImageUploadingBinding((FrameLayout) rootView, cancelImageButton, imageView);
        }
        // getResourceName gives a package:id/name string, so a missing imageView produces a
        // message ending in id/imageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
