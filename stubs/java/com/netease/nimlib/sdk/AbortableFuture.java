// Stand-in for the NetEase NIM SDK's AbortableFuture: the InvocationFuture that a login hands back.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
