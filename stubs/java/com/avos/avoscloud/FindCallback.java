// Stand-in for LeanCloud's FindCallback: given the objects a query found (null error: it worked).
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> avObjects, AVException avException);
}
