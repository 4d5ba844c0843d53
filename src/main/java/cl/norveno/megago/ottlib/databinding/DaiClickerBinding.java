/*
 * Wraps the dai_clicker layout, whose top element is a RelativeLayout with no named children to
 * look up. The inflate overloads create the tree and hand it to bind, which is the only caller of
 * the private constructor.
 */
package cl.norveno.megago.ottlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cl.norveno.megago.ottlib.R;

public final class DaiClickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout daiClickerLayout;

  private DaiClickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout daiClickerLayout) {
    this.rootView = rootView;
    // Both fields refer to one view, because bind passes the same cast root twice.
    this.daiClickerLayout = daiClickerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaiClickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaiClickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout parameters; the addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dai_clicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaiClickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout daiClickerLayout = (RelativeLayout) rootView;

    return new DaiClickerBinding((RelativeLayout) rootView, daiClickerLayout);
  }
}
