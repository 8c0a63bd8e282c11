/*
 * Mutable row holder with a type, a title, content and three display flags.
 */
package cn.galvibex.cs.data.entity;

public class MineItemInfo {
    public String itemType;
    public String itemTitle;
    public String itemContent;

    public boolean isShowMore;
    public boolean isShowRedPoint;
    public boolean isCanClick;
}
