// Replacement for library ButterKnife (one package for its 6, 7 and 8 APIs), written from its callers.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Binds a field to the view with the given id (ButterKnife 7 style). Kept at run time so classes without a generated binder are bound by reflection. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
