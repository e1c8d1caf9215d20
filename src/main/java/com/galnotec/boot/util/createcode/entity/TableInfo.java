/*
 * Holds one database table's basic metadata (its name, two reformatted name variants, comment,
 * collation, storage engine and column count) as a serializable Lombok @Data bean.
 */
package com.galnotec.boot.util.createcode.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 表基本信息
 * </p>
 */
@Data
public class TableInfo implements Serializable {

    /**
     * An explicit version id means serialization does not rely on a computed one.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 表名
     */
    private String tableName;
    /**
     * 转换格式后的表名
     */
    private String tableNameSmall;
    /**
     * 转换格式后的表名
     */
    private String tableNameSmallU;
    /**
     * 表注释内容
     */
    private String tableComment;
    /**
     * 表的排序规则
     */
    private String tableCollation;
    /**
     * 存储引擎
     */
    private String engine;
    /**
     * 字段总数
     */
    private Integer columnCount;
}
