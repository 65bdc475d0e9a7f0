// Stand-in for androidx.databinding.MergedDataBinderMapper, for this build (the databinding runtime is not served).
// Asks each module's mapper in turn. Mappers given by class name are loaded when a lookup first
// needs them, so a module whose classes are absent is simply left out.
package androidx.databinding;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MergedDataBinderMapper extends DataBinderMapper {

    private static final String TAG = "MergedDataBinderMapper";

    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();

    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    private final List<String> mMapperNames = new ArrayList<>();

    /** Adds mapper and, once each, the mappers it depends on. */
    public void addMapper(DataBinderMapper mapper) {
        synchronized (this) {
            if (!mExistingMappers.add(mapper.getClass())) {
                return;
            }
            mMappers.add(mapper);
        }
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    /** Adds the mapper class named className, loaded on the first lookup. */
    protected synchronized void addMapper(String className) {
        mMapperNames.add(className);
    }

    /** Loads the mappers still known only by name; returns true when one was added. */
    private boolean loadMappersByName() {
        List<String> names;
        synchronized (this) {
            if (mMapperNames.isEmpty()) {
                return false;
            }
            names = new ArrayList<>(mMapperNames);
            mMapperNames.clear();
        }
        boolean added = false;
        for (String name : names) {
            try {
                Class<?> mapperClass = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                    addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
                    added = true;
                }
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "No data binding mapper " + name);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Cannot create data binding mapper " + name, e);
            }
        }
        return added;
    }

    private synchronized List<DataBinderMapper> mappers() {
        return new ArrayList<>(mMappers);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        do {
            for (DataBinderMapper mapper : mappers()) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
        } while (loadMappersByName());
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        do {
            for (DataBinderMapper mapper : mappers()) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
        } while (loadMappersByName());
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        do {
            for (DataBinderMapper mapper : mappers()) {
                int layoutId = mapper.getLayoutId(tag);
                if (layoutId != 0) {
                    return layoutId;
                }
            }
        } while (loadMappersByName());
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        do {
            for (DataBinderMapper mapper : mappers()) {
                String name = mapper.convertBrIdToString(id);
                if (name != null) {
                    return name;
                }
            }
        } while (loadMappersByName());
        return null;
    }
}
