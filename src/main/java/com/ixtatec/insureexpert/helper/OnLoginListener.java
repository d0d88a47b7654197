/*
 * Receives an app id and open id after a successful login.
 */
package com.ixtatec.insureexpert.helper;

public interface OnLoginListener {
    void onLogin(String appId, String openId);
}
