/*
 * Reads every table of the configured schema and runs CodeGenerator once per table, writing one
 * file per table for the category set in CreateInfo. An empty schema name stops it before any
 * connection is made.
 */
package com.galnotec.boot.util.createcode;

import com.galnotec.boot.util.createcode.dto.TableInfoDTO;
import com.galnotec.boot.util.createcode.entity.CreateInfo;
import com.galnotec.boot.util.createcode.entity.CreateInfoEnum;
import com.galnotec.boot.util.flydate.FlyDate;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public class FlyCCUtil {
    public static void code(CreateInfo createInfo) throws SQLException, ClassNotFoundException, IOException, TemplateException {
        // Only the schema name is checked here; an empty value throws with a message before any
        // database work starts.
        if (createInfo.getDatabasepool().isEmpty()) {
            throw new NullPointerException("数据库连接信息有误！");
        }
        List<TableInfoDTO> tableInfoDTOS = FindTableInfo.findTable(createInfo);

        for (TableInfoDTO tableInfoDTO : tableInfoDTOS) {
            // gen rewrites the DTO's table and column names into camel case in place, so each
            // TableInfoDTO must pass through gen only once.
            CodeGenerator cg = new CodeGenerator();
            cg.gen(createInfo,tableInfoDTO);
        }
    }

    public static void main(String[] args) throws SQLException, ClassNotFoundException, IOException, TemplateException {
        CreateInfo ci = new CreateInfo();
        ci.setDatabaseUrl("");
        ci.setDatabasepool("galnotec_sso");
        ci.setDatabaseUser("root");
        ci.setDatabasePassword("your-password");
        ci.setAuthor("示例作者");
        ci.setPackageName("com.galnotec.example");
        ci.setCreateCategory(CreateInfoEnum.ENTITY_DO.getIndex());
        ci.setCreateTime(FlyDate.getNowDateTime());
        ci.setFilePath("E:/createCode");
        FlyCCUtil.code(ci);
    }
}
