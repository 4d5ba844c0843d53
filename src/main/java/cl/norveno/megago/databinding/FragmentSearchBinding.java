/*
 * Inflates or binds the fragment_search layout and exposes its ConstraintLayout root, the search
 * input, the results grid, and a nested binding for the included loading layout. Both inflate
 * overloads end in bind. bind stops at the first child it cannot find and throws a
 * NullPointerException naming that id, so a returned instance always holds all three children.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.SearchEditText;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchEditText etSearch;

  /**
   * A nested binding built from the included is_loading view, not a view reference.
   */
  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final VerticalGridView vgvSearch;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchEditText etSearch, @NonNull LayoutIsLoadingBinding isLoading,
      @NonNull VerticalGridView vgvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.isLoading = isLoading;
    this.vgvSearch = vgvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params apply without adding the
    // root. Adding happens only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search field is checked first, so if it and vgv_search were both missing, the message
      // would name et_search.
      id = R.id.et_search;
      SearchEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.is_loading;
      View isLoading = ViewBindings.findChildViewById(rootView, id);
      if (isLoading == null) {
        break missingId;
      }
      // Wraps the found include so the loading layout's views are reached through isLoading. This
      // runs only once the include is known to exist.
      LayoutIsLoadingBinding binding_isLoading = LayoutIsLoadingBinding.bind(isLoading);

      id = R.id.vgv_search;
      VerticalGridView vgvSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgvSearch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown.
      return new FragmentSearchBinding((ConstraintLayout) rootView, etSearch, binding_isLoading,
          vgvSearch);
    }
    // id still holds the last lookup's id, and getResourceName renders it as its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
