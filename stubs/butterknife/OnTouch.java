// Replacement for library ButterKnife (one package for its 6, 7 and 8 APIs), written from its callers.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Calls the method on touches of one of the views; the method returns whether it consumed the event. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnTouch {
    int[] value() default {-1};
}
