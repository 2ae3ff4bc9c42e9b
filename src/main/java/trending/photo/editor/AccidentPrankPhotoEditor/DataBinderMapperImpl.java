/*
 * Data-binding mapper with no binding layouts of its own, so every lookup here finds nothing.
 * Layout ids come from an empty map, and the empty view-type table makes both getDataBinder
 * methods return null. The only variable id known is 0, named "_all". The library's base adapters
 * mapper is listed as the single dependency.
 */
package trending.photo.editor.AccidentPrankPhotoEditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray emptyViewTypes;
  
  static {
    emptyViewTypes = new SparseIntArray(0);
  }
  
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // emptyViewTypes has no entries, so get returns 0 and the method returns null.
    int localizedLayoutId = emptyViewTypes.get(layoutId);
    if (localizedLayoutId > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both map to 0.
    if (tag == null)
      return 0; 
    Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    return (tmpVal == null) ? 0 : tmpVal.intValue();
  }
  
  @Override
  public final String convertBrIdToString(int id) {
    // Gives null for any id other than 0.
    return BrIds.brIdMap.get(id);
  }
  
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays, and every layout id, give null.
    if (views != null && views.length != 0) {
      int localizedLayoutId = emptyViewTypes.get(layoutId);
      if (localizedLayoutId > 0) {
        if (views[0].getTag() == null)
          throw new RuntimeException("view must have a tag"); 
      } else {
        return null;
      } 
    } 
    return null;
  }
  
  public static final class BrIds {
    public static final SparseArray<String> brIdMap = new SparseArray<String>(1);
    
    static {
      brIdMap.put(0, "_all");
    }
  }
  
  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }
}
