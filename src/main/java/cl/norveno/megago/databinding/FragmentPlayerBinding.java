/*
 * Inflates or binds the fragment_player layout and keeps its ConstraintLayout root and its single
 * player view. As in the other bindings, inflate defers to bind. bind either returns a fully
 * filled instance or throws a NullPointerException naming the pv_player id when that view is
 * absent.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StyledPlayerView pvPlayer;

  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull StyledPlayerView pvPlayer) {
    this.rootView = rootView;
    this.pvPlayer = pvPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only supplies layout
    // params, and addView below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a missing pv_player is the only lookup failure that
      // can reach the throw below.
      id = R.id.pv_player;
      StyledPlayerView pvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pvPlayer == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the bound view's root is not a ConstraintLayout.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, pvPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
