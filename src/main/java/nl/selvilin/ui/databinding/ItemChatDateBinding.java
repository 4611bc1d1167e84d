/*
 * Binds item_chat_date, a FrameLayout that holds a single date TextView. inflate creates the
 * layout and passes it to bind. bind finds the text view and throws, naming the id, if it is
 * missing.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds item_chat_date (written by hand in the form ViewBinding generates).
 */
public final class ItemChatDateBinding implements ViewBinding {
    /**
     * The root is a FrameLayout, so getRoot and bind's cast use that type.
     */
    private final FrameLayout rootView;
    public final TextView chatDateText;

    private ItemChatDateBinding(FrameLayout rootView, TextView chatDateText) {
        this.rootView = rootView;
        this.chatDateText = chatDateText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemChatDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id must belong to a child of the root; a TextView used as the root itself would not be
     * found.
     */
    public static ItemChatDateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.chatDateText;
            TextView chatDateText = ViewBindings.findChildViewById(rootView, id);
            if (chatDateText == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a FrameLayout.
            return new ItemChatDateBinding((FrameLayout) rootView, chatDateText);
        }
        // With one lookup, id here is always R.id.chatDateText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
