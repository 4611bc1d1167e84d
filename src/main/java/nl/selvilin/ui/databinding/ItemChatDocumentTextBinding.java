/*
 * Collects the five views of a chat row that shows a document together with message text, found
 * inside a LinearLayout root. Both inflate overloads end in bind, which is also the entry point
 * for a view inflated elsewhere. bind returns a binding only when all five views were found.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds item_chat_document_text (written by hand in the form ViewBinding generates).
 */
public final class ItemChatDocumentTextBinding implements ViewBinding {
    /**
     * This is the very view passed to bind, so it is what a caller attaches or recycles through
     * getRoot.
     */
    private final LinearLayout rootView;
    public final TextView documentName;
    public final LinearLayout messageArea;
    public final ImageView messageStatusImage;
    public final TextView messageText;
    public final TextView timeSentText;

    /**
     * Only bind calls this, after each argument has passed its null check.
     */
    private ItemChatDocumentTextBinding(LinearLayout rootView, TextView documentName, LinearLayout messageArea, ImageView messageStatusImage, TextView messageText, TextView timeSentText) {
        this.rootView = rootView;
        this.documentName = documentName;
        this.messageArea = messageArea;
        this.messageStatusImage = messageStatusImage;
        this.messageText = messageText;
        this.timeSentText = timeSentText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChatDocumentTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatDocumentTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params here but the inflater never attaches to it.
        // Attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_document_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatDocumentTextBinding bind(View rootView) {
        int id;
        // The lookups run in a fixed order and id is updated before each one, so the first view
        // not found decides which name appears in the error.
        missingId: {
            id = R.id.documentName;
            TextView documentName = ViewBindings.findChildViewById(rootView, id);
            if (documentName == null) {
                break missingId;
            }
            id = R.id.messageArea;
            LinearLayout messageArea = ViewBindings.findChildViewById(rootView, id);
            if (messageArea == null) {
                break missingId;
            }
            id = R.id.messageStatusImage;
            ImageView messageStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (messageStatusImage == null) {
                break missingId;
            }
            id = R.id.messageText;
            // Assigning to TextView checks the found view's class, so a view with this id of
            // another type throws ClassCastException rather than returning null.
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.timeSentText;
            TextView timeSentText = ViewBindings.findChildViewById(rootView, id);
            if (timeSentText == null) {
                break missingId;
            }
            return new ItemChatDocumentTextBinding((LinearLayout) rootView, documentName, messageArea, messageStatusImage, messageText, timeSentText);
        }
        // Example: with documentName, messageArea and messageStatusImage present but no
        // messageText, id holds R.id.messageText and timeSentText is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
