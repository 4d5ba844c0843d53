/*
 * Gives typed access to the content_seasons_for_episodes layout: a VerticalGridView and its
 * TextView label. Both inflate methods pass the inflated root to bind. bind finds the grid and
 * then the label under the root, and builds the binding only if both exist; otherwise it throws
 * with the missing ID's resource name.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ContentSeasonsForEpisodesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Although the name starts with hgv, this field holds a VerticalGridView, and bind looks it up
     * with that type.
     */
    @NonNull
    public final VerticalGridView hgvTvShowSeasons;

    @NonNull
    public final TextView tvTvShowSeasonsLabel;

    private ContentSeasonsForEpisodesBinding(@NonNull ConstraintLayout rootView,
            @NonNull VerticalGridView hgvTvShowSeasons, @NonNull TextView tvTvShowSeasonsLabel) {
        this.rootView = rootView;
        this.hgvTvShowSeasons = hgvTvShowSeasons;
        this.tvTvShowSeasonsLabel = tvTvShowSeasonsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentSeasonsForEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent. Inflating with false keeps the
     * returned view as the layout root, and it is attached only afterwards.
     */
    @NonNull
    public static ContentSeasonsForEpisodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_seasons_for_episodes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentSeasonsForEpisodesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The first null lookup breaks here with id still set to its ID. For example, a missing
        // grid leaves id as R.id.hgv_tv_show_seasons, and the label lookup never runs.
        missingId: {
            id = R.id.hgv_tv_show_seasons;
            VerticalGridView hgvTvShowSeasons = ViewBindings.findChildViewById(rootView, id);
            if (hgvTvShowSeasons == null) {
                break missingId;
            }

            id = R.id.tv_tv_show_seasons_label;
            TextView tvTvShowSeasonsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTvShowSeasonsLabel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here.
            return new ContentSeasonsForEpisodesBinding((ConstraintLayout) rootView,
                    hgvTvShowSeasons, tvTvShowSeasonsLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
