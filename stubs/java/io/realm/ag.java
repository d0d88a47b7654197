// Stand-in for the accessor interface that Realm generates for TestBeen (called ag in the app):
// a()/a(int) read and write the id, b()/a(String) the name.
package io.realm;

public interface ag {
    int a();

    void a(int id);

    void a(String name);

    String b();
}
