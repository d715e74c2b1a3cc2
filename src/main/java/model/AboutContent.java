/*
 * A plain holder whose dataList nests further AboutContent items.
 */
package model;

import java.util.List;

/**
 * 关于、协议等文字：一项是title与value，整份是dataList
 */
public class AboutContent {

    public String title;
    public String value;
    public List<AboutContent> dataList;
}
