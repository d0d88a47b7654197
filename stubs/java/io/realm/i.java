// Stand-in for the accessor interface that Realm generates for KeyValueBeen (called i in the app):
// a()/a(String) read and write the key, b()/b(String) the value.
package io.realm;

public interface i {
    String a();

    void a(String key);

    String b();

    void b(String value);
}
