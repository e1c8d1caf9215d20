package com.galnotec.boot.util.createcode.entity;

/**
 * <p>
 * 字段是否可为null，name 为 information_schema 中 is_nullable 的值
 * </p>
 */
public enum TableInfoDetailEnum {
    isNullAble_1("YES", 1),
    isNullAble_0("NO", 0);

    /**
     * is_nullable 的值
     */
    private final String name;
    /**
     * 存入 TableInfoDetail.isNullAble 的值
     */
    private final Integer index;

    TableInfoDetailEnum(String name, Integer index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public Integer getIndex() {
        return index;
    }
}
