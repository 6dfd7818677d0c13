/*
 * Stand-in for Saripaar 2.x @ConfirmPassword (com.mobsandgeeks.saripaar), which no repository here
 * serves. The Validator stand-in enforces it: the text must equal the text of the controller's
 * @Password field.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfirmPassword {
    int messageResId() default -1;
    String message() default "Kata sandi tidak sama";
}
