package ${createInfo.packageName}.entity;

<#list javaPackage as p>
${p}
</#list>

/**
 * <p>
 * ${tableInfoDTO.tableInfo.tableComment}
 * </p>
 *
 * @author ${createInfo.author}
 * @since ${createInfo.createTime}
 */
@Data
public class ${tableInfoDTO.tableInfo.tableName}${classSuffix!} implements Serializable {

    private static final long serialVersionUID = 1L;

<#list tableInfoDTO.tableInfoDetails as column>
    /**
     * ${column.columnComment}
     */
    private ${column.columnType} ${column.columnName};
</#list>
}
