package bc;

import jc.b_2;

public abstract class a_2 {
    // A component is returned as is; a holder is unwrapped to the component it holds.
    public static Object a(Object anyObject, Class componentClass) {
        if (anyObject instanceof jc.a_2) {
            return componentClass.cast(anyObject);
        }
        if (anyObject instanceof b_2) {
            // Nested holders are unwrapped one after another until a component is reached.
            return a(((b_2) anyObject).q(), componentClass);
        }
        // Null input throws NullPointerException here, from getClass.
        throw new IllegalStateException(
                String.format("Given component holder %s does not implement %s or %s", anyObject.getClass(), jc.a_2.class, b_2.class));
    }
}
