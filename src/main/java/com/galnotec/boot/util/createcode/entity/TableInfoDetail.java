/*
 * Holds metadata for one column of a database table: the owning table name, raw and reformatted
 * column names, ordinal position kept as a String, an Integer nullability flag, type, length and
 * comment; Lombok @Data generates the accessors.
 */
package com.galnotec.boot.util.createcode.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 数据库表列信息
 * </p>
 */
@Data
public class TableInfoDetail implements Serializable{
    /**
     * A fixed version id keeps serialized column records compatible across recompiles.
     */
    private static final long serialVersionUID = -1679093642870165313L;

    /**
     * 表名
     */
    private String tableName;
    /**
     * 字段名称
     */
    private String columnName;
    /**
     * 转换格式后的字段名称
     */
    private String columnNameSmall;
    /**
     * 字段顺序号
     */
    private String ordinalPosition;
    /**
     * 是否可为null值
     */
    private Integer isNullAble;
    /**
     * 字段数据类型
     */
    private String columnType;
    /**
     * 字段长度
     */
    private Integer columnLength;
    /**
     * 字段注释内容
     */
    private String columnComment;
}
