/*
 * Hot words arrive as a list of strings; a failure carries only a message, with no error code.
 */
package cn.galvibex.cs.data.contract;

import cn.galvibex.androidlib.mvp.view.IView;

import java.util.List;

public interface SearchDataContract {

    /**
     * 搜索页: the hot words
     */
    interface ISearchDataView extends IView {
        void loadHotDataSuccess(List<String> hotDataList);

        void loadHotDataFail(String errMsg);
    }
}
