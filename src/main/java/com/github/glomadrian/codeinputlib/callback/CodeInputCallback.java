/*
 * Callback contract with two overloads of a, each taking the fragment and either one character or
 * a whole string.
 */
package com.github.glomadrian.codeinputlib.callback;

public interface CodeInputCallback<T> {

  void a(T fragment, Character character);

  void a(T fragment, String text);

}
