/*
 * Gives typed access to one selected-document attachment row: its FrameLayout root, a close button
 * and the document-name text. Callers either inflate the layout, optionally adding it to a parent,
 * or hand an existing root to bind. Both paths end in bind, which resolves the two children in a
 * fixed order and fails with a NullPointerException that names the first one not found.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds item_selected_document_attachment (written by hand in the form ViewBinding generates).
 */
public final class ItemSelectedDocumentAttachmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageButton closeButton;
    public final TextView documentName;

    private ItemSelectedDocumentAttachmentBinding(FrameLayout rootView, ImageButton closeButton, TextView documentName) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.documentName = documentName;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemSelectedDocumentAttachmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSelectedDocumentAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent only shapes the inflated view's layout params; the separate addView
        // below runs just for attachToParent true and so needs parent to be non-null then.
        View root = inflater.inflate(R.layout.item_selected_document_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectedDocumentAttachmentBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so that, after any break, it names exactly the view
        // that was missing.
        missingId: {
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.documentName;
            TextView documentName = ViewBindings.findChildViewById(rootView, id);
            if (documentName == null) {
                break missingId;
            }
            // Reached only when both lookups succeeded; the cast needs the layout's root to be a
            // FrameLayout.
            return new ItemSelectedDocumentAttachmentBinding((FrameLayout) rootView, closeButton, documentName);
        }
        // getResourceName returns the package:type/entry form, so a missing documentName gives a
        // message ending in id/documentName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
