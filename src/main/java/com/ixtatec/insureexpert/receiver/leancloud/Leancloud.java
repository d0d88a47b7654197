/*
 * Sets up the push SDK and keeps the device's installation record tagged with user attributes that
 * pushes can be targeted by. initLeancloud sets up the client and push channels. initInstallation
 * then finds installations already tagged with the same user UUID, blanks their user fields and
 * saves them. Only after that save finishes does it call initToServer to write the attributes onto
 * the current installation. Both steps finish in background callbacks, so initInstallation returns
 * before anything is written.
 */
package com.ixtatec.insureexpert.receiver.leancloud;

import android.content.Context;
import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVMixpushManager;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.ixtatec.insureexpert.activity.MainActivity;
import com.ixtatec.insureexpert.tools.LogUtils;

import java.util.List;

/**
 * Leancloud云平台管理类
 *
 */
public class Leancloud {
    /**
     * 初始化
     * @param context
     */
    public void initLeancloud(Context context){
        // Runs first so that the later SDK calls in this method act on an initialized client.
        AVOSCloud.initialize(context, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");

        // Three vendor push channels are registered with profile names; the second takes no app id
        // or key.
        AVMixpushManager.registerXiaomiPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", "_xiaomi");// 填入你申请到的小米的 appId 和 appKey

        AVMixpushManager.registerHuaweiPush(context, "_huawei");

        AVMixpushManager.registerFlymePush(context, "YOUR_FLYME_APP_ID", "YOUR_FLYME_APP_KEY", "_meizu");// 填入目前申请到的魅族的 appId 和 appKey

        // Saving the current installation makes this device known to the server; the save is not
        // awaited.
        AVInstallation.getCurrentInstallation().saveInBackground();

        PushService.setDefaultPushCallback(context, MainActivity.class);// 设置默认打开的 Activity
    }

    /**
     * 初始化推送消息数据
     * @param uuid 用户UUID
     * @param userLevel  用户等级
     * @param specialty  专业度
     * @param address 地址
     * @param addressCode 地址码
     */
    public void initInstallation(final String uuid, final String userLevel, final String specialty, final String address, final String addressCode){
        // Matching on userUUID finds every installation that still carries this user, so that
        // binding can be cleared before it is written to the current one.
        AVQuery<AVInstallation> query = AVInstallation.getQuery();
        query.whereEqualTo("userUUID", uuid);
        query.findInBackground(new FindCallback<AVInstallation>() {
            @Override
            public void done(List<AVInstallation> avObjectList, AVException avException) {
                // When the list is null or empty, no cleanup happens and the attributes are
                // written straight away.
                if (null != avObjectList && avObjectList.size() > 0){
                    for (AVInstallation avObject : avObjectList){
                        // Fields are set to empty strings rather than removed, so matched records
                        // keep their keys but lose this user's values. All records go to the
                        // server in one batch save below.
                        avObject.put("userUUID", "");
                        avObject.put("userLevel", "");
                        avObject.put("specialty", "");
                        avObject.put("addressCode", "");
                        avObject.put("provence", "");
                        avObject.put("city", "");
                        avObject.put("country", "");
                        avObject.put("promotions", "");
                    }
                    AVObject.saveAllInBackground(avObjectList, new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            // Runs after the batch save whatever e holds. Doing this after the
                            // save, not alongside it, keeps the cleanup from blanking the current
                            // installation after its new values are set, if it was among the
                            // matches.
                            initToServer(uuid, userLevel, specialty, address, addressCode);
                        }
                    });
                }else{
                    initToServer(uuid, userLevel, specialty, address, addressCode);
                }
            }
        });
    }

    private void initToServer(String uuid, String userLevel, String specialty, String address, String addressCode){
        AVInstallation.getCurrentInstallation().put("userUUID", uuid);
        AVInstallation.getCurrentInstallation().put("userLevel", userLevel);
        AVInstallation.getCurrentInstallation().put("specialty", specialty);
        // Writes 无 first so no field stays blank from the cleanup; valid address and code values
        // then overwrite these defaults.
        AVInstallation.getCurrentInstallation().put("provence", "无");
        AVInstallation.getCurrentInstallation().put("city", "无");
        AVInstallation.getCurrentInstallation().put("country", "无");
        AVInstallation.getCurrentInstallation().put("addressCode", "无");
        if (!TextUtils.isEmpty(address)){
            // Only an address of exactly three dash-separated parts is used. "A-B-C" sets
            // province, city and country, while "A-B" or "A-B-C-D" leaves all three at 无.
            String[] addressDetail = address.split("-");
            if (addressDetail != null && addressDetail.length == 3){
                AVInstallation.getCurrentInstallation().put("provence", addressDetail[0]);
                AVInstallation.getCurrentInstallation().put("city", addressDetail[1]);
                AVInstallation.getCurrentInstallation().put("country", addressDetail[2]);
            }
        }
        if (!TextUtils.isEmpty(addressCode)){
            AVInstallation.getCurrentInstallation().put("addressCode", addressCode);
        }
        // Only a successful save is logged; a failed save leaves no record beyond the missing log
        // line.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (null == e){
                    LogUtils.debug("Leancloud initInstallation:" + "installationId:" + AVInstallation.getCurrentInstallation().getInstallationId() + "userUUID:" + AVInstallation.getCurrentInstallation().get("userUUID")
                            + " userLevel:" + AVInstallation.getCurrentInstallation().get("userLevel") + " specialty:" + AVInstallation.getCurrentInstallation().get("specialty")
                            + " provence:" + AVInstallation.getCurrentInstallation().get("provence") + " city:" + AVInstallation.getCurrentInstallation().get("city")
                            + " country:" + AVInstallation.getCurrentInstallation().get("country") + "addressCode:" + AVInstallation.getCurrentInstallation().get("addressCode"));
                }
            }
        });
    }
}
