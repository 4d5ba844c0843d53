/*
 * Binds activity_launcher, a ConstraintLayout root with one fragment container under
 * nav_launch_fragment. inflate creates the views and hands them to bind. bind checks that one
 * child and casts the root. If the child is absent, bind throws with the child's resource name.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navLaunchFragment;

  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navLaunchFragment) {
    this.rootView = rootView;
    this.navLaunchFragment = navLaunchFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      // parent is declared nullable, yet calling with attachToParent true and a null parent fails
      // on this line. Pass a parent whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.nav_launch_fragment;
      FragmentContainerView navLaunchFragment = ViewBindings.findChildViewById(rootView, id);
      if (navLaunchFragment == null) {
        break missingId;
      }

      // The cast runs only after the child was found, so a missing child is reported before a
      // wrong root type.
      return new ActivityLauncherBinding((ConstraintLayout) rootView, navLaunchFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
