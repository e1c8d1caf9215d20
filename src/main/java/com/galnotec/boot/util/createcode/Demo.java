/*
 * Runs the generator five times over one schema, reusing a single CreateInfo and changing only the
 * output category, timestamp and folder between runs: entity, DTO, mapper interface, mapper base
 * and mapper XML. Each FlyCCUtil.code call reads the schema's metadata again.
 */
package com.galnotec.boot.util.createcode;

import com.galnotec.boot.util.createcode.entity.CreateInfo;
import com.galnotec.boot.util.createcode.entity.CreateInfoEnum;
import com.galnotec.boot.util.flydate.FlyDate;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.sql.SQLException;

public class Demo {
    public static void main(String [] args) throws ClassNotFoundException, SQLException, TemplateException, IOException {
        CreateInfo ciDo= new CreateInfo();
        // The host comes from the databaseUrl system property when it is set, else from the
        // default; FindTableInfo appends port 3306 and the schema name.
        ciDo.setDatabaseUrl(System.getProperty("databaseUrl", "203.0.113.10"));
        ciDo.setDatabasepool("cha_user");
        ciDo.setDatabaseUser("root");
        ciDo.setDatabasePassword("your-password");
        ciDo.setAuthor("示例作者");
        ciDo.setPackageName("com.example.user");
        ciDo.setCreateCategory(CreateInfoEnum.ENTITY_DO.getIndex());
        ciDo.setCreateTime(FlyDate.getNowDateTime());
        // Entity and DTO files share one folder and the three mapper outputs share another.
        // CodeGenerator creates the folder if it is absent and overwrites any file with the same
        // name.
        ciDo.setFilePath("E:\\pf\\entity");
        FlyCCUtil.code(ciDo);

        ciDo.setCreateCategory(CreateInfoEnum.ENTITY_DTO.getIndex());
        ciDo.setCreateTime(FlyDate.getNowDateTime());
        ciDo.setFilePath("E:\\pf\\entity");
        FlyCCUtil.code(ciDo);

        ciDo.setCreateCategory(CreateInfoEnum.MAPPER_DAO.getIndex());
        ciDo.setCreateTime(FlyDate.getNowDateTime());
        ciDo.setFilePath("E:\\pf\\mapper");
        FlyCCUtil.code(ciDo);

        ciDo.setCreateCategory(CreateInfoEnum.MAPPER_DAO_BASE.getIndex());
        ciDo.setCreateTime(FlyDate.getNowDateTime());
        ciDo.setFilePath("E:\\pf\\mapper");
        FlyCCUtil.code(ciDo);

        ciDo.setCreateCategory(CreateInfoEnum.MAPPER_XML.getIndex());
        ciDo.setCreateTime(FlyDate.getNowDateTime());
        ciDo.setFilePath("E:\\pf\\mapper");
        FlyCCUtil.code(ciDo);

    }
}
