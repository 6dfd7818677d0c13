/*
 * Declares the getter and setter pairs that OtpCounterModelRealmProxy implements over its four
 * columns.
 */
package io.realm;

public interface OtpCounterModelRealmProxyInterface {
    public String l();
    public void k(String value);
    public long v();
    public void c(long value);
    public int r();
    public void c(int value);
    public String a();
    public void a(String value);
}
