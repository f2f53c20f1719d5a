package app.ui.access;

import com.renlavel.gps.tracker.enums.Authorities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * Should be placed above a field. The view or menu item with the given id is hidden
 * as soon as any of the listed authorities is granted.
 ***/
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AllAuthorities {

    Authorities[] authorities();

    // The id is looked up with findViewById or findItem; if nothing has it, visibility stays
    // unchanged.
    int id() default 0;
}
