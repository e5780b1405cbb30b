/*
 * Pairs an integer file-category code with a path string. Both are set in the constructor and can
 * be replaced later through setType and setPath. toString prints both values for logging.
 */
package com.dranemex.module.clean.common.entity;

/**
 * 微信和qq的扫描路径信息
 */
public class WxAndQqScanPathInfo {

    //文件分类类型
    private int fileType;
    //当前扫描的路径
    private String currentPath;

    public WxAndQqScanPathInfo(int type, String path) {
        this.fileType = type;
        this.currentPath = path;
    }

    /**
     * 获取当前要扫描的路径
     */
    public String getFilePath() {
        return currentPath;
    }

    /**
     * 获取类型
     */
    public int getType() {
        return fileType;
    }


    public void setPath(String path) {
        this.currentPath = path;
    }

    public void setType(int type) {
        this.fileType = type;
    }

    @Override
    public String toString() {
        // The path is wrapped in single quotes so an empty or blank path is still visible in log
        // output.
        return "WxAndQqScanPathInfo{" +
                "fileType=" + fileType +
                ", currentPath='" + currentPath + '\'' +
                '}';
    }

}
