/*
 * Connects this module's 11 data-binding layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into a local number from 1 to 11 through layoutIds. It then checks
 * the view's tag against the one expected string before building the binding. The nested tables
 * run the other way, from tag strings back to layout ids and from variable ids to names. Unknown
 * layouts yield null or 0, which leaves them to the three mappers returned by collectDependencies.
 */
package ai.brireno.medialabads2;

import ai.brireno.medialabads2.databinding.ActivityAssemblyDebugBindingImpl;
import ai.brireno.medialabads2.databinding.AssemblyEnvLayoutBindingImpl;
import ai.brireno.medialabads2.databinding.AssemblyEnvViewBindingImpl;
import ai.brireno.medialabads2.databinding.AssemblyOptionsLayoutBindingImpl;
import ai.brireno.medialabads2.databinding.AssemblyOptionsViewBindingImpl;
import ai.brireno.medialabads2.databinding.ControllerEventsItemLayoutBindingImpl;
import ai.brireno.medialabads2.databinding.ControllerEventsViewBindingImpl;
import ai.brireno.medialabads2.databinding.DefaultToolbarBindingImpl;
import ai.brireno.medialabads2.databinding.FragmentAssemblyDebugBindingImpl;
import ai.brireno.medialabads2.databinding.PiiDataItemLayoutBindingImpl;
import ai.brireno.medialabads2.databinding.ThirdPartyOptionsLayoutBindingImpl;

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

  /**
   * SparseIntArray.get returns 0 for a missing key, so local numbers start at 1 and 0 means the
   * layout isn't one of this module's. Example: ResourceIds.layout.default_toolbar maps to 8,
   * which selects case 8 below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    // Each number here must equal the switch case that handles the same layout; a mismatch sends
    // the layout to a case whose tag check then throws.
    layoutIds.put(ResourceIds.layout.activity_assembly_debug, 1);
    layoutIds.put(ResourceIds.layout.assembly_env_layout, 2);
    layoutIds.put(ResourceIds.layout.assembly_env_view, 3);
    layoutIds.put(ResourceIds.layout.assembly_options_layout, 4);
    layoutIds.put(ResourceIds.layout.assembly_options_view, 5);
    layoutIds.put(ResourceIds.layout.controller_events_item_layout, 6);
    layoutIds.put(ResourceIds.layout.controller_events_view, 7);
    layoutIds.put(ResourceIds.layout.default_toolbar, 8);
    layoutIds.put(ResourceIds.layout.fragment_assembly_debug, 9);
    layoutIds.put(ResourceIds.layout.pii_data_item_layout, 10);
    layoutIds.put(ResourceIds.layout.third_party_options_layout, 11);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A layout from outside this module skips the switch and reaches the final return null, so the
    // runtime can ask another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated through data binding carries its layout tag, so a missing tag is reported
      // at once instead of building a binding for an unknown view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1:{
          // Each case accepts exactly one tag, ending in _0; any other value, such as a tag from
          // another layout, throws IllegalArgumentException that names the received tag.
          if ("layout/activity_assembly_debug_0".equals(tag)) {
            return new ActivityAssemblyDebugBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_assembly_debug is invalid. Received: " + tag);
        }
        case  2:{
          if ("layout/assembly_env_layout_0".equals(tag)) {
            return new AssemblyEnvLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assembly_env_layout is invalid. Received: " + tag);
        }
        case  3:{
          if ("layout/assembly_env_view_0".equals(tag)) {
            return new AssemblyEnvViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assembly_env_view is invalid. Received: " + tag);
        }
        case  4:{
          if ("layout/assembly_options_layout_0".equals(tag)) {
            return new AssemblyOptionsLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assembly_options_layout is invalid. Received: " + tag);
        }
        case  5:{
          if ("layout/assembly_options_view_0".equals(tag)) {
            return new AssemblyOptionsViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assembly_options_view is invalid. Received: " + tag);
        }
        case  6:{
          if ("layout/controller_events_item_layout_0".equals(tag)) {
            return new ControllerEventsItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for controller_events_item_layout is invalid. Received: " + tag);
        }
        case  7:{
          if ("layout/controller_events_view_0".equals(tag)) {
            return new ControllerEventsViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for controller_events_view is invalid. Received: " + tag);
        }
        case  8:{
          if ("layout/default_toolbar_0".equals(tag)) {
            return new DefaultToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for default_toolbar is invalid. Received: " + tag);
        }
        case  9:{
          if ("layout/fragment_assembly_debug_0".equals(tag)) {
            return new FragmentAssemblyDebugBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assembly_debug is invalid. Received: " + tag);
        }
        case  10:{
          if ("layout/pii_data_item_layout_0".equals(tag)) {
            return new PiiDataItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pii_data_item_layout is invalid. Received: " + tag);
        }
        case  11:{
          if ("layout/third_party_options_layout_0".equals(tag)) {
            return new ThirdPartyOptionsLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for third_party_options_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * The multi-root path never returns a binding. It returns null for a null or empty array and for
   * every layout, and it throws only when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: returns the layout resource id for a tag string, or 0 for null or
   * for any tag not in the table. Example: layout/pii_data_item_layout_0 gives
   * ResourceIds.layout.pii_data_item_layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get yields null for an id with no entry, so only 0 and 1 produce names, _all and
   * obj; any other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the base-adapters mapper and two module mappers; the initial capacity of 3 matches the
   * three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brireno.core.DataBinderMapperImpl());
    result.add(new com.brireno.dynamic.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors the constants in BR; a variable added there without its id and name here makes
   * convertBrIdToString return null for it.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "obj");
    }
  }

  /**
   * Inverse of the tag strings in getDataBinder. A new layout needs an entry in layoutIds, a
   * switch case and a line here, or getLayoutId returns 0 for its tag.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_assembly_debug_0", ResourceIds.layout.activity_assembly_debug);
      sKeys.put("layout/assembly_env_layout_0", ResourceIds.layout.assembly_env_layout);
      sKeys.put("layout/assembly_env_view_0", ResourceIds.layout.assembly_env_view);
      sKeys.put("layout/assembly_options_layout_0", ResourceIds.layout.assembly_options_layout);
      sKeys.put("layout/assembly_options_view_0", ResourceIds.layout.assembly_options_view);
      sKeys.put("layout/controller_events_item_layout_0", ResourceIds.layout.controller_events_item_layout);
      sKeys.put("layout/controller_events_view_0", ResourceIds.layout.controller_events_view);
      sKeys.put("layout/default_toolbar_0", ResourceIds.layout.default_toolbar);
      sKeys.put("layout/fragment_assembly_debug_0", ResourceIds.layout.fragment_assembly_debug);
      sKeys.put("layout/pii_data_item_layout_0", ResourceIds.layout.pii_data_item_layout);
      sKeys.put("layout/third_party_options_layout_0", ResourceIds.layout.third_party_options_layout);
    }
  }
}
