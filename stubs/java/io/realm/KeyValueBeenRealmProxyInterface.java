// Stand-in for the accessor interface that Realm generates for KeyValueBeen: the model reads and
// writes its key and value through these methods.
package io.realm;

public interface KeyValueBeenRealmProxyInterface {
    String realmGet$key();

    void realmSet$key(String key);

    String realmGet$value();

    void realmSet$value(String value);
}
