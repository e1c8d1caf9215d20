<#assign className = tableInfoDTO.tableInfo.tableName>
package ${createInfo.packageName}.mapper;

/**
 * <p>
 * ${tableInfoDTO.tableInfo.tableComment} Mapper，自定义查询写在这里
 * </p>
 *
 * @author ${createInfo.author}
 * @since ${createInfo.createTime}
 */
public interface ${className}Mapper extends ${className}MapperBase {

}
