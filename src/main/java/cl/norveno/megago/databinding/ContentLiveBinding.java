/*
 * Gives typed access to the views of the content_live layout. A caller either inflates the layout
 * through one of the inflate methods or passes an already inflated root to bind. Both paths end in
 * bind, which looks up each required child by ID, stops at the first one that is absent, and
 * builds the instance only once all of them are found. Every view reference is final and set once,
 * so an instance stays tied to the tree it was bound from.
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

public final class ContentLiveBinding implements ViewBinding {
    /**
     * Root that was passed to bind; it is private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The ID barrier1 is also looked up by the movie and people bindings. Each lookup searches
     * only under its own root view, so the bindings do not clash.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final TextView btnLiveTrailer;

    @NonNull
    public final TextView btnLiveWatchNow;

    @NonNull
    public final ImageView ivLivePoster;

    @NonNull
    public final ProgressBar pbLiveProgress;

    @NonNull
    public final TextView tvLiveOverview;

    @NonNull
    public final TextView tvLiveQuality;

    @NonNull
    public final TextView tvLiveRating;

    @NonNull
    public final TextView tvLiveReleased;

    @NonNull
    public final TextView tvLiveRuntime;

    @NonNull
    public final TextView tvLiveTitle;

    /**
     * Private, so instances come only from bind, after every view has passed its null check.
     */
    private ContentLiveBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
            @NonNull TextView btnLiveTrailer, @NonNull TextView btnLiveWatchNow,
            @NonNull ImageView ivLivePoster, @NonNull ProgressBar pbLiveProgress,
            @NonNull TextView tvLiveOverview, @NonNull TextView tvLiveQuality,
            @NonNull TextView tvLiveRating, @NonNull TextView tvLiveReleased,
            @NonNull TextView tvLiveRuntime, @NonNull TextView tvLiveTitle) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.btnLiveTrailer = btnLiveTrailer;
        this.btnLiveWatchNow = btnLiveWatchNow;
        this.ivLivePoster = ivLivePoster;
        this.pbLiveProgress = pbLiveProgress;
        this.tvLiveOverview = tvLiveOverview;
        this.tvLiveQuality = tvLiveQuality;
        this.tvLiveRating = tvLiveRating;
        this.tvLiveReleased = tvLiveReleased;
        this.tvLiveRuntime = tvLiveRuntime;
        this.tvLiveTitle = tvLiveTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params from the XML are not applied, and the view stays
     * detached until the caller adds getRoot to a view tree.
     */
    @NonNull
    public static ContentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent needs a non-null parent, because parent.addView is then
     * called on it.
     */
    @NonNull
    public static ContentLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so that inflate returns the layout root itself rather than parent, which
        // is what bind needs. A non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.content_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eleven required children in a fixed order and returns a binding only if all of
     * them are found. Otherwise it throws a NullPointerException that names the missing ID.
     */
    @NonNull
    public static ContentLiveBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block straight to the error code below, with id still
        // holding the ID that was not found.
        missingId: {
            // id is set before every lookup so that, after a break, it names exactly the view that
            // failed.
            id = R.id.barrier1;
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            // Example: if barrier1 is found but this lookup returns null, the break leaves id
            // equal to R.id.btn_live_trailer, and the exception message ends with that ID's
            // resource name.
            id = R.id.btn_live_trailer;
            TextView btnLiveTrailer = ViewBindings.findChildViewById(rootView, id);
            if (btnLiveTrailer == null) {
                break missingId;
            }

            id = R.id.btn_live_watch_now;
            TextView btnLiveWatchNow = ViewBindings.findChildViewById(rootView, id);
            if (btnLiveWatchNow == null) {
                break missingId;
            }

            id = R.id.iv_live_poster;
            ImageView ivLivePoster = ViewBindings.findChildViewById(rootView, id);
            if (ivLivePoster == null) {
                break missingId;
            }

            id = R.id.pb_live_progress;
            ProgressBar pbLiveProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbLiveProgress == null) {
                break missingId;
            }

            id = R.id.tv_live_overview;
            TextView tvLiveOverview = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveOverview == null) {
                break missingId;
            }

            id = R.id.tv_live_quality;
            TextView tvLiveQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveQuality == null) {
                break missingId;
            }

            id = R.id.tv_live_rating;
            TextView tvLiveRating = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveRating == null) {
                break missingId;
            }

            id = R.id.tv_live_released;
            TextView tvLiveReleased = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveReleased == null) {
                break missingId;
            }

            id = R.id.tv_live_runtime;
            TextView tvLiveRuntime = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveRuntime == null) {
                break missingId;
            }

            id = R.id.tv_live_title;
            TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ContentLiveBinding((ConstraintLayout) rootView, barrier1, btnLiveTrailer,
                    btnLiveWatchNow, ivLivePoster, pbLiveProgress, tvLiveOverview, tvLiveQuality,
                    tvLiveRating, tvLiveReleased, tvLiveRuntime, tvLiveTitle);
        }
        // getResourceName gives the package:type/entry form of the numeric ID, so the message
        // shows a readable name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
