// Stand-in for the accessor interface that Realm generates for TestBeen: the model reads and
// writes its id and name through these methods.
package io.realm;

public interface TestBeenRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int id);

    void realmSet$name(String name);

    String realmGet$name();
}
