/*
 * Runs the code generator end to end against a freshly built schema and checks the text of the
 * files it writes. A single @BeforeAll pass generates every CreateInfoEnum category into one
 * shared temporary folder, sending entity and DTO output to one subfolder and the three mapper
 * outputs to another, so each test only reads files back. One test feeds CodeGenerator a
 * hand-built table to cover a column type the server may report differently. The last test checks
 * that bad connection input is refused.
 */
package com.galnotec.boot.util.createcode;

import com.galnotec.boot.util.createcode.dto.TableInfoDTO;
import com.galnotec.boot.util.createcode.entity.CreateInfo;
import com.galnotec.boot.util.createcode.entity.CreateInfoEnum;
import com.galnotec.boot.util.createcode.entity.TableInfo;
import com.galnotec.boot.util.createcode.entity.TableInfoDetail;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * FlyCCUtil.code：五种文件，模板从 target/classes 读取，连接本机 MariaDB
 */
class FlyCCUtilTest {

    @TempDir
    static Path dir;

    /**
     * 与 Demo 相同：实体和DTO写入 entity，三种 mapper 文件写入 mapper
     */
    @BeforeAll
    static void generateEveryKind() throws Exception {
        try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost:3306/?useSSL=false", "root", "your-password");
             Statement st = conn.createStatement()) {
            st.execute("drop database if exists gen_code_test");
            st.execute("create database gen_code_test");
            st.execute("create table gen_code_test.user_info (user_id int(11) not null comment '用户ID', user_status tinyint(4) comment '状态',"
                    + " user_name varchar(32) comment '用户名', remark text comment '备注') comment='用户信息'");
            // This table has no comments, several underscores in its table and column names, and
            // int widths on either side of the Long/Integer boundary that a later test checks.
            st.execute("create table gen_code_test.order_item_detail (item_id int(10), item_count int(9))");
        }
        CreateInfo ci = new CreateInfo();
        ci.setDatabaseUrl("");
        ci.setDatabasepool("gen_code_test");
        ci.setDatabaseUser("root");
        ci.setDatabasePassword("your-password");
        ci.setAuthor("测试");
        ci.setPackageName("com.example.gen");
        ci.setCreateTime("2026-01-01 00:00:00");
        // The same CreateInfo is reused, and only the category and output folder change on each
        // pass, so every category is generated from identical connection and author settings.
        for (CreateInfoEnum kind : CreateInfoEnum.values()) {
            boolean entity = kind == CreateInfoEnum.ENTITY_DO || kind == CreateInfoEnum.ENTITY_DTO;
            ci.setCreateCategory(kind.getIndex());
            // Mapper, mapper XML and mapper base all go to mapper, which is why the file-list test
            // expects three files per table there.
            ci.setFilePath(dir.resolve(entity ? "entity" : "mapper").toString());
            FlyCCUtil.code(ci);
        }
    }

    private static String read(String folder, String name) throws Exception {
        return Files.readString(dir.resolve(folder).resolve(name));
    }

    private static void assertContains(String text, String... lines) {
        for (String line : lines) {
            // The message supplier runs only on failure and prints the whole file, so a failing
            // test shows what was actually generated.
            assertTrue(text.contains(line), () -> "missing: " + line + "\n" + text);
        }
    }

    @Test
    void entityAndDtoHaveOneFieldPerColumn() throws Exception {
        // The entity and the DTO must both contain the same field lines: int(11) user_id becomes
        // Long, tinyint becomes Integer, and varchar and text both become String.
        String[] fields = {"package com.example.gen.entity;", "import java.io.Serializable;", "import lombok.Data;", "@Data",
                "* 用户ID", "private Long userId;", "private Integer userStatus;", "private String userName;", "private String remark;"};
        String entity = read("entity", "UserInfo.java");
        assertContains(entity, fields);
        assertContains(entity, "public class UserInfo implements Serializable {", "* 用户信息", "@author 测试");
        String dto = read("entity", "UserInfoDTO.java");
        assertContains(dto, fields);
        assertContains(dto, "public class UserInfoDTO implements Serializable {");
    }

    @Test
    void mapperExtendsItsBaseMapper() throws Exception {
        // The mapper interface gets its method signatures by extending the generated base
        // interface, which imports the entity class from the entity package.
        assertContains(read("mapper", "UserInfoMapper.java"), "package com.example.gen.mapper;",
                "public interface UserInfoMapper extends UserInfoMapperBase {");
        assertContains(read("mapper", "UserInfoMapperBase.java"), "package com.example.gen.mapper;",
                "import com.example.gen.entity.UserInfo;", "public interface UserInfoMapperBase {",
                "int insert(UserInfo record);", "List<UserInfo> selectAll();");
    }

    @Test
    void mapperXmlMapsRawColumnsToProperties() throws Exception {
        String xml = read("mapper", "UserInfoMapper.xml");
        // The XML declaration must be the very first text in the file, or XML parsers reject the
        // document.
        assertTrue(xml.startsWith("<?xml"), xml);
        // Column names stay raw and backquoted in SQL, while result properties and #{} parameters
        // use camelCase, listed in table column order.
        assertContains(xml, "<mapper namespace=\"com.example.gen.mapper.UserInfoMapper\">",
                "<resultMap id=\"BaseResultMap\" type=\"com.example.gen.entity.UserInfo\">",
                "<result column=\"user_id\" property=\"userId\"/>", "<result column=\"user_status\" property=\"userStatus\"/>",
                "insert into `user_info` (`user_id`, `user_status`, `user_name`, `remark`)",
                "values (#{userId}, #{userStatus}, #{userName}, #{remark})",
                "select `user_id`, `user_status`, `user_name`, `remark` from `user_info`");
    }

    @Test
    void namesTypesAndFileNamesFollowTheRules() throws Exception {
        // 多个下划线的表名、字段名转驼峰；int 长度 10 为 Long，9 为 Integer
        assertContains(read("entity", "OrderItemDetail.java"), "public class OrderItemDetail implements Serializable {",
                "private Long itemId;", "private Integer itemCount;");
        assertContains(read("mapper", "OrderItemDetailMapper.xml"), "<result column=\"item_count\" property=\"itemCount\"/>",
                "insert into `order_item_detail`");
        // Listing whole folders also proves that no extra files were written: four entity files
        // come from 2 tables × (entity + DTO), and six mapper files from 2 tables × 3.
        String[] entityFiles = dir.resolve("entity").toFile().list();
        String[] mapperFiles = dir.resolve("mapper").toFile().list();
        // File.list guarantees no order, so both arrays are sorted before they are compared.
        Arrays.sort(entityFiles);
        Arrays.sort(mapperFiles);
        assertArrayEquals(new String[]{"OrderItemDetail.java", "OrderItemDetailDTO.java", "UserInfo.java", "UserInfoDTO.java"}, entityFiles);
        assertArrayEquals(new String[]{"OrderItemDetailMapper.java", "OrderItemDetailMapper.xml", "OrderItemDetailMapperBase.java",
                "UserInfoMapper.java", "UserInfoMapper.xml", "UserInfoMapperBase.java"}, mapperFiles);
    }

    @Test
    void bigintWithoutDisplayWidthIsLong() throws Exception {
        // MySQL 8.0.19 起 column_type 报告 bigint 不带显示宽度（MariaDB 报告 bigint(20)），故直接交给 CodeGenerator
        TableInfo table = new TableInfo();
        table.setTableName("big_table");
        table.setTableComment("");
        TableInfoDetail column = new TableInfoDetail();
        column.setTableName("big_table");
        column.setColumnName("big_id");
        column.setColumnType("bigint");
        column.setColumnComment("");
        TableInfoDTO tableInfoDTO = new TableInfoDTO();
        tableInfoDTO.setTableInfo(table);
        tableInfoDTO.setTableInfoDetails(List.of(column));
        CreateInfo ci = new CreateInfo();
        ci.setAuthor("测试");
        ci.setPackageName("com.example.gen");
        ci.setCreateTime("2026-01-01 00:00:00");
        ci.setCreateCategory(CreateInfoEnum.ENTITY_DO.getIndex());
        // A separate subfolder keeps BigTable.java out of the entity folder listing checked in the
        // test above.
        ci.setFilePath(dir.resolve("bigint").toString());
        // CodeGenerator is called directly with a hand-built table, skipping the database, so only
        // the generator's own type mapping is exercised.
        new CodeGenerator().gen(ci, tableInfoDTO);
        assertContains(read("bigint", "BigTable.java"), "private Long bigId;");
    }

    @Test
    void emptySchemaNameIsRefusedBeforeAnyConnection() {
        CreateInfo ci = new CreateInfo();
        // 主机不可达：若先连接则会抛出 SQLException 而非 NullPointerException
        ci.setDatabaseUrl("host.invalid");
        ci.setDatabasepool("");
        // assertThrows returns the thrown exception, so its message can be checked as well as its
        // type.
        NullPointerException e = assertThrows(NullPointerException.class, () -> FlyCCUtil.code(ci));
        assertEquals("数据库连接信息有误！", e.getMessage());
    }
}
