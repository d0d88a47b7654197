// Stand-in for the QQ SDK's IUiListener (called b in the app): told how a QQ call ended:
// a(Object) done with its answer, a(d) failed, a() cancelled.
package com.tencent.tauth;

public interface b {
    void a(Object response);

    void a(d error);

    void a();
}
