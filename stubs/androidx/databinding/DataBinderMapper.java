// Stand-in for androidx.databinding's runtime (not served): the layout-to-binding mapper that the
// generated DataBinderMapperImpl classes extend.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag "layout/&lt;name&gt;_0", 0 when this mapper does not know it. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Other mappers this one needs (library modules). */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
