/*
 * Gives typed access to the content_movie_recommendations layout: a HorizontalGridView and the
 * TextView labelling it. Every path to an instance runs through bind. bind checks the grid first
 * and then the label under the given root, and returns a binding only if both exist. A missing
 * view results in a NullPointerException with that view's resource name.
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

public final class ContentMovieRecommendationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HorizontalGridView hgvMovieRecommendations;

    @NonNull
    public final TextView tvMovieRecommendationsLabel;

    private ContentMovieRecommendationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalGridView hgvMovieRecommendations,
            @NonNull TextView tvMovieRecommendationsLabel) {
        this.rootView = rootView;
        this.hgvMovieRecommendations = hgvMovieRecommendations;
        this.tvMovieRecommendationsLabel = tvMovieRecommendationsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so XML layout params on the root are not applied and the root is
     * returned detached.
     */
    @NonNull
    public static ContentMovieRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMovieRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the layout root. If attachToParent is true, the root is
        // added afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.content_movie_recommendations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentMovieRecommendationsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in a fixed order, and the first null one breaks out with id naming it. A
        // missing label, for example, leaves id as R.id.tv_movie_recommendations_label for the
        // message below.
        missingId: {
            id = R.id.hgv_movie_recommendations;
            HorizontalGridView hgvMovieRecommendations = ViewBindings.findChildViewById(rootView, id);
            if (hgvMovieRecommendations == null) {
                break missingId;
            }

            id = R.id.tv_movie_recommendations_label;
            TextView tvMovieRecommendationsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieRecommendationsLabel == null) {
                break missingId;
            }

            // Casting requires the root to be a ConstraintLayout; another root type throws
            // ClassCastException.
            return new ContentMovieRecommendationsBinding((ConstraintLayout) rootView,
                    hgvMovieRecommendations, tvMovieRecommendationsLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
