/*
 * Maps layout ids and view tags to data binding classes through static lookup tables, all of them
 * empty here except one name entry. The getDataBinder overloads only check that a view has a tag
 * and otherwise return null, so no binding comes from this mapper itself. collectDependencies adds
 * the AndroidX base adapters mapper so lookups can be handed on to it.
 */
package com.lanberia.common;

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
     * Starts with capacity 0 and no entries. It is final but still mutable, because entries can be
     * added to the SparseIntArray.
     */
    public static final SparseIntArray layoutIdsRequiringTag = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so while the table is empty every layout
        // id takes this branch and gets null.
        if (layoutIdsRequiringTag.get(layoutId) <= 0) {
            return null;
        } else if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null before the table is read, so index 0 is only read
        // when at least one view exists.
        if (view != null && view.length != 0 && layoutIdsRequiringTag.get(layoutId) > 0) {
            if (view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, mapping to "_all". SparseArray.get returns null for any other
        // id.
        String localizedName = BrIdLookup.brNames.get(localId);
        return localizedName;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is read. An unknown tag also falls back to 0 because
        // the map is empty.
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    public abstract static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds = new HashMap(0);
    }

    public abstract static class BrIdLookup {
        /**
         * The static block runs once, when the class is loaded, and puts the only entry: id 0
         * under the name "_all".
         */
        public static final SparseArray<String> brNames = new SparseArray(1);

        static {
            brNames.put(0, "_all");
        }
    }
}
