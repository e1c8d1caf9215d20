/*
 * Builds a throwaway schema with two tables on the local server, reads it back through
 * FindTableInfo.findTable, and checks that each table's metadata and each column's details come
 * out as declared. The schema is dropped and recreated first, so a rerun starts clean. Results are
 * keyed by table name and column name, so the checks do not depend on the order in which the
 * reader returns them.
 */
package com.galnotec.boot.util.createcode;

import com.galnotec.boot.util.createcode.dto.TableInfoDTO;
import com.galnotec.boot.util.createcode.entity.CreateInfo;
import com.galnotec.boot.util.createcode.entity.TableInfo;
import com.galnotec.boot.util.createcode.entity.TableInfoDetail;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 读取表结构，连接本机 MariaDB
 */
class FindTableInfoTest {

    @Test
    void findTableGivesEachTableWithItsOwnColumns() throws Exception {
        // The setup connection names no schema, so every table below is qualified with the schema
        // name; try-with-resources closes the connection before findTable runs.
        try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost:3306/?useSSL=false", "root", "your-password");
             Statement st = conn.createStatement()) {
            st.execute("drop database if exists gen_find_test");
            st.execute("create database gen_find_test");
            st.execute("create table gen_find_test.user_info (user_id int(11) not null comment '用户ID', user_name varchar(32) null comment '用户名')"
                    + " engine=InnoDB collate=utf8mb4_general_ci comment='用户信息'");
            // The second table differs in engine and collation and has no comments, so a reader
            // that mixed up rows between tables or filled in defaults would fail.
            st.execute("create table gen_find_test.user_role (role_id tinyint(4) not null) engine=MyISAM collate=utf8mb4_bin");
        }
        CreateInfo ci = new CreateInfo();
        ci.setDatabaseUrl("");
        ci.setDatabasepool("gen_find_test");
        ci.setDatabaseUser("root");
        ci.setDatabasePassword("your-password");

        // Collectors.toMap throws on a duplicate key, so a table returned twice fails here instead
        // of being silently merged.
        Map<String, TableInfoDTO> tables = FindTableInfo.findTable(ci).stream()
                .collect(Collectors.toMap(t -> t.getTableInfo().getTableName(), Function.identity()));
        assertEquals(2, tables.size());

        TableInfo user = tables.get("user_info").getTableInfo();
        assertEquals("用户信息", user.getTableComment());
        assertEquals("utf8mb4_general_ci", user.getTableCollation());
        assertEquals("InnoDB", user.getEngine());
        Map<String, TableInfoDetail> cols = tables.get("user_info").getTableInfoDetails().stream()
                .collect(Collectors.toMap(TableInfoDetail::getColumnName, Function.identity()));
        assertEquals(2, cols.size());
        TableInfoDetail userId = cols.get("user_id");
        assertEquals("user_info", userId.getTableName());
        // Ordinal position is compared as text and nullability as an integer: NOT NULL must give 0
        // and NULL must give 1, the values TableInfoDetailEnum pairs with NO and YES.
        assertEquals("1", userId.getOrdinalPosition());
        assertEquals(0, userId.getIsNullAble());
        assertEquals("int(11)", userId.getColumnType());
        assertEquals("用户ID", userId.getColumnComment());
        TableInfoDetail userName = cols.get("user_name");
        assertEquals("2", userName.getOrdinalPosition());
        assertEquals(1, userName.getIsNullAble());
        assertEquals("varchar(32)", userName.getColumnType());

        TableInfoDTO role = tables.get("user_role");
        assertEquals("MyISAM", role.getTableInfo().getEngine());
        assertEquals("utf8mb4_bin", role.getTableInfo().getTableCollation());
        // A table or column declared without a comment is expected back as an empty string, not
        // null.
        assertEquals("", role.getTableInfo().getTableComment());
        List<TableInfoDetail> roleCols = role.getTableInfoDetails();
        assertEquals(1, roleCols.size());
        assertEquals("role_id", roleCols.get(0).getColumnName());
        assertEquals("tinyint(4)", roleCols.get(0).getColumnType());
        assertEquals("", roleCols.get(0).getColumnComment());
    }
}
