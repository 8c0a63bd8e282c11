/*
 * View callbacks for the visit list, visit detail and visit feedback screens. Every request has a
 * success method and a failure method that takes an error code and message.
 */
package cn.galvibex.cs.data.contract;

import cn.galvibex.androidlib.mvp.view.IView;
import cn.galvibex.cs.data.response.visitm.VisitDetailInfo;
import cn.galvibex.cs.data.response.visitm.VisitFeedbackInfo;
import cn.galvibex.cs.data.response.visitm.VisitListInfo;

public interface VisitMContract {

    /**
     * 访单列表
     */
    interface IVisitListView extends IView {
        void onLoadVisitListDataSuccess(VisitListInfo visitListInfo);

        void onLoadVisitListDataFail(String errorCode, String errorMessage);
    }

    /**
     * 访单详情和标星
     */
    interface IVisitDetailView extends IView {
        void onLoadVisitDetailSuccess(VisitDetailInfo visitDetailInfo);

        void onLoadVisitDetailFail(String errorCode, String errorMessage);

        /**
         * Carries no data; VisitDetailActivity reloads the detail to learn the new mark.
         */
        void onMarkVisitSuccess();

        void onMarkVisitFail(String errorCode, String errorMessage);
    }

    /**
     * 来访反馈: loading the last feedback and saving
     */
    interface IVisitFeedback extends IView {
        void onLoadVisitDataSuccess(VisitFeedbackInfo visitFeedbackInfo);

        void onLoadVisitDataFail(String errorCode, String errorMessage);

        /**
         * Saving reports success with no data, like marking does.
         */
        void onUploadVisitDataSuccess();

        void onUploadVisitDataFail(String errorCode, String errorMessage);
    }
}
