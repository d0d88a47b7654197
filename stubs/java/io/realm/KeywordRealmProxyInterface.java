// Stand-in for the accessor interface that Realm generates for Keyword: the model reads and
// writes its keyword and time through these methods.
package io.realm;

public interface KeywordRealmProxyInterface {
    String realmGet$keyword();

    void realmSet$time(long time);

    void realmSet$keyword(String keyword);

    long realmGet$time();
}
