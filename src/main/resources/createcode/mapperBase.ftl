<#assign className = tableInfoDTO.tableInfo.tableName>
package ${createInfo.packageName}.mapper;

import ${createInfo.packageName}.entity.${className};

import java.util.List;

/**
 * <p>
 * ${tableInfoDTO.tableInfo.tableComment} 基础Mapper
 * </p>
 *
 * @author ${createInfo.author}
 * @since ${createInfo.createTime}
 */
public interface ${className}MapperBase {

    int insert(${className} record);

    List<${className}> selectAll();
}
