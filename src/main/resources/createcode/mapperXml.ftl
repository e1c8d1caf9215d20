<#assign className = tableInfoDTO.tableInfo.tableName>
<#assign columns = tableInfoDTO.tableInfoDetails>
<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
<mapper namespace="${createInfo.packageName}.mapper.${className}Mapper">

    <resultMap id="BaseResultMap" type="${createInfo.packageName}.entity.${className}">
<#list columns as column>
        <result column="${column.columnNameSmall}" property="${column.columnName}"/>
</#list>
    </resultMap>

    <insert id="insert" parameterType="${createInfo.packageName}.entity.${className}">
        insert into `${tableInfoDTO.tableInfo.tableNameSmall}` (<#list columns as column>`${column.columnNameSmall}`<#sep>, </#list>)
        values (<#list columns as column>${r"#{"}${column.columnName}}<#sep>, </#list>)
    </insert>

    <select id="selectAll" resultMap="BaseResultMap">
        select <#list columns as column>`${column.columnNameSmall}`<#sep>, </#list> from `${tableInfoDTO.tableInfo.tableNameSmall}`
    </select>
</mapper>
