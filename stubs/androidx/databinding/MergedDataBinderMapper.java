// Stand-in for androidx.databinding's runtime (not served): a mapper that asks each added mapper
// (and, once, each of their dependencies) in turn. A mapper added by its package name is loaded
// when a lookup first misses, if its class is there.
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
    private final List<String> mFeatureBindingMappers = new CopyOnWriteArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    /** Adds the mapper "&lt;featureMapper&gt;.DataBinderMapperImpl", loaded on a lookup's miss. */
    protected void addMapper(String featureMapper) {
        mFeatureBindingMappers.add(featureMapper + ".DataBinderMapperImpl");
    }

    private boolean loadFeatures() {
        boolean found = false;
        for (String name : mFeatureBindingMappers) {
            try {
                Class<?> mapperClass = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                    addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
                    mFeatureBindingMappers.remove(name);
                    found = true;
                }
            } catch (ClassNotFoundException ignored) {
                // not in this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("unable to add feature mapper for " + name, e);
            }
        }
        return found;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding result = findDataBinder(bindingComponent, view, layoutId);
        if (result == null && loadFeatures()) {
            result = findDataBinder(bindingComponent, view, layoutId);
        }
        return result;
    }

    private ViewDataBinding findDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return loadFeatures() ? getLayoutId(tag) : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
