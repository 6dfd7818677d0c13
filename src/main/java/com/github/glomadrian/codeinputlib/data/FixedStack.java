package com.github.glomadrian.codeinputlib.data;

import java.util.Stack;

/**
 * Stack that caps its size at maxSize; with the default of 0 every push is dropped until
 * setMaxSize is called.
 */
public class FixedStack<T> extends Stack<T> {

  int maxSize = 0;

  public void setMaxSize(int maxSize) {
    this.maxSize = maxSize;
  }

  /**
   * Pushes beyond the cap are ignored silently, and the caller gets its object back either way, so
   * the return value can't tell a kept push from a dropped one.
   */
  @Override
  public T push(T object) {
    // once the stack holds maxSize items, the object is returned without being pushed
    return maxSize > this.size() ? super.push(object) : object;
  }

}
