package cn.galvibex.cs.data.request.mine;

/**
 * @Description 我的界面的网络请求
 */
public class UserMineRequest {
}
