/*
 * Declares the three accessor pairs that PopupModelRealmProxy implements.
 */
package io.realm;

public interface PopupModelRealmProxyInterface {
    public int b();
    public void a(int value);
    public String o();
    public void n(String value);
    public int n();
    public void b(int value);
}
