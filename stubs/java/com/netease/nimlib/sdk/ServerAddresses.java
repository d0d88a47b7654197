// Stand-in for the NetEase NIM SDK's ServerAddresses: a private deployment's server addresses. The app
// never fills one (its configs return null), so it holds nothing; there is no server in this stand-in.
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
