// Replacement for library ButterKnife (one package for its 6, 7 and 8 APIs), written from its callers.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

/** Lookups and casts used by the generated *_ViewBinding classes. */
public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        // Unlike the library, this message leaves out the hint to add '@Nullable' or '@Optional'
        // when the view is optional.
        throw new IllegalStateException("Required view '" + resourceName(source, id) + "' with ID " + id
                + " for " + who + " was not found.");
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + resourceName(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type.", e);
        }
    }

    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos, Class<T> cls) {
        try {
            return cls.cast(value);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Parameter #" + (fromPos + 1) + " of method '" + from
                    + "' was of the wrong type for parameter #" + (toPos + 1) + " of method '" + to + "'.", e);
        }
    }

    /** The id's entry name for error messages, or the number when it has none. */
    public static String resourceName(View view, int id) {
        if (view == null || view.isInEditMode()) {
            return String.valueOf(id);
        }
        try {
            return view.getContext().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
