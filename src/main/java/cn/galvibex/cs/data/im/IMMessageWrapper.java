/*
 * Pairs a required, non-null SDK message with an optional map for data kept only on the device.
 */
package cn.galvibex.cs.data.im;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public final class IMMessageWrapper {

    public final IMMessage iMMessage;
    /**
     * Null until setMapForLocalUse is called. The setter stores the caller's map itself, so later
     * changes to that map show through here.
     */
    private Map<String, Object> mMapForLocalUse;


    public IMMessageWrapper(IMMessage iMMessage) {
        if (iMMessage == null) {
            throw new NullPointerException("im message can not be null");
        }

        this.iMMessage = iMMessage;
    }

    public Map<String, Object> getMapForLocalUse() {
        return mMapForLocalUse;
    }

    public void setMapForLocalUse(Map<String, Object> mapForLocalUse) {
        mMapForLocalUse = mapForLocalUse;
    }
}
