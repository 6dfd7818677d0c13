/*
 * Stand-in for Saripaar 2.x Validator (com.mobsandgeeks.saripaar), which no repository here serves.
 * A small working validator. It reads the controller's view fields that carry @NotEmpty, @Password
 * or @ConfirmPassword: fields declared in the controller's own class first, then those of its
 * superclasses. It checks each view's text (TextView/EditText) and skips disabled views and views
 * that are not shown, as the library does. It then reports either success or the errors, in field
 * order, synchronously.
 */
package com.mobsandgeeks.saripaar;

import android.view.View;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields that carry none of these three annotations are skipped, even when they hold other
 * Saripaar rules.
 */
public class Validator {

    private final Object controller;
    private ValidationListener validationListener;

    public Validator(Object controller) {
        this.controller = controller;
    }

    public void setValidationListener(ValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    public void validate() {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = controller.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType()) && (field.isAnnotationPresent(NotEmpty.class)
                        || field.isAnnotationPresent(Password.class) || field.isAnnotationPresent(ConfirmPassword.class))) {
                    fields.add(field);
                }
            }
        }
        TextView passwordView = null;
        for (Field field : fields) {
            if (passwordView == null && field.isAnnotationPresent(Password.class)) {
                passwordView = (TextView) viewOf(field);
            }
        }

        List<ValidationError> errors = new ArrayList<>();
        for (Field field : fields) {
            TextView view = (TextView) viewOf(field);
            if (!view.isEnabled() || !view.isShown()) {
                continue;
            }
            String text = view.getText().toString();
            List<Annotation> failed = new ArrayList<>();
            for (Annotation rule : field.getAnnotations()) {
                if (rule instanceof NotEmpty && text.isEmpty()) {
                    failed.add(rule);
                } else if (rule instanceof Password && (text.length() < ((Password) rule).min()
                        || !text.matches(((Password) rule).scheme() == Password.Scheme.NUMERIC ? "\\d+" : ".+"))) {
                    failed.add(rule);
                } else if (rule instanceof ConfirmPassword) {
                    if (passwordView == null) {
                        throw new IllegalStateException("@ConfirmPassword needs a field annotated with @Password");
                    }
                    if (!text.equals(passwordView.getText().toString())) {
                        failed.add(rule);
                    }
                }
            }
            if (!failed.isEmpty()) {
                errors.add(new ValidationError(view, failed));
            }
        }

        // With no listener set, this throws a NullPointerException, whereas Saripaar throws
        // IllegalStateException asking for a listener first.
        if (errors.isEmpty()) {
            validationListener.onValidationSucceeded();
        } else {
            validationListener.onValidationFailed(errors);
        }
    }

    private View viewOf(Field field) {
        try {
            field.setAccessible(true);
            View view = (View) field.get(controller);
            if (view == null) {
                throw new IllegalStateException("'" + field.getType().getSimpleName() + " " + field.getName() + "' is null.");
            }
            return view;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface ValidationListener {
        void onValidationSucceeded();

        void onValidationFailed(List<ValidationError> errors);
    }
}
