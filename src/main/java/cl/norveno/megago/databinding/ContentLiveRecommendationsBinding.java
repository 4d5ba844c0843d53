/*
 * Gives typed access to the content_live_recommendations layout: a HorizontalGridView and the
 * TextView that labels it. Inflation and binding both funnel into bind. bind checks the grid first
 * and then the label, and returns a binding only when both are present under the root. A missing
 * view ends in a NullPointerException naming its resource ID.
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

public final class ContentLiveRecommendationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HorizontalGridView hgvLiveRecommendations;

    @NonNull
    public final TextView tvLiveRecommendationsLabel;

    private ContentLiveRecommendationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalGridView hgvLiveRecommendations,
            @NonNull TextView tvLiveRecommendationsLabel) {
        this.rootView = rootView;
        this.hgvLiveRecommendations = hgvLiveRecommendations;
        this.tvLiveRecommendationsLabel = tvLiveRecommendationsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no container layout params are applied and the root stays
     * detached.
     */
    @NonNull
    public static ContentLiveRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentLiveRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the return value as the layout root. When attachToParent is true, the root
        // is added afterwards, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.content_live_recommendations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentLiveRecommendationsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in order, and the first null one breaks out with id naming it. If the grid
        // is missing, id stays R.id.hgv_live_recommendations and the label is never searched.
        missingId: {
            id = R.id.hgv_live_recommendations;
            HorizontalGridView hgvLiveRecommendations = ViewBindings.findChildViewById(rootView, id);
            if (hgvLiveRecommendations == null) {
                break missingId;
            }

            id = R.id.tv_live_recommendations_label;
            TextView tvLiveRecommendationsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveRecommendationsLabel == null) {
                break missingId;
            }

            // Casting requires the root to be a ConstraintLayout; a different root type fails with
            // ClassCastException.
            return new ContentLiveRecommendationsBinding((ConstraintLayout) rootView,
                    hgvLiveRecommendations, tvLiveRecommendationsLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
