/*
 * Shows or hides views and menu items based on the authority names stored in PrefUtils and the
 * AllAuthorities and AnyAuthority annotations on a target's fields. Companion creates a fresh
 * controller for each call. The scan method loads the authority set into allowedAuthorities first,
 * and the check methods read it afterwards, so the checks depend on that load. Each annotated
 * field supplies an id that is looked up in the view root or menu, and that element's visibility
 * is set from the matching check.
 */
package app.ui.access;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.lang.reflect.Field;
import java.util.Set;

import kotlin.text.StringsKt;

public final class VisibilityController {
    public static final Companion companion = new Companion();
    /**
     * Granted authority names, compared with the toString of each Authorities value; null until a
     * scan loads it.
     */
    private Set allowedAuthorities;

    public static final class Companion {
        public final void applyToActivity(Activity target, View view, Menu menu) {
            VisibilityController controller = new VisibilityController();
            // When both a view and a menu are given, no branch matches and nothing changes.
            if (view == null && menu == null) {
                // Neither a view nor a menu given: use the whole window of the activity
                view = target.getWindow().getDecorView();
                controller.applyToViewTree(target, view);
            } else if (menu != null && view == null) {
                controller.applyToMenuItems(target, menu);
            } else if (view != null && menu == null) {
                controller.applyToViewTree(target, view);
            }
        }

        public final void applyToView(Object target, View view) {
            VisibilityController controller = new VisibilityController();
            controller.applyToViewTree(target, view);
        }

        private Companion() {
        }
    }

    // Visible only if no "_NO_" authority is granted and every other authority is granted
    private final boolean checkAnyAuthority(AnyAuthority anyAuthority) {
        for (Authorities permission : anyAuthority.authorities()) {
            String authority = permission.toString();
            if (StringsKt.contains(authority, "_NO_", false)) {
                Set set = this.allowedAuthorities;
                // Example: with allowed {A, X_NO_Y}, the list [A, X_NO_Y] fails at X_NO_Y and the
                // item is hidden, while [A] alone passes.
                if (set != null ? set.contains(authority) : false) {
                    return false;
                }
                continue;
            }
            Set set2 = this.allowedAuthorities;
            // A null set counts as granted here, but both callers return before any check when the
            // set is null.
            if (set2 != null ? !set2.contains(authority) : false) {
                return false;
            }
        }
        return true;
    }

    // Visible only if none of the authorities is granted
    private final boolean checkAllAuthorities(AllAuthorities allAuthorities) {
        // An empty authorities array returns true, so the element stays visible.
        for (Authorities permission : allAuthorities.authorities()) {
            String authority = permission.toString();
            Set set = this.allowedAuthorities;
            boolean z = false;
            if (set != null && set.contains(authority)) {
                z = true;
            }
            if (z) {
                return false;
            }
        }
        return true;
    }

    private final void applyToMenuItems(Object target, Menu menu) {
        Class clss = target.getClass();
        Set<String> authorities = PrefUtils.Companion.getAuthorities();
        this.allowedAuthorities = authorities;
        // Without stored authorities the scan stops and no visibility changes.
        if (authorities == null) {
            return;
        }
        // getDeclaredFields covers only fields declared by the target's own class, not inherited
        // ones.
        Field[] f = clss.getDeclaredFields();
        for (Field field : f) {
            AllAuthorities allAuthorities = (AllAuthorities) field.getAnnotation(AllAuthorities.class);
            AnyAuthority anyAuthority = (AnyAuthority) field.getAnnotation(AnyAuthority.class);
            if (allAuthorities != null) {
                boolean visible = checkAllAuthorities(allAuthorities);
                // An id left at its default of 0 is still looked up; a missing item is then
                // skipped by setItemVisible.
                MenuItem mnu = menu.findItem(allAuthorities.id());
                setItemVisible(mnu, visible);
            }
            // A field with both annotations applies both checks in turn, so the AnyAuthority
            // result wins when both name the same id.
            if (anyAuthority != null) {
                boolean visible2 = checkAnyAuthority(anyAuthority);
                MenuItem menuItem = menu.findItem(anyAuthority.id());
                setItemVisible(menuItem, visible2);
            }
        }
    }

    private final void setItemVisible(MenuItem mnu, boolean visible) {
        // Both null checks return, so a missing item is ignored whatever visible is.
        if (mnu == null && visible) {
            return;
        }
        if (mnu == null) {
            return;
        }
        mnu.setVisible(visible);
    }

    private final void setViewVisible(View v, boolean visible) {
        if (v == null && visible) {
            return;
        }
        if (v == null) {
            return;
        }
        // Hidden views also give up their layout space.
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private final void applyToViewTree(Object target, View viewRoot) {
        Class clss = target.getClass();
        Set<String> authorities = PrefUtils.Companion.getAuthorities();
        this.allowedAuthorities = authorities;
        if (authorities == null) {
            return;
        }
        Field[] f = clss.getDeclaredFields();
        for (Field field : f) {
            AllAuthorities allAuthorities = (AllAuthorities) field.getAnnotation(AllAuthorities.class);
            AnyAuthority anyAuthority = (AnyAuthority) field.getAnnotation(AnyAuthority.class);
            if (allAuthorities != null) {
                boolean visible = checkAllAuthorities(allAuthorities);
                // findViewById searches the tree below viewRoot, including viewRoot itself.
                View v = viewRoot.findViewById(allAuthorities.id());
                setViewVisible(v, visible);
            }
            if (anyAuthority != null) {
                boolean visible2 = checkAnyAuthority(anyAuthority);
                View view = viewRoot.findViewById(anyAuthority.id());
                setViewVisible(view, visible2);
            }
        }
    }
}
