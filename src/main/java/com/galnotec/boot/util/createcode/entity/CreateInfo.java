package com.galnotec.boot.util.createcode.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 代码生成信息
 * </p>
 */
@Data
public class CreateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 数据库地址（主机）
     */
    private String databaseUrl;
    /**
     * 数据库名
     */
    private String databasepool;
    /**
     * 数据库用户名
     */
    private String databaseUser;
    /**
     * 数据库密码
     */
    private String databasePassword;
    /**
     * 作者
     */
    private String author;
    /**
     * 包名
     */
    private String packageName;
    /**
     * 生成类别 CreateInfoEnum 的 index
     */
    private Integer createCategory;
    /**
     * 生成时间
     */
    private String createTime;
    /**
     * 文件输出路径
     */
    private String filePath;
}
