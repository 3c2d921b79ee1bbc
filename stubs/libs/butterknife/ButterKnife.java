/*
 * Stand-in for ButterKnife (com.jakewharton:butterknife). The app's files were generated for two
 * versions whose classes clash on one class path: `X$$ViewBinder implements ButterKnife.ViewBinder`
 * (version 7) and `X_ViewBinding implements Unbinder` (version 8). This class finds whichever
 * binder the target's class (or a superclass) has and runs it.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {
    private static final Map<Object, Unbinder> BOUND = new WeakHashMap<>();

    private ButterKnife() {
    }

    /** Version 7 binders: fill the target's fields from {@code source} through a {@link Finder}. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Where a version 7 binder looks its views up. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return (Activity) source;
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((Dialog) source).getContext();
            }
        };

        protected abstract View findView(Object source, int id);

        public abstract Context getContext(Object source);

        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                String name = getContext(source).getResources().getResourceEntryName(id);
                throw new IllegalStateException("Required view '" + name + "' with ID " + id
                        + " for " + who + " was not found.");
            }
            @SuppressWarnings("unchecked")
            T found = (T) view;
            return found;
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            try {
                return (T) view;
            } catch (ClassCastException e) {
                throw new IllegalStateException("View with ID " + id + " for " + who
                        + " was of the wrong type.", e);
            }
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target, Finder.DIALOG, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, source, Finder.ACTIVITY, source.getWindow().getDecorView());
    }

    /** Version 7: clears the fields that the last bind of {@code target} set. */
    public static void unbind(Object target) {
        Unbinder unbinder;
        synchronized (BOUND) {
            unbinder = BOUND.remove(target);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private static Unbinder bind(Object target, Object source, Finder finder, View sourceView) {
        Unbinder unbinder = Unbinder.EMPTY;
        for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android."); cls = cls.getSuperclass()) {
            Unbinder found = create(cls, target, source, finder, sourceView);
            if (found != null) {
                unbinder = found;
                break;
            }
        }
        synchronized (BOUND) {
            BOUND.put(target, unbinder);
        }
        return unbinder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Unbinder create(Class<?> cls, final Object target, Object source, Finder finder, View sourceView) {
        ClassLoader loader = cls.getClassLoader();
        try {
            Class<?> binding = Class.forName(cls.getName() + "_ViewBinding", true, loader);
            Constructor<?> constructor = binding.getConstructor(cls, View.class);
            return (Unbinder) constructor.newInstance(target, sourceView);
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {
            // no version 8 binder for this class
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unable to bind " + cls.getName(), cause);
        }
        try {
            Class<?> binderClass = Class.forName(cls.getName() + "$$ViewBinder", true, loader);
            final ViewBinder binder = (ViewBinder) binderClass.getDeclaredConstructor().newInstance();
            binder.bind(finder, target, source);
            return new Unbinder() {
                @Override
                public void unbind() {
                    binder.unbind(target);
                }
            };
        } catch (ClassNotFoundException ignored) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind " + cls.getName(), e);
        }
    }
}
