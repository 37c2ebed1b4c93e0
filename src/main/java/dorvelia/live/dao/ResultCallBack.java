package dorvelia.live.dao;

/**
 * 网络请求回调
 */
public abstract class ResultCallBack {

    /** code 为 200 时的数据 */
    public abstract void onSuccess(JsonData data);

    /** getData 得到的原文 */
    public void onSuccess(String s) {
    }

    /** 请求结束（成功或失败） */
    public void onFinish() {
    }

    /** 没有网络 */
    public void onNoNetWork() {
    }
}
