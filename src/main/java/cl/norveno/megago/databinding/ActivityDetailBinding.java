/*
 * Binds the activity_detail layout, a FrameLayout root holding one fragment container, to typed
 * fields. inflate builds the view tree and passes it to bind. bind finds the required child by id
 * and then returns a binding, or throws with the name of the missing id. bind can also be called
 * on its own for a view tree inflated elsewhere.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView detailsFragment;

  @NonNull
  public final FrameLayout mainFrame;

  private ActivityDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView detailsFragment, @NonNull FrameLayout mainFrame) {
    this.rootView = rootView;
    this.detailsFragment = detailsFragment;
    this.mainFrame = mainFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.details_fragment;
      FragmentContainerView detailsFragment = ViewBindings.findChildViewById(rootView, id);
      if (detailsFragment == null) {
        break missingId;
      }

      FrameLayout mainFrame = (FrameLayout) rootView;

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityDetailBinding((FrameLayout) rootView, detailsFragment, mainFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
