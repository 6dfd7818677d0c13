/*
 * Declares the five getters and five setters that the proxy implements over its string columns.
 */
package io.realm;

public interface ContractNumberModelRealmProxyInterface {
    String h();

    String i();

    String j();

    String f();

    String a();

    void p(String str);

    void l(String str);

    void r(String str);

    void b(String str);

    void a(String str);
}
