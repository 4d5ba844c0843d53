/*
 * Gives typed access to the views of the content_movie layout. A root comes either from one of the
 * inflate methods or from the caller, and either way goes through bind. bind looks up eleven
 * children by ID in a fixed order and constructs the binding only when none is missing. The
 * references are final and assigned once, so the binding always points at the tree it was created
 * from.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ContentMovieBinding implements ViewBinding {
    /**
     * Root passed to bind; it is private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barrier with ID barrier1. The same ID is used by the live and people bindings, but each
     * binding searches only under its own root.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final TextView btnMovieTrailer;

    @NonNull
    public final TextView btnMovieWatchNow;

    @NonNull
    public final ImageView ivMoviePoster;

    @NonNull
    public final ProgressBar pbMovieProgress;

    @NonNull
    public final TextView tvMovieOverview;

    @NonNull
    public final TextView tvMovieQuality;

    @NonNull
    public final TextView tvMovieRating;

    @NonNull
    public final TextView tvMovieReleased;

    @NonNull
    public final TextView tvMovieRuntime;

    @NonNull
    public final TextView tvMovieTitle;

    /**
     * Private, so the only way to get an instance is bind, after every view has been checked for
     * null.
     */
    private ContentMovieBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
            @NonNull TextView btnMovieTrailer, @NonNull TextView btnMovieWatchNow,
            @NonNull ImageView ivMoviePoster, @NonNull ProgressBar pbMovieProgress,
            @NonNull TextView tvMovieOverview, @NonNull TextView tvMovieQuality,
            @NonNull TextView tvMovieRating, @NonNull TextView tvMovieReleased,
            @NonNull TextView tvMovieRuntime, @NonNull TextView tvMovieTitle) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.btnMovieTrailer = btnMovieTrailer;
        this.btnMovieWatchNow = btnMovieWatchNow;
        this.ivMoviePoster = ivMoviePoster;
        this.pbMovieProgress = pbMovieProgress;
        this.tvMovieOverview = tvMovieOverview;
        this.tvMovieQuality = tvMovieQuality;
        this.tvMovieRating = tvMovieRating;
        this.tvMovieReleased = tvMovieReleased;
        this.tvMovieRuntime = tvMovieRuntime;
        this.tvMovieTitle = tvMovieTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, layout params declared on the root in XML are not applied, and the
     * returned root is not attached anywhere.
     */
    @NonNull
    public static ContentMovieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, since the method calls parent.addView
     * on it.
     */
    @NonNull
    public static ContentMovieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, so bind receives
        // the view it expects. A non-null parent still provides layout params.
        View root = inflater.inflate(R.layout.content_movie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only if all eleven required children are found under rootView. The first
     * one that is absent causes a NullPointerException carrying its ID name.
     */
    @NonNull
    public static ContentMovieBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this labeled block skips the constructor and reaches the error code,
        // with id holding the ID whose lookup failed.
        missingId: {
            // id is updated before each lookup, so a break always reports the view that was just
            // searched for.
            id = R.id.barrier1;
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            id = R.id.btn_movie_trailer;
            TextView btnMovieTrailer = ViewBindings.findChildViewById(rootView, id);
            if (btnMovieTrailer == null) {
                break missingId;
            }

            id = R.id.btn_movie_watch_now;
            TextView btnMovieWatchNow = ViewBindings.findChildViewById(rootView, id);
            if (btnMovieWatchNow == null) {
                break missingId;
            }

            id = R.id.iv_movie_poster;
            ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
            if (ivMoviePoster == null) {
                break missingId;
            }

            // Example: if the first four views are found but this one is not, id stays
            // R.id.pb_movie_progress, and the thrown message ends with that ID's resource name.
            id = R.id.pb_movie_progress;
            ProgressBar pbMovieProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbMovieProgress == null) {
                break missingId;
            }

            id = R.id.tv_movie_overview;
            TextView tvMovieOverview = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieOverview == null) {
                break missingId;
            }

            id = R.id.tv_movie_quality;
            TextView tvMovieQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieQuality == null) {
                break missingId;
            }

            id = R.id.tv_movie_rating;
            TextView tvMovieRating = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieRating == null) {
                break missingId;
            }

            id = R.id.tv_movie_released;
            TextView tvMovieReleased = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieReleased == null) {
                break missingId;
            }

            id = R.id.tv_movie_runtime;
            TextView tvMovieRuntime = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieRuntime == null) {
                break missingId;
            }

            id = R.id.tv_movie_title;
            TextView tvMovieTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; any other type throws
            // ClassCastException.
            return new ContentMovieBinding((ConstraintLayout) rootView, barrier1, btnMovieTrailer,
                    btnMovieWatchNow, ivMoviePoster, pbMovieProgress, tvMovieOverview,
                    tvMovieQuality, tvMovieRating, tvMovieReleased, tvMovieRuntime, tvMovieTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the error
        // shows which view is missing in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
