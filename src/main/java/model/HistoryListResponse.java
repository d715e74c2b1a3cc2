/*
 * A wrapper whose dataList holds each entry as a plain String.
 */
package model;

import java.util.List;

/**
 * 搜索历史
 */
public class HistoryListResponse {

    public List<String> dataList;
}
