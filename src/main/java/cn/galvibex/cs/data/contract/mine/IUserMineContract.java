/*
 * Declares the view callbacks for loading UserMineInfo: success carries the info, and failure
 * carries an error code and a message.
 */
package cn.galvibex.cs.data.contract.mine;

import cn.galvibex.androidlib.mvp.view.IView;
import cn.galvibex.cs.data.response.UserMineInfo;

public interface IUserMineContract {
    interface IUserMineView extends IView {
        void onLoadUserMineSuccess(UserMineInfo userMineInfo);

        void onLoadUserMineFail(String errorCode, String errorMessage);
    }
}
