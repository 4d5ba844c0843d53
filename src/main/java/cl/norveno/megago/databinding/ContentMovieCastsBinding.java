/*
 * Gives typed access to the content_movie_casts layout: a HorizontalGridView and its TextView
 * label. Both inflate methods delegate to bind. bind looks up the grid and then the label under
 * the root, and builds the binding only if both exist; otherwise it throws naming the missing ID.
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

public final class ContentMovieCastsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HorizontalGridView hgvMovieCasts;

    @NonNull
    public final TextView tvMovieCastsLabel;

    private ContentMovieCastsBinding(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalGridView hgvMovieCasts, @NonNull TextView tvMovieCastsLabel) {
        this.rootView = rootView;
        this.hgvMovieCasts = hgvMovieCasts;
        this.tvMovieCastsLabel = tvMovieCastsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMovieCastsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent. Inflating with false first makes sure the
     * returned view is the layout root, and it is added to parent only afterwards.
     */
    @NonNull
    public static ContentMovieCastsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_movie_casts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentMovieCastsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The first null lookup breaks here with id still set to its ID. For example, a missing
        // grid leaves id as R.id.hgv_movie_casts, and the label lookup never runs.
        missingId: {
            id = R.id.hgv_movie_casts;
            HorizontalGridView hgvMovieCasts = ViewBindings.findChildViewById(rootView, id);
            if (hgvMovieCasts == null) {
                break missingId;
            }

            id = R.id.tv_movie_casts_label;
            TextView tvMovieCastsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieCastsLabel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
            return new ContentMovieCastsBinding((ConstraintLayout) rootView, hgvMovieCasts,
                    tvMovieCastsLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
