/*
 * Stand-in for Saripaar 2.x @NotEmpty (com.mobsandgeeks.saripaar), which no repository here serves.
 * Only the attributes the app sets. The Validator stand-in enforces it: the view's text must not be empty.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotEmpty {
    int messageResId() default -1;
    String message() default "Wajib diisi";
}
