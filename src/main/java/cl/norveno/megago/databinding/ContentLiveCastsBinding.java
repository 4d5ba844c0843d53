/*
 * Gives typed access to the two views of the content_live_casts layout: a HorizontalGridView and
 * its TextView label. Both inflate methods pass their result to bind. bind finds each child by ID
 * under the root and builds the binding only if both exist; otherwise it throws with the missing
 * ID's resource name.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ContentLiveCastsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HorizontalGridView hgvLiveCasts;

    @NonNull
    public final TextView tvLiveCastsLabel;

    private ContentLiveCastsBinding(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalGridView hgvLiveCasts, @NonNull TextView tvLiveCastsLabel) {
        this.rootView = rootView;
        this.hgvLiveCasts = hgvLiveCasts;
        this.tvLiveCastsLabel = tvLiveCastsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentLiveCastsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent. Inflating with false keeps the returned view
     * as the layout root that bind expects, and the root is added to parent only afterwards.
     */
    @NonNull
    public static ContentLiveCastsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_live_casts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentLiveCastsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The first lookup that returns null breaks here with id still set to that view's ID. For
        // example, a missing label leaves id as R.id.tv_live_casts_label for the message below.
        missingId: {
            id = R.id.hgv_live_casts;
            HorizontalGridView hgvLiveCasts = ViewBindings.findChildViewById(rootView, id);
            if (hgvLiveCasts == null) {
                break missingId;
            }

            id = R.id.tv_live_casts_label;
            TextView tvLiveCastsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveCastsLabel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ContentLiveCastsBinding((ConstraintLayout) rootView, hgvLiveCasts,
                    tvLiveCastsLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
