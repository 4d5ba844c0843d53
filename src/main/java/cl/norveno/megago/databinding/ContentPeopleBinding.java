/*
 * Gives typed access to the four views of the content_people layout: a Barrier, a
 * HorizontalGridView, an ImageView and a TextView. Inflating and binding both end in bind, which
 * finds each child by ID under the root in a fixed order. The binding is built only when all four
 * are found; otherwise a NullPointerException names the first missing ID. The references are
 * final, so an instance stays tied to the tree it was bound from.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ContentPeopleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The ID barrier1 is shared with the live and movie bindings, but each lookup is limited to
     * its own root view.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final HorizontalGridView hgvPeopleFilmography;

    @NonNull
    public final ImageView ivPeopleImage;

    @NonNull
    public final TextView tvPeopleName;

    private ContentPeopleBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
            @NonNull HorizontalGridView hgvPeopleFilmography, @NonNull ImageView ivPeopleImage,
            @NonNull TextView tvPeopleName) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.hgvPeopleFilmography = hgvPeopleFilmography;
        this.ivPeopleImage = ivPeopleImage;
        this.tvPeopleName = tvPeopleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, layout params declared on the root in XML are not applied, and the caller
     * must attach the returned root itself.
     */
    @NonNull
    public static ContentPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it.
     * Inflating with false keeps the returned view as the layout root that bind expects.
     */
    @NonNull
    public static ContentPeopleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_people, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only if barrier1, the grid, the image and the name text are all found, and
     * checks them in that order.
     */
    @NonNull
    public static ContentPeopleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block with id still holding the ID that returned
        // null, and the constructor is skipped.
        missingId: {
            id = R.id.barrier1;
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            id = R.id.hgv_people_filmography;
            HorizontalGridView hgvPeopleFilmography = ViewBindings.findChildViewById(rootView, id);
            if (hgvPeopleFilmography == null) {
                break missingId;
            }

            // Example: if the barrier and the grid are found but this lookup returns null, id
            // stays R.id.iv_people_image, and the name view is never searched.
            id = R.id.iv_people_image;
            ImageView ivPeopleImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPeopleImage == null) {
                break missingId;
            }

            id = R.id.tv_people_name;
            TextView tvPeopleName = ViewBindings.findChildViewById(rootView, id);
            if (tvPeopleName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ContentPeopleBinding((ConstraintLayout) rootView, barrier1,
                    hgvPeopleFilmography, ivPeopleImage, tvPeopleName);
        }
        // getResourceName gives the readable package:type/entry name for id, so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
