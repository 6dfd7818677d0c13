/*
 * Stand-in for Saripaar 2.x @Password (com.mobsandgeeks.saripaar), which no repository here serves.
 * Only the attributes and schemes the app uses. The Validator stand-in enforces it: the text needs
 * at least min characters (6 by default), and the scheme's pattern must match all of it.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Password {
    int min() default 6;
    Scheme scheme() default Scheme.ANY;
    int messageResId() default -1;
    String message() default "Kata sandi tidak valid";

    enum Scheme {
        ANY,
        NUMERIC
    }
}
