package cn.galvibex.cs.upgrade.listener;

/**
 * Told when the user turns an update down or cancels its download.
 */
public interface IUpgradeCallback {

    /**
     * @param isForce whether the declined update was a forced one
     */
    void onUpgradeBack(boolean isForce);
}
