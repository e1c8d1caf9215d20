/*
 * Maps each generation category number, as stored in CreateInfo.createCategory, to the template
 * file that renders it. The static getName(int) walks the constants in order and returns the first
 * template whose number matches.
 */
package com.galnotec.boot.util.createcode.entity;

/**
 * <p>
 * 生成类别，name 为 createcode 文件夹中的模板文件名
 * </p>
 */
public enum CreateInfoEnum {
    ENTITY_DO("entity.ftl", 1),
    MAPPER_DAO("mapper.ftl", 2),
    MAPPER_XML("mapperXml.ftl", 3),
    ENTITY_DTO("entityDto.ftl", 4),
    MAPPER_DAO_BASE("mapperBase.ftl", 5);

    /**
     * 模板文件名
     */
    private final String name;
    /**
     * 类别序号
     */
    private final int index;

    CreateInfoEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * 根据序号取模板文件名
     *
     * @param index
     * @return
     */
    public static String getName(int index) {
        for (CreateInfoEnum c : CreateInfoEnum.values()) {
            if (c.getIndex() == index) {
                return c.getName();
            }
        }
        // There is no match for a number outside 1 to 5, such as 0 or 6, so callers get null and
        // must handle a missing template themselves.
        return null;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
