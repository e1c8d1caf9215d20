/*
 * Bundles one table's basic information with the list of its column records into a single
 * serializable object; Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.galnotec.boot.util.createcode.dto;

import com.galnotec.boot.util.createcode.entity.TableInfo;
import com.galnotec.boot.util.createcode.entity.TableInfoDetail;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 表信息DTO对象
 */

@Data
public class TableInfoDTO implements Serializable{
    /**
     * A fixed version id keeps serialized instances readable after recompiling.
     */
    private static final long serialVersionUID = 8479012282714694645L;

    /**
     * 表信息
     */
    private TableInfo tableInfo;
    /**
     * 表全部字段信息
     */
    private List<TableInfoDetail> tableInfoDetails;
}
