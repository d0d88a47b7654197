/*
 * Static entry points for the app's server. Two kinds of member live here: string builders that
 * return web page addresses for sharing or display, and request methods. Each request method packs
 * its arguments into a HashMap under the server's field names and hands it to HttpRequestHelper,
 * as a GET query (getAsync), a multipart form (postMultipartAsync) or a JSON body (postJsonAsync).
 * It then returns without a value, and the reply reaches the caller through the given
 * ResponseCallback. The static URL prefixes are the only shared state, and they must be set before
 * any call. A few calls also store what the server returns: the card, the user after a mobile
 * change, and the live gift list.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.CardBeen;
import com.ixtatec.insureexpert.model.been.InvitationBean;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.model.been.shop.ShippingAddress;
import com.ixtatec.insureexpert.tools.AesCrypto;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.video.nim.model.Gift;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and the class holds no instance state, so the three URL fields act as
 * process-wide settings. Every caller and thread that uses these methods reads the same values.
 */
public class AppApi {
    public static String shareBaseUrl = "";
    /**
     * Prefix for the upload endpoints only. Each upload method appends a path with no leading
     * slash, so the value needs a trailing separator. It must also be assigned before the first
     * upload, because the empty default leaves a bare relative path such as file-server/uploadYun.
     */
    public static String fileServerUrl = "";
    /**
     * Prefix for every other endpoint and page built here, except areaVersion, which uses its own
     * fixed absolute address. The same trailing-separator rule applies. While it is still empty,
     * shareDetailUrl(1, 7) returns just dzj-app/share/detail?id=7&type=1.
     */
    public static String baseUrl = "";

    /**
     * Query order is id and then type. For type 2 and shareId 7 the result is baseUrl followed by
     * dzj-app/share/detail?id=7&type=2. Both values are ints, so nothing in the query needs
     * escaping.
     */
    public static String shareDetailUrl(int type, int shareId) {
        return baseUrl + "dzj-app/share/detail?id=" + shareId + "&type=" + type;
    }

    /**
     * Produces the same address as shareDetailUrl with a fixed app_type=1 added at the end. The
     * other app-flavoured builders in this class use that same marker.
     */
    public static String shareDetailUrlWithAppType(int type, int shareId) {
        return baseUrl + "dzj-app/share/detail?id=" + shareId + "&type=" + type + "&app_type=1";
    }

    /**
     * Serialises the whole map to JSON with fastjson, then encrypts that text through the shared
     * AesCrypto instance. The result is embedded as the data parameter. type is fixed at 1, so the
     * real share fields travel only inside the encrypted map, not as separate query parameters.
     */
    public static String encryptedShareUrl(HashMap<String, String> params) {
        String parStr = JSON.toJSONString(params);
        // The plaintext JSON is written to the debug log before encryption, so every value placed
        // in params shows up in debug output.
        LogUtils.debug("加密前：" + parStr);
        // Each plus sign in the cipher text becomes the literal nbsp, because a raw plus in a
        // query string is commonly read as a space. For example, a cipher text of ab+c/d= becomes
        // abnbspc/d=. Slash and equals are left as they are. To recover the cipher text, the
        // receiving page has to turn nbsp back into a plus sign.
        String encrypt = AesCrypto.getInstance().encrypt(parStr).replace("+", "nbsp");
        return baseUrl + "dzj-app/share/detail?type=1&data=" + encrypt + "&app_type=1";
    }

    /**
     * shareId goes into the query under uuid exactly as given, with no encoding. The value must
     * therefore already be valid in a query string. lecturerUrl below follows the same rule with a
     * different page.
     */
    public static String expertDetailsUrl(int expertId, String shareId) {
        return baseUrl + "dzj-app/resource/expert/details.jsp?expertId=" + expertId + "&uuid=" + shareId;
    }

    public static String lecturerUrl(int id, String uuid) {
        return baseUrl + "dzj-app/resource/expert/lecturer.html?expertId=" + id + "&uuid=" + uuid;
    }

    /**
     * Builds the query string first and then appends it to the path. The key here is share_type,
     * not the type used by shareDetailUrl, and the path ends in details rather than detail.
     */
    public static String shareDetailsUrl(int id, int shareType, String uuid) {
        String param = "?id=" + id + "&share_type=" + shareType + "&uuid=" + uuid;
        return baseUrl + "dzj-app/share/details" + param;
    }

    /**
     * Sends the same three query fields as shareDetailsUrl, pointed at the static study details
     * page instead of the share servlet.
     */
    public static String studyDetailsUrl(int id, int shareType, String uuid) {
        String param = "?id=" + id + "&share_type=" + shareType + "&uuid=" + uuid;
        return baseUrl + "dzj-app/dataList/examples/study_details.html" + param;
    }

    /**
     * Same path as shareDetailsUrl, but the uuid is replaced by the caller's token, sent without
     * encoding, and app_type=1 is added at the end.
     */
    public static String shareDetailsWithToken(int id, int shareType, String token) {
        String param = "?id=" + id + "&share_type=" + shareType + "&token=" + token + "&app_type=1";
        return baseUrl + "dzj-app/share/details" + param;
    }

    /**
     * Both fordetails builders fix review_status at 1. This one identifies the viewer by uuid,
     * while caseForDetailsUrl sends app_type=1 in that place.
     */
    public static String forDetailsUrl(int caseInfoId, String uuid) {
        String param = "?caseInfoId=" + caseInfoId + "&review_status=1&uuid=" + uuid;
        return baseUrl + "dzj-app/share/fordetails" + param;
    }

    public static String caseForDetailsUrl(int caseInfoId) {
        String param = "?caseInfoId=" + caseInfoId + "&review_status=1&app_type=1";
        return baseUrl + "dzj-app/share/fordetails" + param;
    }

    /**
     * Sends a file named by path, plus string fields, through HttpRequestHelper.uploadFiles. The
     * target is the same uploadYun endpoint that the File-based methods below reach through a
     * multipart post.
     */
    public static void uploadFileToYun(HashMap<String, String> params, String filePath, ResponseCallback responseCallback) {
        HttpRequestHelper.uploadFiles(fileServerUrl + "file-server/uploadYun", params, filePath, responseCallback);
    }

    /**
     * The int flags are boxed into the Object map. isGenThumbnail is always sent, but isFullPath
     * is left out entirely when it is 0. So 0 means the field is absent, not that it is sent as 0;
     * for example, isFullPath 1 sends isFullPath=1.
     */
    public static void uploadImageFile(File file, String bucketName, int isGenThumbnail, int isFullPath, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("bucketName", bucketName);
        param.put("isGenThumbnail", isGenThumbnail);
        if (isFullPath != 0) {
            param.put("isFullPath", isFullPath);
        }
        // The File goes into the same map as the text fields, under the key file. uploadImageFiles
        // uses the key files with a File array, so the helper receives both kinds of value through
        // one map.
        param.put("file", file);
        HttpRequestHelper.postMultipartAsync(fileServerUrl + "file-server/uploadYun", param, responseCallback);
    }

    public static void uploadImageFiles(File[] files, String bucketName, int isGenThumbnail, int isFullPath, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("bucketName", bucketName);
        param.put("isGenThumbnail", isGenThumbnail);
        if (isFullPath != 0) {
            param.put("isFullPath", isFullPath);
        }
        param.put("files", files);
        HttpRequestHelper.postMultipartAsync(fileServerUrl + "file-server/uploadYun", param, responseCallback);
    }

    /**
     * type is added only when it equals 1. Any other value, including 0 or 2, sends just the
     * mobile number, so the server then sees no type field at all.
     */
    public static void sendSmsCode(String phone, int type, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        if (type == 1) {
            param.put("type", type);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/sms/send", param, responseCallback);
    }

    /**
     * Every argument is sent as given, nulls included. Note the key names superior_code and
     * salesmanCode. Like loginUser and thirdPartyRegister, this call passes a fresh ResponseParser
     * to the helper ahead of the caller's callback.
     */
    public static void registerUser(String userName, String pwd, String nickName, String mobile, String headIcon, String superCode, String salesCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("username", userName);
        param.put("password", pwd);
        param.put("nickname", nickName);
        param.put("mobile", mobile);
        param.put("headicon", headIcon);
        param.put("superior_code", superCode);
        param.put("salesmanCode", salesCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/register", param, new ResponseParser(), responseCallback);
    }

    /**
     * The mobile number is sent under username and the SMS code under vcode. Unlike sendSmsCode,
     * type is always included whatever its value.
     */
    public static void setPassword(int type, String mobile, String password, String smsCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("username", mobile);
        param.put("password", password);
        param.put("type", type);
        param.put("vcode", smsCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/set/password", param, responseCallback);
    }

    /**
     * Passes an inner callback alongside the caller's. When the reply reports success, its data is
     * parsed into a CardBeen and saved through CommonRealmUtils, so the card is stored locally as
     * a side effect of the query. A reply that is not a success stores nothing.
     */
    public static void searchCard(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/card/search", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    CardBeen cardBeen = Json.parseObject(response.getData(), CardBeen.class);
                    CommonRealmUtils.saveRealm(cardBeen);
                }
            }
        }, responseCallback);
    }

    /**
     * A null param is replaced by a fresh map. Otherwise the card fields are written into the
     * caller's own map, overwriting entries with the same keys, and that map stays changed after
     * the call. The request body goes out as JSON rather than a form.
     */
    public static void updateCard(Map param, CardBeen card, ResponseCallback responseCallback) {
        if (param == null) {
            param = new HashMap<>();
        }
        // card is read without a null check, so it must not be null. Its getter values are copied
        // across even when they are themselves null.
        param.put("name", card.getName());
        param.put("gender", card.getGender());
        param.put("companyCode", card.getCompanyCode());
        param.put("company_province", card.getCompany_province());
        param.put("company_province_no", card.getCompany_province_no());
        param.put("companyName", card.getCompanyName());
        param.put("professionName", card.getProfessionName());
        param.put("telphone", card.getTelphone());
        param.put("department", card.getDepartment());
        param.put("company_address", card.getCompany_address());
        param.put("certificate", card.getCertificate());
        param.put("practitioners_time", card.getPractitioners_time());
        param.put("introduction", card.getIntroduction());
        HttpRequestHelper.postJsonAsync(baseUrl + "dzj-app/card/update", param, responseCallback);
    }

    /**
     * Key casing differs from registerUser: userName and loginType here, username there. loginType
     * is always sent and tells the server how to read userName and password.
     */
    public static void loginUser(String userName, String password, int loginType, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("userName", userName);
        param.put("password", password);
        param.put("loginType", loginType);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/user_login", param, new ResponseParser(), responseCallback);
    }

    /**
     * The parameterless GET calls pass an empty map rather than null. invitationTemplates and
     * problemTypes differ by passing null.
     */
    public static void homeCenter(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/homeCenter/home", param, responseCallback);
    }

    public static void academyCenterHome(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/academyCenter/home", param, responseCallback);
    }

    public static void contactWe(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/card/contactWe", param, responseCallback);
    }

    /**
     * Pages by lastId cursor with a fixed pageSize of 16, the size used by nearly every list call
     * in this class. type and id go out as mainType and vicType.
     */
    public static void academyListData(int type, int id, int lastId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("mainType", type);
        param.put("vicType", id);
        param.put("lastId", lastId);
        param.put("pageSize", 16);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/academyCenter/listData", param, responseCallback);
    }

    public static void addVideoViewCount(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/academy/addVideoViewCount", param, responseCallback);
    }

    /**
     * Both a lastid cursor (lower case, unlike lastId in academyListData) and a pageNo are always
     * sent, together with pageSize 16 and status.
     */
    public static void circleList(int lastId, int pageNo, int status, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("lastid", lastId);
        param.put("pageNo", pageNo);
        param.put("pageSize", 16);
        param.put("status", status);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/circle/list", param, responseCallback);
    }

    /**
     * circleId is sent as id and authUserId as uid, the same uid key that circleAdd uses for the
     * author.
     */
    public static void circleForward(int circleId, int authUserId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", circleId);
        param.put("uid", authUserId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/circle/forward", param, responseCallback);
    }

    /**
     * imgs is passed through as a single string under imgurls. No list is built here, so any
     * joining of several images is done before this call.
     */
    public static void circleAdd(int authUserId, String content, String imgs, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", authUserId);
        param.put("content", content);
        param.put("imgurls", imgs);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/circle/add", param, responseCallback);
    }

    /**
     * Passes null where most calls pass an empty map, so the helper receives no parameter map for
     * this request. problemTypes does the same.
     */
    public static void invitationTemplates(ResponseCallback responseCallback) {
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/invitation/templates", null, responseCallback);
    }

    /**
     * status is fixed at 1, so callers choose only the page number. The size is 16.
     */
    public static void invitationList(int pageNo, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("status", 1);
        param.put("pageNo", pageNo);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/invitation/list", param, responseCallback);
    }

    public static void invitationGet(int invitationId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", invitationId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/invitation/get", param, responseCallback);
    }

    /**
     * A positive id turns the call into an update: the id is added and the URL switches from add
     * to update. An id of 0 or below creates a new invitation instead. Numeric fields are turned
     * into strings by prefixing an empty string before the map is sent as JSON.
     */
    public static void saveInvitation(InvitationBean invitation, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        String url = baseUrl + "dzj-app/invitation/add";
        // With a null invitation the map stays empty, and because the request is made after this
        // block, an empty JSON object still goes to the add endpoint.
        if (invitation != null) {
            if (invitation.getId() > 0) {
                param.put("id", "" + invitation.getId());
                url = baseUrl + "dzj-app/invitation/update";
            }
            param.put("templatetype", "" + invitation.getTemplatetype());
            // uid comes from UserManager rather than from the invitation, so what is saved is
            // always tied to the user currently held there.
            param.put("uid", "" + UserManager.getUserId());
            param.put("nick", invitation.getNick());
            param.put("activityname", invitation.getActivityname());
            param.put("activitytime", invitation.getActivitytime());
            param.put("address", invitation.getAddress());
            // Latitude and longitude become text through string concatenation, so a latitude of
            // 31.25 is sent as the characters 31.25.
            param.put("lat", "" + invitation.getLat());
            param.put("lng", "" + invitation.getLng());
            param.put("floor", invitation.getFloor());
            param.put("content", invitation.getContent());
            param.put("sponsor", invitation.getSponsor());
            param.put("mobile", invitation.getMobile());
        }
        HttpRequestHelper.postJsonAsync(url, param, responseCallback);
    }

    /**
     * id is converted to text before sending, unlike invitationGet, which puts the int in the map
     * directly.
     */
    public static void removeInvitation(int invitationId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", "" + invitationId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/invitation/remove", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {

                }
            }
        }, responseCallback);
    }

    /**
     * type goes out under fans and authId under targetUid. Paging uses the lower-case lastid
     * cursor with 16 rows.
     */
    public static void friendList(int authId, int type, int lastId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("targetUid", authId);
        param.put("fans", type);
        param.put("lastid", lastId);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/friend/list", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {

                }
            }
        }, responseCallback);
    }

    /**
     * searchType is fixed at 0, and the teacher is identified by authUserId under teacher_user_id.
     * Paging is by lastId cursor.
     */
    public static void studentList(int authUserId, int lastId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("teacher_user_id", authUserId);
        param.put("searchType", 0);
        param.put("lastId", lastId);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/learn/listStudentInfo", param, responseCallback);
    }

    /**
     * startNum is passed straight through. Unlike listExpert, nothing is multiplied by the page
     * size, so the caller supplies the starting value itself.
     */
    public static void everyDayLearnList(int startNum, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("startNum", startNum);
        param.put("pageSize", 16);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/learn/listEveryDayLearn", param, responseCallback);
    }

    public static void problemTypes(ResponseCallback responseCallback) {
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/problem/type", null, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * myself is added only when isMine is exactly 1. Passing 0 or any other value omits the key,
     * while type, pageNo and pageSize 16 are always sent.
     */
    public static void problemList(int type, int isMine, int pageNo, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        if (isMine == 1) {
            param.put("myself", isMine);
        }
        param.put("pageNo", pageNo);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/problem/list", param, responseCallback);
    }

    /**
     * Takes no filter beyond paging; the user is not passed, and myProblemFollowers below has the
     * same shape.
     */
    public static void myProblemComments(int pageNo, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/problem/mycomment", param, responseCallback);
    }

    public static void myProblemFollowers(int pageNo, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/problem/myfollower", param, responseCallback);
    }

    /**
     * type, title, content and the single imgs string are all sent as given, with no check for
     * empty text.
     */
    public static void addProblem(int type, String title, String content, String imgs, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("title", title);
        param.put("content", content);
        param.put("imgs", imgs);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/problem/add", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {

                }
            }
        }, responseCallback);
    }

    /**
     * A GET that selects comments by the pair type and targetId, paged by pageNo with 16 rows.
     */
    public static void commentList(int type, int targetId, int pageNo, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("targetId", targetId);
        param.put("pageNo", pageNo);
        param.put("pageSize", 16);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/comment/comments", param, responseCallback);
    }

    /**
     * imgs travels as one string, matching addProblem and addScoreComment.
     */
    public static void addComment(int type, int targetId, String content, String imgs, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("targetId", targetId);
        param.put("content", content);
        param.put("imgs", imgs);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/comment/add", param, responseCallback);
    }

    /**
     * Posts to the same comment/add endpoint as addComment, with type fixed at 5 and an extra
     * score field. A score comment is therefore an ordinary comment of that type plus a score.
     */
    public static void addScoreComment(int targetId, int score, String content, String imgs, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", 5);
        param.put("targetId", targetId);
        param.put("score", score);
        param.put("content", content);
        param.put("imgs", imgs);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/comment/add", param, responseCallback);
    }

    /**
     * The complained-about item goes under target_id with an underscore, unlike the targetId key
     * used by the comment calls.
     */
    public static void addComplaint(final int targetId, int type, String remark, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("target_id", targetId);
        param.put("type", type);
        param.put("remark", remark);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/common/add/complaint", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {

                }
            }
        }, responseCallback);
    }

    /**
     * The arguments are renamed on the way out: praiseType goes out as type, type as status, and
     * commentId as targetId. Callers must pass them in that order.
     */
    public static void praiseComment(int praiseType, int type, int commentId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", praiseType);
        param.put("status", type);
        param.put("targetId", commentId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/comment/praise", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {

                }
            }
        }, responseCallback);
    }

    /**
     * contact and content are sent as given, including null or empty text.
     */
    public static void addAdvise(String contact, String content, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("contact", contact);
        param.put("content", content);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/common/add/advise", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * The caller's map is sent as a JSON body without changes, so the caller supplies every key.
     * editCase below does the same with the edit endpoint.
     */
    public static void addCase(HashMap param, ResponseCallback responseCallback) {
        HttpRequestHelper.postJsonAsync(baseUrl + "dzj-app/case/add", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * Pages by the lastupdatetime text the caller supplies, with 16 rows. The value is neither
     * parsed nor checked here.
     */
    public static void caseList(String lastupdatetime, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("lastupdatetime", lastupdatetime);
        param.put("pageSize", 16);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/case/list", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * authUserId is sent under the key caseInfoId. caseType is included only when it is 2; any
     * other value leaves the key out.
     */
    public static void myCases(int authUserId, int caseType, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("caseInfoId", authUserId);
        if (caseType == 2) {
            param.put("caseType", caseType);
        }
        param.put("pageSize", 16);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/case/myListCase", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * Sent as a form post, while add and edit send JSON.
     */
    public static void deleteCase(int caseInfoId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("caseInfoId", caseInfoId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/case/delete", param, responseCallback);
    }

    public static void editCase(HashMap param, ResponseCallback responseCallback) {
        HttpRequestHelper.postJsonAsync(baseUrl + "dzj-app/case/edit", param, responseCallback);
    }

    /**
     * followType, collectionType and authUserId map to type, category and targetid. The remove,
     * check and list calls use the same three keys, so all four must agree on what those values
     * mean.
     */
    public static void addFollowCollection(int followType, int collectionType, int authUserId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", followType);
        param.put("category", collectionType);
        param.put("targetid", authUserId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/followcollection/add", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    public static void removeFollowCollection(int followType, int collectionType, int authUserId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", followType);
        param.put("category", collectionType);
        param.put("targetid", authUserId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/followcollection/remove", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * Unlike add and remove, which post form data, this sends the same three keys as a JSON body.
     */
    public static void checkCollectStatus(int followType, int collectionType, int authUserId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", followType);
        param.put("category", collectionType);
        param.put("targetid", authUserId);
        HttpRequestHelper.postJsonAsync(baseUrl + "dzj-app/followcollection/checkCollectStatus", param, responseCallback);
    }

    /**
     * targetid is left out when authUserId is 0. Any other value, negatives included, is sent.
     * Paging uses the lower-case lastid cursor.
     */
    public static void followCollectionList(int followType, int collectionType, int authUserId, int lastid, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", followType);
        param.put("category", collectionType);
        param.put("lastid", lastid);
        if (authUserId != 0) {
            param.put("targetid", authUserId);
        }
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/followcollection/list", param, responseCallback);
    }

    /**
     * expertUserId goes under expert and doingpage under startNum, passed as given with 16 rows.
     */
    public static void coachList(int expertUserId, int doingpage, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("expert", expertUserId);
        param.put("startNum", doingpage);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/coach/list", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * receiveCoach, cancelCoach, removeCoach and getCoach all send only the id. They differ solely
     * in the endpoint path.
     */
    public static void receiveCoach(int coachId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", coachId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/coach/receive", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    public static void startCoach(int coachApplyId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", coachApplyId);
        // startcoachtime is the device clock at the moment of the call, in milliseconds since the
        // epoch, boxed as a Long. A device with a wrong clock sends a wrong start time.
        param.put("startcoachtime", new Date().getTime());
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/coach/start", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    public static void cancelCoach(int coachId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", coachId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/coach/cancel", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    public static void removeCoach(int coachId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", coachId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/coach/remove", param, responseCallback);
    }

    /**
     * The caller's map is posted as a form without changes. commentCoach below also forwards a
     * caller-built map.
     */
    public static void refundCoachApply(HashMap param, ResponseCallback responseCallback) {
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/coach/apply/refund", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    public static void commentCoach(HashMap param, ResponseCallback responseCallback) {
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/coach/comment", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * authUserId is sent under coachId, and the request is a GET, not a post.
     */
    public static void coachComments(int authUserId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("coachId", authUserId);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/coach/get_comment", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    public static void getCoach(int coachId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", coachId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/coach/get", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    public static void coachCurrentTime(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/coach/getCurrentTime", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * modeType goes out as model_type, paged by lastId cursor with 16 rows.
     */
    public static void accompanyList(int modeType, int lastId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("model_type", modeType);
        param.put("lastId", lastId);
        param.put("pageSize", 16);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/accompany/listInfos", param, responseCallback);
    }

    public static void accompanyDetails(int accompanyId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("accompanyId", accompanyId);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/accompany/details", param, responseCallback);
    }

    public static void cancelAccompany(int accompanyId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("accompanyId", accompanyId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/accompany/cancel", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * Besides the id, the accompany type is sent as model_type, whereas cancel and receive send
     * the id alone.
     */
    public static void deleteAccompany(int accompanyId, int type, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("accompanyId", accompanyId);
        param.put("model_type", type);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/accompany/delete", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    /**
     * status is sent under accompany_status. The caller chooses which end state to report.
     */
    public static void endAccompany(int accompanyId, int status, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("accompanyId", accompanyId);
        param.put("accompany_status", status);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/accompany/endAccompany", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    public static void receiveAccompany(int accompanyId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("accompanyId", accompanyId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/accompany/receive", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 200) {
                }

            }
        }, responseCallback);
    }

    public static void liveDestineDetails(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/academy/liveDestineDetails", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                }

            }
        }, responseCallback);
    }

    /**
     * The academy item is sent under academy_id, while liveDestineDetails sends the same kind of
     * id under id.
     */
    public static void liveDestineSignUp(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("academy_id", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/academy/liveDestineSignUp", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                }

            }
        }, responseCallback);
    }

    public static void learnDetails(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/academy/getLearnDetails", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                }

            }
        }, responseCallback);
    }

    /**
     * Posts the caller's map as a form without changes, so the sign-up fields are built by the
     * caller.
     */
    public static void academyLearnSignUp(HashMap param, ResponseCallback responseCallback) {
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/academy/academyLearnSignUp", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                }

            }
        }, responseCallback);
    }

    /**
     * Paged by lastId cursor with 16 rows, as a GET.
     */
    public static void myApplyLearnList(int lastId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("lastId", lastId);
        param.put("pageSize", 16);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/academy/listMyApplyLearn", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                }

            }
        }, responseCallback);
    }

    public static void cardSortInfo(int type, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/card/listSortInfo", param, responseCallback);
    }

    public static void provinceData(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/card/provinceData", param, responseCallback);
    }

    /**
     * Passes empty strings for all six filters, and listExpert drops each of them. The request
     * therefore carries only startNum, pageSize and searchType.
     */
    public static void listExpertsDefault(int doingPage, int doingType, ResponseCallback responseCallback) {
        listExpert("", "", "", "", "", "", doingPage, doingType, responseCallback);
    }

    /**
     * Each text filter is added only when non-empty. TextUtils.isEmpty treats both null and an
     * empty string as absent, so either form turns that filter off.
     */
    public static void listExpert(String companyCode, String productCode, String departmentCode, String provinceCode,
                                  String gender, String name, int doingPage, int doingType, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(companyCode)) {
            param.put("company_code", companyCode);
        }
        if (!TextUtils.isEmpty(productCode)) {
            param.put("level_code", productCode);
        }
        if (!TextUtils.isEmpty(departmentCode)) {
            param.put("specialty_code", departmentCode);
        }
        if (!TextUtils.isEmpty(provinceCode)) {
            param.put("company_province_no", provinceCode);
        }
        if (!TextUtils.isEmpty(gender)) {
            param.put("gender", gender);
        }
        if (!TextUtils.isEmpty(name)) {
            param.put("name", name);
        }
        // doingPage is a page index turned into a row offset: page 0 gives startNum 0, page 1
        // gives 16, and page 2 gives 32.
        param.put("startNum", doingPage * 16);
        param.put("pageSize", 16);
        param.put("searchType", doingType);

        HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/listExpert", param, responseCallback);
    }

    /**
     * The user id is a String here, sent under followinguid. removeFriend uses the same key.
     */
    public static void addFriend(String authUserId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("followinguid", authUserId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/friend/add", param, responseCallback);
    }

    public static void removeFriend(String authUserId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("followinguid", authUserId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/friend/remove", param, responseCallback);
    }

    /**
     * params is forwarded as a JSON body without changes, so the caller chooses the fields.
     */
    public static void realProve(Map params, ResponseCallback responseCallback) {
        HttpRequestHelper.postJsonAsync(baseUrl + "dzj-app/user/realProve", params, responseCallback);
    }

    //评分备注
    public static void userPraise(int score, ResponseCallback responseCallback) {
        // The score is sent under praise_value as given, with no range check here.
        Map<String, Object> param = new HashMap<>();
        param.put("praise_value", score);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/praise/userPraise", param, responseCallback);
    }

    public static void learnRelation(int authUserId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("teacher_user_id", authUserId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/learn/learnRelation", param, responseCallback);
    }

    /**
     * authUserId is sent under expertUserId, as a GET.
     */
    public static void expertCoachEvaluate(int authUserId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("expertUserId", authUserId);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/coach/getExpertCoachEvaluate", param, responseCallback);
    }

    /**
     * Sends the dictionary id as an int. saleServiceTypes posts to the same endpoint with a text
     * id.
     */
    public static void dictData(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/common/dict/data", param, responseCallback);
    }

    /**
     * expertType is sent as model and decides which fields follow. When it is 1, expert_type and
     * problem_type are sent; any other value sends expert_id instead. For example, addCoach(3, 5,
     * 2, 40, desc, cb) sends model 2, expert_id 40 and content, and the 3 and 5 are ignored.
     */
    public static void addCoach(int expertInner, int problem, int expertType, int expertPost, String desc, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("model", expertType);
        if (expertType == 1) {
            param.put("expert_type", expertInner);
            param.put("problem_type", problem);
        } else {
            param.put("expert_id", expertPost);
        }
        param.put("content", desc);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/coach/add", param, responseCallback);
    }

    /**
     * The SMS code is sent under password. On success the returned user is parsed, its state set
     * to 0 and saved to the local store. Only after that is UserManager's current user cleared.
     * The caller's callback is passed to the helper separately from this inner one.
     */
    public static void editMobile(String mobile, String smsCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("password", smsCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/edit/mobile", param, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    UserBeen user = Json.parseObject(response.getData(), UserBeen.class);
                    user.setState(0);
                    CommonRealmUtils.saveRealm(user);
                    UserManager.clearUser();
                }
            }
        }, responseCallback);
    }

    /**
     * pwd is sent under paypassword, unlike depositPay, which uses pay_password.
     */
    public static void payCoach(int apply, String pwd, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", apply);
        param.put("paypassword", pwd);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/coach/pay", param, responseCallback);
    }

    public static void rechargeSort(int type, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/recharge/rechargeSort", param, responseCallback);
    }

    public static void listPayType(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/recharge/listPayType", param, responseCallback);
    }

    /**
     * Same endpoint as depositPayWithCurrency but without currency_type, so the server's own
     * choice applies when this form is used.
     */
    public static void depositPay(int id, int type, String pwd, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pay_password", pwd);
        param.put("order_id", id);
        param.put("order_type", type);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/recharge/depositPay", param, responseCallback);
    }

    /**
     * Identical to depositPay except for the added currency_type field.
     */
    public static void depositPayWithCurrency(int id, int type, int currencyType, String pwd, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", id);
        param.put("order_type", type);
        param.put("currency_type", currencyType);
        param.put("pay_password", pwd);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/recharge/depositPay", param, responseCallback);
    }

    public static void purseAvailable(int type, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/purse/available", param, responseCallback);
    }

    /**
     * The text argument changes meaning with type. For 1 it is sent as amount, for 2 as id, and
     * for any other type it is dropped, so only rechargeType goes out. For example, recharge("50",
     * 1, cb) sends rechargeType 1 and amount 50.
     */
    public static void recharge(String id, int type, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("rechargeType", type);
        if (type == 1) {
            param.put("amount", id);
        } else if (type == 2) {
            param.put("id", id);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/purse/recharge", param, responseCallback);
    }

    /**
     * This int overload posts to order/pay. The String overload further down posts to
     * shoporder/orderPay with different fields.
     */
    public static void orderPay(int id, int type, int payType, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", id);
        param.put("orderType", type);
        param.put("payType", payType);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/order/pay", param, responseCallback);
    }

    public static void messageList(ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/messageCenter/listMessage", params, callback);
    }

    /**
     * lastRecordId is sent only for ids above 0, so passing 0 omits the cursor. pageNum goes out
     * under startNum, and the page size here is 15 rather than the 16 used elsewhere.
     */
    public static void messageRecords(int id, int type, int pageNum, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        if (id > 0) {
            params.put("lastRecordId", id);
        }
        params.put("messageType", type);
        params.put("startNum", pageNum);
        params.put("pageSize", 15);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/messageCenter/listMessageRecords", params, callback);
    }

    /**
     * Uses a raw HashMap and posts it as JSON. The long date is sent under reserve_time as given,
     * while profit and money go under reward_mode and bounty.
     */
    public static void insertAccompany(int mode, String areaNo, String area, String address, int profit, int money,
                                       long date, String desc, int payType, ResponseCallback callback) {
        HashMap params = new HashMap();
        params.put("mode", mode);
        params.put("accompany_area", areaNo);
        params.put("accompany_area_no", area);
        params.put("accompany_address", address);
        params.put("reward_mode", profit);
        params.put("bounty", money);
        params.put("reserve_time", date);
        params.put("description", desc);
        params.put("pay_type", payType);

        HttpRequestHelper.postJsonAsync(baseUrl + "dzj-app/accompany/insert", params, callback);
    }

    public static void userDetail(ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Passes new ResponseParser(false) to the helper, where the login and register calls use
        // the no-argument constructor.
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/get_detail", params, new ResponseParser(false), callback);
    }

    public static void payQuery(String outTradeNo, String tradeNo, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("out_trade_no", outTradeNo);
        params.put("trade_no", tradeNo);
        // Passes null in the slot that other calls fill with a parser or an extra callback.
        // wechatPayQuery below does the same.
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/notify/pay/query", params, null, callback);
    }

    public static void wechatPayQuery(String serialNo, int orderType, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The serial number is sent under orderId, with the order type alongside it.
        params.put("orderId", serialNo);
        params.put("orderType", orderType);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/notify/wechat/pay/query", params, null, callback);
    }

    public static void createChatRoom(ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty form. The room is identified by the server's reply, not by anything
        // passed in.
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/live/createChatRoom", params, callback);
    }

    /**
     * updateLiveStatus and endLive take the room as text. academyLive sends an int under the same
     * roomid key.
     */
    public static void updateLiveStatus(String roomId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/live/updateStatusLive", params, callback);
    }

    public static void academyLive(int id, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/live/getAcademyLive", params, callback);
    }

    public static void endLive(String roomId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/live/endLive", params, callback);
    }

    /**
     * Takes no callback from the caller; the only handling is the inner one. On success it parses
     * the data as a Gift list and passes it to Gift.saveGifts. A failed reply, or a null or empty
     * list, saves nothing, so any gifts stored earlier are left as they were.
     */
    public static void liveGifts() {
        Map<String, Object> params = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/liveGift/liveGifts", params, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    List<Gift> gifts = Json.parseArray(response.getData(), Gift.class);
                    if (gifts != null && gifts.size() > 0) {
                        Gift.saveGifts(gifts);
                    }
                }
            }
        });
    }

    /**
     * The gift id is sent under type and the room under room_id, with an underscore unlike the
     * roomid key of the live calls.
     */
    public static void sendLiveGift(int id, String roomId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", id);
        params.put("room_id", roomId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/liveGift/sendLiveGift", params, callback);
    }


    public static void expertCardSortInfo(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/card/expertListSortInfo", param, responseCallback);
    }

    public static void detailsVersion(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/version/detailsVersion", param, responseCallback);
    }

    /**
     * The introduction argument is sent under income_prove_pic, and the body goes out as JSON.
     */
    public static void expertProve(String firstUserPic, String introduction, String specialty, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("first_user_pic", firstUserPic);
        param.put("income_prove_pic", introduction);
        param.put("specialty", specialty);
        HttpRequestHelper.postJsonAsync(baseUrl + "dzj-app/user/expertProve", param, responseCallback);
    }

    public static void mineInfo(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/getMineInfo", param, responseCallback);
    }

    /**
     * A GET with no parameters. The user is identified by whatever the helper attaches.
     */
    public static void signin(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/signin", param, responseCallback);
    }

    public static void dayTask(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/common/dayTask", param, responseCallback);
    }

    public static void expertDetails(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("expertId", id);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/detailsExpert", param, responseCallback);
    }

    public static void partakeDetails(int id, int type, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("type", type);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/academy/getPartakeDetails", param, responseCallback);
    }

    public static void unbundledInfo(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/getUnbundledInfo", param, responseCallback);
    }

    /**
     * wechat_unionid is added only when type is 1. For other types wechatId is ignored, and
     * unbundledValue carries the value to unlink.
     */
    public static void unbundleUser(int type, String wechatId, String userValue, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        if (type == 1) {
            param.put("wechat_unionid", wechatId);
        }
        param.put("unbundledValue", userValue);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/unbundledUserInfo", param, responseCallback);
    }

    /**
     * Unlike editMobile, this sends the code under messageCode to the changMobile endpoint and
     * stores nothing locally.
     */
    public static void changeMobile(String mobile, String code, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("messageCode", code);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/changMobile", param, responseCallback);
    }

    /**
     * wechat_unionid is sent only for loginType 1, and loginValue goes under checkValue. The
     * request is a GET.
     */
    public static void checkThirdPartyRegister(int loginType, String loginValue, String wechatId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("loginType", loginType);
        param.put("checkValue", loginValue);
        if (loginType == 1) {
            param.put("wechat_unionid", wechatId);
        }
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/checkThirdPartyRegister", param, responseCallback);
    }

    /**
     * The userName argument is sent under mobile and code under messageCode. As in
     * checkThirdPartyRegister, wechatId is sent only for loginType 1.
     */
    public static void thirdPartyRegister(int loginType, String loginValue, String wechatId, String userName, String code, String superCode, String salesCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("loginType", loginType);
        param.put("loginValue", loginValue);
        if (loginType == 1) {
            param.put("wechat_unionid", wechatId);
        }
        param.put("mobile", userName);
        param.put("messageCode", code);
        param.put("superior_code", superCode);
        param.put("salesmanCode", salesCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/thirdPartyRegister", param, new ResponseParser(), responseCallback);
    }


    public static void listExpertPartake(int expertId, int lastId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("expertId", expertId);
        param.put("lastId", lastId);
        // Passes null in the extra slot and sends no pageSize, so the page length is left to the
        // server.
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/academy/listExpertAcademyPartake", param, null, responseCallback);
    }

    /**
     * Submits only when at least one field is non-empty.
     *
     * @param introduction 个人简介
     */
    public static void editInformation(String headIcon, String firstUserPic, String introduction, String nickname, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        // Becomes true as soon as any of the four fields is non-empty. Fields that are null or
        // empty are left out of the request rather than sent blank.
        boolean doSubmit = false;
        if (!TextUtils.isEmpty(headIcon)) {
            doSubmit = true;
            param.put("headicon", headIcon);
        }
        if (!TextUtils.isEmpty(firstUserPic)) {
            doSubmit = true;
            param.put("first_user_pic", firstUserPic);
        }
        if (!TextUtils.isEmpty(introduction)) {
            doSubmit = true;
            param.put("introduction", introduction);
        }
        if (!TextUtils.isEmpty(nickname)) {
            doSubmit = true;
            param.put("nickname", nickname);
        }
        // When all four fields are empty, no request is made and the callback is never invoked. A
        // caller that waits on the callback must handle that case itself.
        if (doSubmit) {
            HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/edit/information", param, null, responseCallback);
        }
    }

    public static void areaVersion(String version, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("version", version);
        // Uses a fixed absolute address instead of baseUrl, so changing baseUrl does not move this
        // call.
        HttpRequestHelper.getAsync("http://www.api-server.example/dzj-app/version/detailsAreaVersion", param, responseCallback);
    }

    /**
     * Paged by lastId cursor with 16 rows, filtered by purseType.
     */
    public static void userDetailsByUserId(int lastId, int purseType, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("lastId", lastId);
        param.put("purseType", purseType);
        param.put("pageSize", 16);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/detailsByUserId", param, responseCallback);
    }

    public static void yaoyueList(int lastId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("lastId", lastId);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/yaoyue/list", param, responseCallback);
    }

    //内购商城
    public static void homeBanner(ResponseCallback responseCallback) {
        // The shop calls from here on are all form posts, apart from the page builders near the
        // end.
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shophome/getHomeBanner", param, responseCallback);
    }

    public static void insCompany(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/getinsCompany", param, responseCallback);
    }

    /**
     * companyCode is passed in as an int here. The cart and order calls instead read it from
     * preferences and send it as text.
     */
    public static void goodsCategory(int companyCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("companyCode", companyCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/getGoodsCategory", param, responseCallback);
    }

    public static void categoryBanner(int companyCode, int categoryId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("companyCode", companyCode);
        param.put("categoryId", categoryId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shophome/getCategoryBanner", param, responseCallback);
    }

    /**
     * lastId goes out under pageNo. isrecommend is 1 here and 0 in shopListByCategory, which also
     * adds categoryId.
     */
    public static void shopListRecommend(int lastId, int companyCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", lastId);
        param.put("pageSize", 16);
        param.put("isrecommend", 1);
        param.put("companyCode", companyCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/getShopList", param, responseCallback);
    }

    public static void shopListByCategory(int lastId, int companyCode, int categoryId,
                                          ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", lastId);
        param.put("pageSize", 16);
        param.put("isrecommend", 0);
        param.put("companyCode", companyCode);
        param.put("categoryId", categoryId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/getShopList", param, responseCallback);
    }

    public static void searchKeyword(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/searchKeyword", param, responseCallback);
    }

    /**
     * The search text is sent under content and the sort under sortType. searchGoods sends the
     * text under goodsLabel to a different endpoint.
     */
    public static void searchShop(String content, int companyCode, int type, int pageNo, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("content", content);
        param.put("companyCode", companyCode);
        param.put("sortType", type);
        param.put("pageNo", pageNo);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/search", param, responseCallback);
    }

    public static void searchGoods(String content, int companyCode, int type, int pageNo, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsLabel", content);
        param.put("companyCode", companyCode);
        param.put("sortType", type);
        param.put("pageNo", pageNo);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/searchGoods", param, responseCallback);
    }

    public static void goodsDetails(int goodsId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsId", goodsId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/details", param, responseCallback);
    }

    /**
     * companyCode comes from the stored preference company_code, read as an int and sent as text.
     * If it was never stored, whatever PreferenceUtils.getInt returns for a missing key is sent.
     */
    public static void addToCart(String numberSku, int count, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodssku", numberSku);
        param.put("goodsnumber", count);
        param.put("companyCode", PreferenceUtils.getInt("company_code") + "");
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/car/add", param, responseCallback);
    }

    public static void cartSearch(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/car/search", param, responseCallback);
    }

    /**
     * The cart id goes under carId here, but under cartid in editCart.
     */
    public static void checkCart(int cartId, int check, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("carId", cartId);
        param.put("isChecked", check);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/car/check", param, responseCallback);
    }

    public static void editCart(int cartId, int goodsCount, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("cartid", cartId);
        param.put("goodsnumber", goodsCount);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/car/edit", param, responseCallback);
    }

    public static void cartCount(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/car/getCount", param, responseCallback);
    }

    public static void marquee(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/getMarquee", param, responseCallback);
    }

    /**
     * cartIds travels as one string, so several ids are joined before this call.
     */
    public static void deleteCartItems(String cartIds, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("cartids", cartIds);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/car/deleteByIds", param, responseCallback);
    }

    /**
     * All arguments are text and are sent as given, nulls included. companyCode is read from
     * preferences, as in addToCart.
     */
    public static void settlement(String cartIds, String userIntegral, String couponId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("cartIds", cartIds);
        param.put("integral", userIntegral);
        param.put("couponId", couponId);
        param.put("companyCode", PreferenceUtils.getInt("company_code") + "");
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/setTlement", param, responseCallback);
    }

    /**
     * The SKU argument named orderCode is sent under goodsSKUs, with the count, points and coupon
     * as text.
     */
    public static void buyImmediately(String orderCode, String goodsCount, String userIntegral, String couponId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsSKUs", orderCode);
        param.put("goodsCount", goodsCount);
        param.put("integral", userIntegral);
        param.put("couponId", couponId);
        param.put("companyCode", PreferenceUtils.getInt("company_code") + "");
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/buyImmediately", param, responseCallback);
    }

    /**
     * Sends both the cart ids used by settlement and the SKU and count fields used by
     * buyImmediately. It also sends salesmanCode taken from authUserId and message taken from
     * authUserMsg. Every value is text, and nulls are passed through.
     */
    public static void submitOrder(String cartIds, String orderCode, String goodsCount, String couponId,
                                   String userIntegral, String authUserId, String authUserMsg, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("cartIds", cartIds);
        param.put("goodsSKUs", orderCode);
        param.put("goodsCount", goodsCount);
        param.put("couponId", couponId);
        param.put("integral", userIntegral);
        param.put("salesmanCode", authUserId);
        param.put("message", authUserMsg);
        param.put("companyCode", PreferenceUtils.getInt("company_code") + "");
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shoporder/submitOrder", param, responseCallback);
    }

    /**
     * The refresh argument is the page number, and orderType is sent as orderStatus.
     */
    public static void orderList(int orderType, int refresh, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", refresh);
        param.put("pageSize", 16);
        param.put("orderStatus", orderType);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shoporder/orderList", param, responseCallback);
    }

    public static void orderDetail(String orderCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderCode", orderCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shoporder/orderDetail", param, responseCallback);
    }

    /**
     * status is sent under payType and type under customFlag, with the password under pwd.
     */
    public static void orderPay(String orderCode, int status, int type, String pwd,
                                ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderCode", orderCode);
        param.put("payType", status);
        param.put("customFlag", type);
        param.put("pwd", pwd);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shoporder/orderPay", param, responseCallback);
    }

    public static void cancelOrder(String orderCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderCode", orderCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shoporder/cancelOrder", param, responseCallback);
    }

    public static void confirmOrder(String orderCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderCode", orderCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shoporder/confirmOrder", param, responseCallback);
    }

    public static void saleServiceTypes(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        // Same dictionary endpoint as dictData, but the id is a fixed text key rather than a
        // number.
        param.put("id", "sale_service_type");
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/common/dict/data", param, responseCallback);
    }

    public static void addSaleService(int id, String orderCode, int typeKey, String saleDesc,
                                      String images, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        // serviceId is left out only when id is 0. Negative ids are sent.
        if (id != 0) {
            param.put("serviceId", id);
        }
        param.put("ordercode", orderCode);
        param.put("serviceType", typeKey);
        param.put("serviceContent", saleDesc);
        param.put("picture", images);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/sale/service/add", param, responseCallback);
    }

    public static void saleServiceList(int refresh, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", refresh);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/sale/service/list", param, responseCallback);
    }

    public static void backSaleService(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("serviceId", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/sale/service/back", param, responseCallback);
    }

    public static void regionList(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        // id is the parent region code, sent as pcode.
        param.put("pcode", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/common/get/region", param, responseCallback);
    }

    public static void addressSearchList(int refresh, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", refresh);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/address/searchList", param, responseCallback);
    }

    /**
     * shippingAddress must not be null. A positive address id is sent and selects the edit
     * endpoint; otherwise the same fields go to add. Both decisions use the same getter, so they
     * agree as long as getAddressId returns the same value twice.
     */
    public static void saveAddress(ShippingAddress shippingAddress, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (shippingAddress.getAddressId() > 0) {
            param.put("addressid", shippingAddress.getAddressId());
        }
        param.put("receiver", shippingAddress.getReceiver());
        param.put("contactnum", shippingAddress.getContactNum());
        param.put("provincecode", shippingAddress.getProvincecode());
        param.put("province", shippingAddress.getProvince());
        param.put("citycode", shippingAddress.getCitycode());
        param.put("city", shippingAddress.getCity());
        param.put("countrycode", shippingAddress.getCountrycode());
        param.put("country", shippingAddress.getCountry());
        param.put("addressdetail", shippingAddress.getAddressDetail());
        param.put("isdefault", shippingAddress.getIsdefault());
        if (shippingAddress.getAddressId() > 0) {
            HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/address/edit", param, responseCallback);
        } else {
            HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/address/add", param, responseCallback);
        }
    }

    /**
     * addressIds travels as one joined string, like deleteCartItems.
     */
    public static void deleteAddresses(String addressIds, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("addressids", addressIds);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/address/deleteByIds", param, responseCallback);
    }

    public static void setDefaultAddress(int id, int check, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("addressid", id);
        param.put("isdefault", check);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/address/setDeafult", param, responseCallback);
    }

    public static void couponSearch(int status, int pageNo, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("status", status);
        param.put("pageNo", pageNo);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/coupon/search", param, responseCallback);
    }

    /**
     * The order amount is sent as an int, so any fractional part is dropped before this call.
     */
    public static void searchValidCoupon(int amount, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("amount", amount);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/coupon/searchValid", param, responseCallback);
    }

    /**
     * The code typed by the user is sent under couponcode.
     */
    public static void addCoupon(String couponId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("couponcode", couponId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/shop/coupon/add", param, responseCallback);
    }

    public static void customHome(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/custom/personalCustomHome", param, responseCallback);
    }

    public static void customGoodsInfo(int goodsId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsId", goodsId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/custom/customGoodsInfo", param, responseCallback);
    }

    /**
     * Every field is text and sent as given, including goodsNumber.
     */
    public static void submitCustomOrder(String goodsSKU, String customName, String mobileNumber,
                                         String jobNumber, String customDesc, String goodsNumber, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsSKU", goodsSKU);
        param.put("customName", customName);
        param.put("mobileNumber", mobileNumber);
        param.put("jobNumber", jobNumber);
        param.put("customDesc", customDesc);
        param.put("goodsNumber", goodsNumber);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/custom/submitCustomOrder", param, responseCallback);
    }

    public static void cancelCustomOrder(String orderCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderCode", orderCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/custom/cancelCustomOrder", param, responseCallback);
    }

    public static void confirmCustomOrder(String orderCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderCode", orderCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/custom/confirmCustonOrder", param, responseCallback);
    }

    public static void customOrderList(int refresh, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", refresh);
        param.put("pageSize", 16);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/custom/getCustomOrder", param, responseCallback);
    }

    /**
     * The shareType argument is sent under goodsId. type=android is fixed, as in the other two
     * appShare builders.
     */
    public static String shareDetailGoodsUrl(int shareType) {
        return baseUrl + "dzj-app/appShare/shareDetail.html?goodsId=" + shareType + "&type=android";
    }

    public static String shareDetailHtmlUrl(int goodsId) {
        return baseUrl + "dzj-app/appShare/detail.html?goodsId=" + goodsId + "&type=android";

    }

    public static String customizationShareUrl(int goodsId) {
        return baseUrl + "dzj-app/appShare/customization.html?goodsId=" + goodsId + "&type=android";

    }

    /**
     * user_Id, with a capital I, is sent only for ids above 0. For 0 or below the request carries
     * no user.
     */
    public static void cardDetails(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (id > 0) {
            param.put("user_Id", id);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/details", param, responseCallback);
    }

    public static void cardCourseList(int id, int type, int last, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", id);
        param.put("type", type);
        // Paging is sent only when last is above 0. last 0 omits both pageNo and pageSize; last 2
        // sends pageNo 2 with pageSize 16. The other card and discovery lists below follow the
        // same rule.
        if (last > 0) {
            param.put("pageNo", last);
            param.put("pageSize", 16);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/course/list", param, responseCallback);
    }

    public static void honorByUser(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        // userId is sent only for positive ids. getCover, getBook and cardNews follow the same
        // rule.
        if (id > 0) {
            param.put("userId", id);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/honor/getByUserId", param, responseCallback);
    }


    public static void insertHonor(String string, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("content", string);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/honor/insert", param, responseCallback);
    }

    /**
     * insertHonor and updateHonor post the same content key, and only the update adds the id.
     */
    public static void updateHonor(int id, String string, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("content", string);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/honor/update", param, responseCallback);
    }

    public static void deleteHonor(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/honor/delete", param, responseCallback);
    }

    /**
     * id is sent only when positive, and the same edit endpoint is used either way. editBook and
     * editNews follow this pattern.
     */
    public static void editCover(int id, int type, String title, String cover, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (id > 0) {
            param.put("id", id);
        }
        param.put("imgType", type);
        param.put("title", title);
        param.put("imgs", cover);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/edit/cover", param, responseCallback);
    }

    public static void deleteCover(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/delete/cover", param, responseCallback);
    }

    public static void getCover(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (id > 0) {
            param.put("userId", id);
        }
        // imgType is fixed at 1 here, while editCover takes it from the caller.
        param.put("imgType", 1);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/get/cover", param, responseCallback);
    }

    public static void getBook(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (id > 0) {
            param.put("userId", id);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/get/book", param, responseCallback);
    }

    public static void editBook(int id, String name, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (id > 0) {
            param.put("id", id);
        }
        param.put("bookName", name);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/edit/book", param, responseCallback);
    }

    public static void deleteBook(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/delete/book", param, responseCallback);
    }

    public static void cardNews(int id, int type, int last, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (id > 0) {
            param.put("userId", id);
        }
        param.put("newsType", type);
        if (last > 0) {
            param.put("pageNo", last);
            param.put("pageSize", 16);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/get/news", param, responseCallback);
    }

    /**
     * The link text is sent under newURL, and type under newsType.
     */
    public static void editNews(int id, int type, String url, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (id > 0) {
            param.put("id", id);
        }
        param.put("newsType", type);
        param.put("newURL", url);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/edit/news", param, responseCallback);
    }

    public static void deleteNews(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/delete/news", param, responseCallback);
    }

    /**
     * job is sent under professionName and company under company.
     */
    public static void editBasic(String job, String company, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("professionName", job);
        param.put("company", company);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/edit/basic", param, responseCallback);
    }

    public static void salesManList(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/salesMan/list", param, responseCallback);
    }

    public static void salesmanInfo(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/getSalesmanInfo", param, responseCallback);
    }

    /**
     * The salesman code is sent as an int in a GET query.
     */
    public static void addSalesman(int salesmanCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("salesmanCode", salesmanCode);
        HttpRequestHelper.getAsync(baseUrl + "dzj-app/user/addSalesman", param, responseCallback);
    }

    public static String examplesDetailsUrl(int id, String uuid) {
        return baseUrl + "dzj-app/dataList/examples/details.html?expertId=" + id + "&uuid=" + uuid;
    }

    /**
     * The token goes into the page address without encoding. businessNum2Url and courseEarningsUrl
     * do the same, the last with the userName argument.
     */
    public static String businessNumUrl(String userToken) {
        return baseUrl + "dzj-app/dataList/examples/businessNum.html?user_token=" + userToken;
    }

    public static String businessNum2Url(String userToken) {
        return baseUrl + "dzj-app/dataList/examples/businessNum2.html?user_token=" + userToken;
    }

    public static String guidanceCourseUrl() {
        return baseUrl + "dzj-app/dataList/examples/guidance_course.html";
    }

    public static String guidanceSupervisorUrl() {
        return baseUrl + "dzj-app/dataList/examples/guidance_supervisor.html";
    }

    public static String courseEarningsUrl(String userName) {
        return baseUrl + "dzj-app/dataList/examples/courseEarnings.html?user_token=" + userName;
    }

    /**
     * 查询学院分类
     */
    public static void academyItemList(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        // id is sent under academy_type.
        param.put("academy_type", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/getAcademyItemList", param, responseCallback);

    }


    /**
     * type is fixed at -1 on every call. academyId goes out as academy_type and categoryId as
     * subclass, with paging only for refresh above 0.
     */
    public static void listAcademyPartake(int academyId, int categoryId, int refresh, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("academy_type", academyId);
        param.put("type", -1);
        param.put("subclass", categoryId);
        if (refresh > 0) {
            param.put("pageNo", refresh);
            param.put("pageSize", 16);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/listAcademyPartake", param, responseCallback);
    }

    public static void findHome(int yxyCompanyCode, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        // The company code comes from the argument here, while queryFindItem reads it from
        // preferences.
        param.put("companyCode", yxyCompanyCode);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/findHome", param, responseCallback);
    }

    public static void queryFindItem(int id, int refresh, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        // Reads the preference yxy_company_code and sends it as an int, unlike the shop calls,
        // which send company_code as text.
        param.put("companyCode", PreferenceUtils.getInt("yxy_company_code"));
        param.put("flagType", id);
        if (refresh > 0) {
            param.put("pageNo", refresh);
            param.put("pageSize", 16);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/queryFindItem", param, responseCallback);
    }

    public static void liveList(int refresh, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (refresh > 0) {
            param.put("pageNo", refresh);
            param.put("pageSize", 16);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/liveList", param, responseCallback);
    }

    /**
     * The search text is always sent, even when empty. Paging follows the refresh rule.
     */
    public static void liveSearch(String string, int refresh, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("search", string);
        if (refresh > 0) {
            param.put("pageNo", refresh);
            param.put("pageSize", 16);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/liveSearch", param, responseCallback);
    }

    public static void offlineLearn(int refresh, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (refresh > 0) {
            param.put("pageNo", refresh);
            param.put("pageSize", 16);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/queryOfflineLearn", param, responseCallback);
    }

    public static void vipCourseBanner(ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/queryVIPCourseBanner", param, responseCallback);
    }

    /**
     * academyType is sent for any id of 0 or more, so passing -1 leaves it out. Paging is sent
     * only when pageNo is above 0.
     */
    public static void vipCourseList(int id, int pageNo, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (id >= 0) {
            param.put("academyType", id);
        }
        if (pageNo > 0) {
            param.put("pageNo", pageNo);
            param.put("pageSize", 16);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/queryVIPCourseList", param, responseCallback);
    }

    /**
     * The same search and paging fields go to one of two endpoints: VIP course search when
     * vipCourse is true, and academy search otherwise.
     */
    public static void courseSearch(boolean vipCourse, String search, int refresh, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("search", search);
        if (refresh > 0) {
            param.put("pageNo", refresh);
            param.put("pageSize", 16);
        }
        if (vipCourse) {
            HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/VIPCourseSearch", param, responseCallback);
        } else {
            HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/academySearch", param, responseCallback);
        }
    }

    /**
     * Records a view of the item with this id. browseRecords below pages through those records.
     */
    public static void recordBrowse(int id, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/recordBrowse", param, responseCallback);
    }

    public static void browseRecords(int last, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        if (last > 0) {
            param.put("pageNo", last);
            param.put("pageSize", 16);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/discovery/browseRecords", param, responseCallback);
    }

    /**
     * The member key text is sent under passwordKey as given.
     */
    public static void useMember(String passwordKey, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("passwordKey", passwordKey);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/academy/member/use/member", param, responseCallback);
    }

    /**
     * buyerId is always sent, even when 0. Paging is added only when last is above 0.
     */
    public static void cardAcademyOrderList(int userId, int last, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("buyerId", userId);
        if (last > 0) {
            param.put("pageNo", last);
            param.put("pageSize", 16);
        }
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/academy/order/list", param, responseCallback);
    }

    /**
     * The partake id is the only field sent to create the course order.
     */
    public static void addCourseOrder(int partakeId, ResponseCallback responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("partakeId", partakeId);
        HttpRequestHelper.postMultipartAsync(baseUrl + "dzj-app/user/card/add/course/order", param, responseCallback);
    }
}
