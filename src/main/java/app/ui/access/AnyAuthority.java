package app.ui.access;

import com.renlavel.gps.tracker.enums.Authorities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * Should be placed above a field. The view or menu item with the given id stays visible
 * only when every listed authority is granted; a granted "_NO_" authority hides it.
 ***/
@Retention(RetentionPolicy.RUNTIME)
public @interface AnyAuthority {

    /**
     * Each entry is compared with the granted set by its toString() value.
     */
    Authorities[] authorities();

    /**
     * The id is looked up under the scanned view or menu; if nothing has it, visibility stays
     * unchanged.
     */
    int id() default 0;
}
