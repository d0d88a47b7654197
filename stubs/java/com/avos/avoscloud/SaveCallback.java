// Stand-in for LeanCloud's SaveCallback: told when a save is done (null: no error).
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
