package cn.galvibex.cs.listener;

/**
 * @description: item 公共点击事件 回调
 */
public interface CommonItemClickListener<T> {

    /**
     * object is the clicked item and position is the index the caller passes with it.
     */
    void onItemClick(T object, int position);

}
