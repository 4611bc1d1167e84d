/*
 * Binds the action button and message text of a system chat row inside a LinearLayout root.
 * inflate builds the tree from the layout and passes its root to bind, which returns a binding
 * only when both views are found.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;

/**
 * Binds item_chat_system (written by hand in the form ViewBinding generates).
 */
public final class ItemChatSystemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton actionButton;
    public final TextView messageText;

    private ItemChatSystemBinding(LinearLayout rootView, MaterialButton actionButton, TextView messageText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChatSystemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatSystemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params to the inflater. Attaching happens
        // below and needs the parent to be non-null.
        View root = inflater.inflate(R.layout.item_chat_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatSystemBinding bind(View rootView) {
        int id;
        // There are two lookups, actionButton first, and id always holds the view being searched,
        // so a break reports it.
        missingId: {
            id = R.id.actionButton;
            // The assignment to MaterialButton checks the view's class, so a plain Button with
            // this id throws ClassCastException.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            return new ItemChatSystemBinding((LinearLayout) rootView, actionButton, messageText);
        }
        // Example: with actionButton present but no messageText, id is R.id.messageText and its
        // full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
