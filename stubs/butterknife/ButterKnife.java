// Replacement for library ButterKnife (one package for its 6, 7 and 8 APIs), written from its callers.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Binds annotated fields and methods of a target to views. The tree holds generated binders of
 * three generations (X_ViewBinding, X$$ViewBinder, X$$ViewInjector); bind runs the one of the
 * target's class or its superclasses, and binds classes that have none by reflection.
 */
public final class ButterKnife {

    /** Finds views for the generated X$$ViewBinder / X$$ViewInjector classes; the source is a View. */
    public enum Finder {
        VIEW;

        public <T> T findRequiredView(Object source, int id, String who) {
            View view = ((View) source).findViewById(id);
            if (view == null) {
                throw new IllegalStateException("Required view '" + Utils.resourceName((View) source, id)
                        + "' with ID " + id + " for " + who + " was not found.");
            }
            return castView(view, id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            // The cast is checked where the caller assigns the result.
            return (T) view;
        }
    }

    /** Generated X$$ViewBinder classes (ButterKnife 7). */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Generated X$$ViewInjector classes (ButterKnife 6). */
    public interface Injector<T> {
        void inject(Finder finder, T target, Object source);

        void reset(T target);
    }

    private static final Map<Class<?>, Class<?>> BINDERS = new HashMap<>();
    private static final Set<Class<?>> NO_BINDER = new HashSet<>();
    private static final Map<Object, Unbinder> INJECTED = new WeakHashMap<>();

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, source.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, Dialog source) {
        return bind(target, source.getWindow().getDecorView());
    }

    /**
     * The library runs only the nearest generated binder up the class chain and returns an empty
     * unbinder when none exists. This stub also binds, by reflection, each class in the chain that
     * has no binder, and it accepts binders of all three generations.
     */
    public static Unbinder bind(Object target, View source) {
        List<Unbinder> parts = new ArrayList<>();
        Set<Class<?>> covered = new HashSet<>();
        for (Class<?> cls = target.getClass(); cls != null && !isFramework(cls.getName());
                cls = cls.getSuperclass()) {
            Class<?> binder = findBinder(cls);
            if (binder == null) {
                Unbinder u = bindByReflection(cls, target, source);
                if (u != null) {
                    parts.add(u);
                }
            } else if (!covered.contains(binder)) {
                parts.add(runBinder(binder, cls, target, source));
                // A generated binder extends its superclass's binder and binds those fields too.
                for (Class<?> s = binder.getSuperclass(); s != null; s = s.getSuperclass()) {
                    covered.add(s);
                }
            }
        }
        // This unbinder empties its list, so a second unbind does nothing, whereas the library's
        // generated binding throws IllegalStateException when it is unbound twice.
        return () -> {
            for (Unbinder u : parts) {
                u.unbind();
            }
            parts.clear();
        };
    }

    /** ButterKnife 6 name for bind; reset undoes it. */
    public static Unbinder inject(Object target, View source) {
        Unbinder unbinder = bind(target, source);
        synchronized (INJECTED) {
            INJECTED.put(target, unbinder);
        }
        return unbinder;
    }

    /**
     * Only targets passed to inject are found here, so a target bound through bind is left
     * untouched. The library's reset instead looks up the injector of the target's class.
     */
    public static void reset(Object target) {
        Unbinder unbinder;
        synchronized (INJECTED) {
            unbinder = INJECTED.remove(target);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }

    private static boolean isFramework(String name) {
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")
                || name.startsWith("javax.") || name.startsWith("kotlin.");
    }

    private static synchronized Class<?> findBinder(Class<?> cls) {
        Class<?> binder = BINDERS.get(cls);
        if (binder != null || NO_BINDER.contains(cls)) {
            return binder;
        }
        ClassLoader loader = cls.getClassLoader();
        for (String suffix : new String[] {"_ViewBinding", "$$ViewBinder", "$$ViewInjector"}) {
            try {
                binder = Class.forName(cls.getName() + suffix, true, loader);
                BINDERS.put(cls, binder);
                return binder;
            } catch (ClassNotFoundException ignored) {
                // try the next generation
            }
        }
        NO_BINDER.add(cls);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Unbinder runBinder(Class<?> binder, Class<?> cls, Object target, View source) {
        try {
            if (Unbinder.class.isAssignableFrom(binder)) {
                Constructor<?> ctor = binder.getDeclaredConstructor(cls, View.class);
                ctor.setAccessible(true);
                return (Unbinder) ctor.newInstance(target, source);
            }
            Constructor<?> ctor = binder.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object instance = ctor.newInstance();
            if (instance instanceof ViewBinder) {
                ViewBinder<Object> viewBinder = (ViewBinder<Object>) instance;
                viewBinder.bind(Finder.VIEW, target, source);
                return () -> viewBinder.unbind(target);
            }
            Injector<Object> injector = (Injector<Object>) instance;
            injector.inject(Finder.VIEW, target, source);
            return () -> injector.reset(target);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to find binding constructor for " + binder.getName(), e);
        }
    }

    /** Binds the fields and listener methods that cls itself declares; null when it has none. */
    private static Unbinder bindByReflection(Class<?> cls, Object target, View source) {
        List<Field> fields = new ArrayList<>();
        List<View> clickViews = new ArrayList<>();
        List<View> longClickViews = new ArrayList<>();
        List<View> touchViews = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            int id;
            if (field.isAnnotationPresent(BindView.class)) {
                id = field.getAnnotation(BindView.class).value();
            } else if (field.isAnnotationPresent(Bind.class)) {
                id = field.getAnnotation(Bind.class).value()[0];
            } else if (field.isAnnotationPresent(InjectView.class)) {
                id = field.getAnnotation(InjectView.class).value();
            } else {
                continue;
            }
            String who = "field '" + field.getName() + "'";
            View view = source.findViewById(id);
            if (view == null && isNullable(field.getAnnotations())) {
                continue;
            }
            view = Utils.findRequiredView(source, id, who);
            field.setAccessible(true);
            try {
                field.set(target, Utils.castView(view, id, who, field.getType()));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            fields.add(field);
        }
        for (Method method : cls.getDeclaredMethods()) {
            OnClick onClick = method.getAnnotation(OnClick.class);
            OnLongClick onLongClick = method.getAnnotation(OnLongClick.class);
            OnTouch onTouch = method.getAnnotation(OnTouch.class);
            if (onClick == null && onLongClick == null && onTouch == null) {
                continue;
            }
            method.setAccessible(true);
            String who = "method '" + method.getName() + "'";
            if (onClick != null) {
                for (int id : onClick.value()) {
                    View view = id == -1 ? source : Utils.findRequiredView(source, id, who);
                    view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            call(method, target, v);
                        }
                    });
                    clickViews.add(view);
                }
            }
            if (onLongClick != null) {
                for (int id : onLongClick.value()) {
                    View view = id == -1 ? source : Utils.findRequiredView(source, id, who);
                    view.setOnLongClickListener(v -> Boolean.TRUE.equals(call(method, target, v)));
                    longClickViews.add(view);
                }
            }
            if (onTouch != null) {
                for (int id : onTouch.value()) {
                    View view = id == -1 ? source : Utils.findRequiredView(source, id, who);
                    view.setOnTouchListener((v, event) -> Boolean.TRUE.equals(call(method, target, v, event)));
                    touchViews.add(view);
                }
            }
        }
        if (fields.isEmpty() && clickViews.isEmpty() && longClickViews.isEmpty() && touchViews.isEmpty()) {
            return null;
        }
        return () -> {
            for (Field field : fields) {
                try {
                    field.set(target, null);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            for (View view : clickViews) {
                view.setOnClickListener(null);
            }
            for (View view : longClickViews) {
                view.setOnLongClickListener(null);
            }
            for (View view : touchViews) {
                view.setOnTouchListener(null);
            }
        };
    }

    private static boolean isNullable(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a.annotationType().getSimpleName().equals("Nullable")) {
                return true;
            }
        }
        return false;
    }

    /** Calls a listener method with as many of the listener's arguments as it takes. */
    private static Object call(Method method, Object target, Object... args) {
        Class<?>[] types = method.getParameterTypes();
        Object[] pass = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Arguments are matched by position, so a touch method that takes only the MotionEvent
            // fails here with IllegalStateException. The library's processor matches listener
            // arguments to method parameters by type.
            pass[i] = Utils.castParam(args[i], "listener", i, method.getName(), i, types[i]);
        }
        try {
            return method.invoke(target, pass);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
