package com.ixtatec.insureexpert.im.config;

import com.ixtatec.insureexpert.helper.NotifySettings;

/**
 * SDKOptions 之外的额外配置，在 NIMClient.init 之后提供给 SDK。
 */
public class ExtraOptions {

    /**
     * Hands the app's own ring and vibrate settings (NotifySettings, both off until the user turns
     * them on) to the SDK's status bar config, so a fresh start follows the same switches the
     * notify settings screen shows.
     */
    public static void provide() {
        new NotifySettings().applyConfig();
    }
}
