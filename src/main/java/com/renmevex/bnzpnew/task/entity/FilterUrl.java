package com.renmevex.bnzpnew.task.entity;

/**
 * The task list filter's current choice. The filter menu writes it before it reports a choice, and
 * the list reads it back to build the request.
 */
public class FilterUrl {

    private static volatile FilterUrl filterUrl;

    private FilterUrl() {

    }

    public static FilterUrl instance() {
        if (filterUrl == null) {
            synchronized (FilterUrl.class) {
                if (filterUrl == null) {
                    filterUrl = new FilterUrl();
                }
            }
        }
        return filterUrl;
    }

    /**
     * 选中的菜单列，以及该列要显示的标题
     */
    public int position;
    public String positionTitle;

    /**
     * 二级类型的id，0 表示全部类型
     */
    public int doubleListRightKey;

    /**
     * 排序方式，0 表示默认排序
     */
    public int sortKey;
}
