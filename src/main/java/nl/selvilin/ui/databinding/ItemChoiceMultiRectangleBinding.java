/*
 * Binds the checkbox, info icon and title of a multiple-choice row inside a LinearLayout root.
 * inflate creates the tree and hands its root to bind, which returns a binding only when all three
 * views are found.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds item_choice_multi_rectangle (written by hand in the form ViewBinding generates).
 */
public final class ItemChoiceMultiRectangleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckBox checkbox;
    public final ImageView infoIcon;
    public final TextView title;

    /**
     * Private; bind is the only caller and passes views already checked non-null.
     */
    private ItemChoiceMultiRectangleBinding(LinearLayout rootView, CheckBox checkbox, ImageView infoIcon, TextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.infoIcon = infoIcon;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChoiceMultiRectangleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChoiceMultiRectangleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A given parent supplies layout params, but the inflater never attaches. The attach below
        // runs only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_choice_multi_rectangle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChoiceMultiRectangleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }
            // The resource id uses info_icon while the field is named infoIcon; the lookup goes by
            // the id alone.
            id = R.id.info_icon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new ItemChoiceMultiRectangleBinding((LinearLayout) rootView, checkbox, infoIcon, title);
        }
        // Example: checkbox is found but info_icon is absent, so id is R.id.info_icon and title is
        // never searched. The message then ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
