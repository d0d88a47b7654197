// Stand-in for the accessor interface that Realm generates for Keyword (called k in the app):
// a()/a(String) read and write the keyword, b()/a(long) its time.
package io.realm;

public interface k {
    String a();

    void a(long time);

    void a(String keyword);

    long b();
}
