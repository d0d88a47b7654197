// Stand-in for NetEase NIM UIKit's UserInfoObservable: the observers of user-profile changes. Profiles
// come from the IM server, which this stand-in lacks, so none changes and the observers are only kept.
package com.netease.nim.uikit.uinfo;

import java.util.ArrayList;
import java.util.List;

public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new ArrayList<>();

    public void registerObserver(UserInfoObserver observer) {
        observers.add(observer);
    }

    public void unregisterObserver(UserInfoObserver observer) {
        observers.remove(observer);
    }

    public interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }
}
