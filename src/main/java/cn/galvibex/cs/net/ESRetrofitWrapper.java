/*
 * Exposes one typed method per server call on top of ESRetrofitUtil. Each method turns its request
 * object into a JSON body with JsonUtils; for visit details it takes only the id for the URL path
 * instead. It then invokes the matching ApiService method on the shared cached proxy and composes
 * the result with the inherited scheduler transformer before returning it. The single instance is
 * created eagerly and reached through getInstance.
 */
package cn.galvibex.cs.net;

import cn.galvibex.androidlib.utils.JsonUtils;
import cn.galvibex.cs.data.request.EditPwdRequest;
import cn.galvibex.cs.data.request.login.ForgetPwdSendSMSRequest;
import cn.galvibex.cs.data.request.login.ForgetPwdValidateRequest;
import cn.galvibex.cs.data.request.login.LoginRequest;
import cn.galvibex.cs.data.request.login.UpdatePwdRequest;
import cn.galvibex.cs.data.request.message.MessageListRequest;
import cn.galvibex.cs.data.request.message.MessageReadRequest;
import cn.galvibex.cs.data.request.mine.UserMineRequest;
import cn.galvibex.cs.data.request.visitm.LoadVisitDetailRequest;
import cn.galvibex.cs.data.request.visitm.LoadVisitFeedbackRequest;
import cn.galvibex.cs.data.request.visitm.LoadVisitListRequest;
import cn.galvibex.cs.data.request.visitm.MarkVisitRequest;
import cn.galvibex.cs.data.request.visitm.UploadVisitFeedbackRequest;
import cn.galvibex.cs.data.response.ForgetPwdSendSMSInfo;
import cn.galvibex.cs.data.response.LoginDataInfo;
import cn.galvibex.cs.data.response.UserMineInfo;
import cn.galvibex.cs.data.response.message.MessageListInfo;
import cn.galvibex.cs.data.response.message.MessageReadInfo;
import cn.galvibex.cs.data.response.visitm.VisitDetailInfo;
import cn.galvibex.cs.data.response.visitm.VisitFeedbackInfo;
import cn.galvibex.cs.data.response.visitm.VisitListInfo;
import cn.galvibex.cs.upgrade.data.request.VersionBuildingRequest;
import cn.galvibex.cs.upgrade.data.response.VersionAppDataInfo;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ESRetrofitWrapper extends ESRetrofitUtil {
    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static ESRetrofitWrapper sInstance = new ESRetrofitWrapper();
    public static final String DEFAULT_ERROR_CODE = "-1"; // 默认错误码
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");

    public static ESRetrofitWrapper getInstance() {
        return sInstance;
    }

    /**
     * Because this helper is static and takes Object, calls with request objects that are not
     * String, File, int or long resolve to this JSON encoder rather than to the inherited
     * plain-text overloads. Passing a String would pick the inherited text/plain overload instead.
     */
    private static RequestBody createRequestBody(Object object) {
        String jsonString = JsonUtils.toJsonString(object);
        return RequestBody.create(MEDIA_TYPE_JSON, jsonString);
    }

    private static MultipartBody.Part createFileRequestBody(String filePath) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

    private static List<MultipartBody.Part> createFileRequestBody(List<String> path) {
        List<MultipartBody.Part> files = new ArrayList<>();
        if (path == null || path.size() == 0) {
            return files;
        }
        for (int i = 0; i < path.size(); i++) {
            File file = new File(path.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            files.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }
        return files;
    }

    /**
     * 登录
     *
     * @param request
     * @return
     */
    public Observable<LoginDataInfo> doLogin(LoginRequest request) {
        // Login goes to the public open path, so it works before any token is cached; if a token
        // is already cached, the interceptor still attaches it.
        return getService(ApiService.class).doLogin(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 验证验证码
     *
     * @param request
     * @return
     */
    public Observable<String> doValidate(ForgetPwdValidateRequest request) {
        // The server's payload for this call is typed as a plain String.
        return getService(ApiService.class).doValidate(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 发送验证码
     *
     * @param request
     * @return
     */
    public Observable<ForgetPwdSendSMSInfo> doSendSMS(ForgetPwdSendSMSRequest request) {
        return getService(ApiService.class).doSendSMS(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 重置密码
     *
     * @param request
     * @return
     */
    public Observable<String> updatePwd(UpdatePwdRequest request) {
        return getService(ApiService.class).updatePwd(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取个人信息
     *
     * @param request
     * @return
     */
    public Observable<UserMineInfo> loadUserMine(UserMineRequest request) {
        return getService(ApiService.class).loadUserMine(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取带看列表
     *
     * @param request
     * @return
     */
    public Observable<VisitListInfo> loadVisitListData(LoadVisitListRequest request) {
        return getService(ApiService.class).loadVisitListData(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取带看详情
     *
     * @param request
     * @return
     */
    public Observable<VisitDetailInfo> loadVisitDetailData(LoadVisitDetailRequest request) {
        // Only visitInfoId is used. Retrofit substitutes it, URL-encoded, into visit-pro/{id}, and
        // this is the one GET call, sent with no body.
        return getService(ApiService.class).loadVisitDetailData(request.visitInfoId).compose(applySchedulers());
    }

    /**
     * 标记带看
     *
     * @param request
     * @return
     */
    public Observable<Object> markVisit(MarkVisitRequest request) {
        // The payload is untyped here, so subscribers receive whatever Gson produced for it, as an
        // Object.
        return getService(ApiService.class).markVisit(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 录入带看反馈前预加载
     *
     * @param request
     * @return
     */
    public Observable<VisitFeedbackInfo> loadVisitData(LoadVisitFeedbackRequest request) {
        return getService(ApiService.class).loadVisitData(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 修改密码
     *
     * @param request
     * @return
     */
    public Observable<String> editPwd(EditPwdRequest request) {
        return getService(ApiService.class).editPwd(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 录入反馈提交填表
     *
     * @param request
     * @return
     */
    public Observable<Object> uploadVisitData(UploadVisitFeedbackRequest request) {
        return getService(ApiService.class).uploadVisitData(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取消息列表
     *
     * @param request
     * @return
     */
    public Observable<MessageListInfo> loadMessageList(MessageListRequest request) {
        // Calls ApiService.loadMessageData; the wrapper's method name differs from the service
        // method's.
        return getService(ApiService.class).loadMessageData(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 更新消息阅读状态
     *
     * @param request
     * @return
     */
    public Observable<MessageReadInfo> updateMsgState(MessageReadRequest request) {
        return getService(ApiService.class).updateMsgState(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 升级接口
     *
     * @param request 升级请求
     * @return
     */
    public Observable<VersionAppDataInfo> doVersionAppData(VersionBuildingRequest request) {
        // Uses the same cached proxy and host as every other call here, so if getService(Class,
        // String) switched the host earlier, the version check goes to that host too.
        return getService(ApiService.class).doVersionAppData(createRequestBody(request)).compose(applySchedulers());
    }
}
