/*
 * Declares the server's endpoints as Retrofit methods, each returning an RxJava Observable of a
 * BaseResponse wrapper around the typed payload. Paths are relative, with no leading slash, so
 * Retrofit resolves them against the base URL the client was built with. For example, doLogin with
 * the default host goes to API_HOST followed by scene-app/api/public/1.0/open/login. Every method
 * but one posts a JSON RequestBody; loadVisitDetailData is a GET that carries the id in the path
 * instead.
 */
package cn.galvibex.cs.net;

import cn.galvibex.cs.data.response.ForgetPwdSendSMSInfo;
import cn.galvibex.cs.data.response.LoginDataInfo;
import cn.galvibex.cs.data.response.UserMineInfo;
import cn.galvibex.cs.data.response.message.MessageListInfo;
import cn.galvibex.cs.data.response.message.MessageReadInfo;
import cn.galvibex.cs.data.response.visitm.VisitDetailInfo;
import cn.galvibex.cs.data.response.visitm.VisitFeedbackInfo;
import cn.galvibex.cs.data.response.visitm.VisitListInfo;
import cn.galvibex.cs.net.base.BaseResponse;
import cn.galvibex.cs.upgrade.data.response.VersionAppDataInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * @description: ApiService
 */
public interface ApiService {

    /**
     * The prefixes are compile-time constants so they can be concatenated inside annotation
     * values. This one has the same text as API_SCENE_APP_PLACEHOLDER_PRIVATE, so either one
     * yields identical URLs.
     */
    String API_PLACEHOLDER_PRIVATE = "scene-app/api/private/1.0/";
    /**
     * Private prefix of the app service; here only editPwd uses it.
     */
    String API_APP_PLACEHOLDER_PRIVATE = "app/api/private/1.0/";
    /**
     * Public open prefix of the app service, used by the version check.
     */
    String API_APP_PLACEHOLDER_PUBLIC = "app/api/public/1.0/open/";
    /**
     * Public open prefix for the calls made before sign-in: login, sending and validating the SMS
     * code, and resetting the password.
     */
    String API_SCENE_APP_PLACEHOLDER_PUBLIC = "scene-app/api/public/1.0/open/";
    /**
     * Private prefix for the visit and message calls. The interceptor in ESRetrofitUtil adds the
     * bearer header whenever a token is cached, whatever the prefix.
     */
    String API_SCENE_APP_PLACEHOLDER_PRIVATE = "scene-app/api/private/1.0/";

    /**
     * 登录
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PUBLIC + "login")
    Observable<BaseResponse<LoginDataInfo>> doLogin(@Body RequestBody body);

    /**
     * 升级信息 接口
     *
     * @param body 请求体
     * @return
     */
    @POST(API_APP_PLACEHOLDER_PUBLIC + "version-app")
    Observable<BaseResponse<VersionAppDataInfo>> doVersionAppData(@Body RequestBody body);

    /**
     * 发送验证码
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PUBLIC + "send-sms")
    Observable<BaseResponse<ForgetPwdSendSMSInfo>> doSendSMS(@Body RequestBody body);

    /**
     * 验证验证码
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PUBLIC + "valid-sms")
    Observable<BaseResponse<String>> doValidate(@Body RequestBody body);

    /**
     * 重置密码
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PUBLIC + "update-pwd")
    Observable<BaseResponse<String>> updatePwd(@Body RequestBody body);

    /**
     * 修改密码
     *
     * @param body 请求体
     * @return
     */
    @POST(API_APP_PLACEHOLDER_PRIVATE + "user/edit-pwd")
    Observable<BaseResponse<String>> editPwd(@Body RequestBody body);

    /**
     * 获取个人信息
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PRIVATE + "visit-pro/my")
    Observable<BaseResponse<UserMineInfo>> loadUserMine(@Body RequestBody body);

    /**
     * 获取带看列表
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PRIVATE + "visit-pro/list")
    Observable<BaseResponse<VisitListInfo>> loadVisitListData(@Body RequestBody body);

    /**
     * 获取带看详情
     *
     * @param visitInfoId 带看ID
     * @return
     */
    @GET(API_SCENE_APP_PLACEHOLDER_PRIVATE + "visit-pro/{id}")
    Observable<BaseResponse<VisitDetailInfo>> loadVisitDetailData(@Path("id") String visitInfoId);

    /**
     * 录入反馈前预加载
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PRIVATE + "visit-pro/toform")
    Observable<BaseResponse<VisitFeedbackInfo>> loadVisitData(@Body RequestBody body);

    /**
     * 标记带看反馈状态
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PRIVATE + "visit-pro/upmark")
    Observable<BaseResponse<Object>> markVisit(@Body RequestBody body);

    /**
     * 提交带看反馈填表
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PRIVATE + "visit-pro/save")
    Observable<BaseResponse<Object>> uploadVisitData(@Body RequestBody body);

    /**
     * 获取消息列表
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PRIVATE + "push-msg-record/list")
    Observable<BaseResponse<MessageListInfo>> loadMessageData(@Body RequestBody body);

    /**
     * 更新消息阅读状态
     *
     * @param body 请求体
     * @return
     */
    @POST(API_SCENE_APP_PLACEHOLDER_PRIVATE + "push-msg-record/read")
    Observable<BaseResponse<MessageReadInfo>> updateMsgState(@Body RequestBody body);
}
