package unnamed;

/**
 * 结果回调接口
 */
public interface ResultCallback {

    /**
     * 操作结果回调
     *
     * @param success 操作是否成功
     * @param message 回调消息（成功或失败信息）
     */
    void onResult(boolean success, String message);
}
