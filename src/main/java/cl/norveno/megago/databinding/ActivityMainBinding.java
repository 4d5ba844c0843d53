/*
 * Binds activity_main, a ConstraintLayout root holding a NavigationSlideView and a fragment
 * container. bind looks the two children up in a fixed order, nav_main then nav_main_fragment. It
 * stops at the first absent one, so the error names only that id. inflate builds the tree from the
 * layout and always ends in bind, so both entry points run the same checks.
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

import com.tanasi.navigation.widget.NavigationSlideView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationSlideView navMain;

  @NonNull
  public final FragmentContainerView navMainFragment;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationSlideView navMain, @NonNull FragmentContainerView navMainFragment) {
    this.rootView = rootView;
    this.navMain = navMain;
    this.navMainFragment = navMainFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches here, it returns the layout's own root rather than
    // parent. bind needs that root in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.nav_main;
      NavigationSlideView navMain = ViewBindings.findChildViewById(rootView, id);
      if (navMain == null) {
        break missingId;
      }

      // This line is reached only after nav_main was found. id is overwritten here, so the error
      // below names the lookup that failed.
      id = R.id.nav_main_fragment;
      FragmentContainerView navMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (navMainFragment == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, navMain, navMainFragment);
    }
    // Example message: "Missing required view with ID: cl.norveno.megago:id/nav_main_fragment",
    // since getResourceName gives package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
