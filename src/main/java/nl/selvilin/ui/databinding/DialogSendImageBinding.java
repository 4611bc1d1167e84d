/*
 * Binds the send-image dialog layout, whose root is a LinearLayout, to four MaterialButtons:
 * cancel, gallery, photo and document upload. inflate creates the tree and passes it to bind,
 * which finds the four buttons and throws naming the first missing id.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

public final class DialogSendImageBinding implements ViewBinding {
    public final MaterialButton cancelButton;
    public final MaterialButton selectGalleryButton;
    public final MaterialButton takePhotoButton;
    public final MaterialButton uploadDocumentButton;
    /**
     * Here the root field is a LinearLayout, so both getRoot and the cast in bind use that type.
     */
    public final LinearLayout rootView;

    public DialogSendImageBinding(LinearLayout rootView, MaterialButton cancelButton, MaterialButton selectGalleryButton, MaterialButton takePhotoButton, MaterialButton uploadDocumentButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.selectGalleryButton = selectGalleryButton;
        this.takePhotoButton = takePhotoButton;
        this.uploadDocumentButton = uploadDocumentButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogSendImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_send_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSendImageBinding bind(View rootView) {
        // All four lookups must succeed. With cancelButton and selectGalleryButton found but
        // takePhotoButton missing, id holds R.id.takePhotoButton and uploadDocumentButton is never
        // checked.
        int id = R.id.cancelButton;
        MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.selectGalleryButton;
            MaterialButton selectGalleryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (selectGalleryButton != null) {
                id = R.id.takePhotoButton;
                MaterialButton takePhotoButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (takePhotoButton != null) {
                    id = R.id.uploadDocumentButton;
                    MaterialButton uploadDocumentButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (uploadDocumentButton != null) {
                        // The LinearLayout cast throws ClassCastException if the inflated layout's
                        // top view has another type.
                        return new DialogSendImageBinding((LinearLayout) rootView, cancelButton, selectGalleryButton, takePhotoButton, uploadDocumentButton);
                    }
                }
            }
        }
        // Thrown after the nested checks fall through; the message ends with the resource name of
        // the id left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
