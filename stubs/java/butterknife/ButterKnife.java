// Stand-in for ButterKnife's entry class: binds through the 10.x X_ViewBinding class, else the 7.x
// X$$ViewBinder (with its Finder/ViewBinder API and the static unbind), looked up along the target's classes.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** 7.x generated binder: X$$ViewBinder. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** 7.x view lookup on an Activity or a View. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        };

        protected abstract View findView(Object source, int id);

        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                throw new IllegalStateException("Required view with id '" + id + "' for " + who
                        + " was not found. If this view is optional add '@Nullable' annotation.");
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        public <T> T findOptionalView(Object source, int id, String who) {
            return (T) findView(source, id);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    /** 7.x: clears the fields a X$$ViewBinder set. */
    @SuppressWarnings("unchecked")
    public static void unbind(Object target) {
        ViewBinder<Object> binder = findViewBinder(target.getClass());
        if (binder != null) {
            binder.unbind(target);
        }
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(final Object target, Object source, Finder finder, View view) {
        // Binding classes are looked up by reflection on every call, with no cache, unlike
        // ButterKnife, which keeps each class's binding constructor in a map.
        for (Class<?> cls = target.getClass(); isAppClass(cls); cls = cls.getSuperclass()) {
            try {
                Class<?> binding = load(cls, "_ViewBinding");
                if (binding != null) {
                    Constructor<?> c = binding.getConstructor(cls, View.class);
                    return (Unbinder) c.newInstance(target, view);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), e);
            }
        }
        final ViewBinder<Object> binder = findViewBinder(target.getClass());
        if (binder == null) {
            return Unbinder.EMPTY;
        }
        binder.bind(finder, target, source);
        return new Unbinder() {
            @Override
            public void unbind() {
                binder.unbind(target);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static ViewBinder<Object> findViewBinder(Class<?> start) {
        for (Class<?> cls = start; isAppClass(cls); cls = cls.getSuperclass()) {
            Class<?> binder = load(cls, "$$ViewBinder");
            if (binder != null) {
                try {
                    return (ViewBinder<Object>) binder.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Unable to create view binder for " + cls.getName(), e);
                }
            }
        }
        return null;
    }

    private static boolean isAppClass(Class<?> cls) {
        if (cls == null) {
            return false;
        }
        String name = cls.getName();
        return !name.startsWith("android.") && !name.startsWith("androidx.") && !name.startsWith("java.");
    }

    private static Class<?> load(Class<?> cls, String suffix) {
        try {
            return Class.forName(cls.getName() + suffix, true, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
