/*
 * Maps layout resource ids to generated data-binding classes for this module. A layout id is first
 * translated to a local constant through INTERNAL_LAYOUT_ID_LOOKUP, and only
 * item_continue_watching is registered, so getDataBinder builds ItemContinueWatchingBindingImpl
 * for that layout and returns null for any other. The inner lookup tables answer the reverse
 * questions, tag to layout id and BR id to name. collectDependencies adds the base adapters mapper
 * and the ottlib mapper so layouts from those modules are resolved too.
 */
package cl.norveno.megago;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cl.norveno.megago.databinding.ItemContinueWatchingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMCONTINUEWATCHING = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_continue_watching, LAYOUT_ITEMCONTINUEWATCHING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, which is why the check is greater than zero
    // and the local constant starts at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_ITEMCONTINUEWATCHING) {
        // The root view's tag must equal the generated tag string exactly; any other tag throws
        // instead of binding the wrong layout.
        if (!"layout/item_continue_watching_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_continue_watching is invalid. Received: " + tag);
        }
        return new ItemContinueWatchingBindingImpl(component, view);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a multi-view layout only the first view's tag is checked, and null is returned for every
    // layout id.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag maps to 0, meaning no layout.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cl.norveno.megago.ottlib.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_continue_watching_0", R.layout.item_continue_watching);
    }
  }
}
