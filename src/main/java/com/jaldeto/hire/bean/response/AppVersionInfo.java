/*
 * Two public fields and no logic; each stays null until assigned.
 */
package com.jaldeto.hire.bean.response;

/**
 * 新版本信息：版本名及安装包地址
 */
public class AppVersionInfo {

    public String versionName;
    public String path;
}
