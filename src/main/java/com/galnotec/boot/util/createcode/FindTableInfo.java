/*
 * Reads a MySQL schema's tables and columns from information_schema over one JDBC connection, then
 * groups the columns under their tables. findTable builds the URL from host and schema, runs both
 * queries, and maps each row to a TableInfo or TableInfoDetail. formatting then pairs each table
 * with its columns by name. Closing the connection on return or on failure also closes its
 * statements and result sets.
 */
package com.galnotec.boot.util.createcode;

import com.galnotec.boot.util.createcode.dto.TableInfoDTO;
import com.galnotec.boot.util.createcode.entity.CreateInfo;
import com.galnotec.boot.util.createcode.entity.TableInfo;
import com.galnotec.boot.util.createcode.entity.TableInfoDetail;
import com.galnotec.boot.util.createcode.entity.TableInfoDetailEnum;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FindTableInfo {
    public static List<TableInfoDTO> findTable(CreateInfo createInfo) throws ClassNotFoundException, SQLException {
        // The port is fixed at 3306, and the query string turns SSL off, sets UTF-8 and uses the
        // Shanghai server time zone.
        String URL = "jdbc:mysql://"+createInfo.getDatabaseUrl()+":3306/" + createInfo.getDatabasepool() + "?useSSL=false&useUnicode=true&characterEncoding=UTF-8&serverTimezone=Asia/Shanghai";
        String USER = createInfo.getDatabaseUser();
        String PASSWORD = createInfo.getDatabasePassword();
        // Throws ClassNotFoundException if the MySQL Connector/J driver is not on the classpath.
        Class.forName("com.mysql.cj.jdbc.Driver");//加载数据库驱动
        //连接数据库
        Connection conn = DriverManager.getConnection(URL, USER, PASSWORD);

        //关闭连接时，其语句和结果集一并关闭，出错时也是
        try (conn) {
//        查询表
            PreparedStatement st = conn.prepareStatement("select table_name,table_comment,table_collation,engine from information_schema.tables where table_schema = ?");
            // The schema name is bound as a parameter, so the table query sees only that one
            // schema.
            st.setString(1, createInfo.getDatabasepool());
            ResultSet rs = st.executeQuery();

//        查询字段信息
            PreparedStatement std = conn.prepareStatement("select * from information_schema.columns where table_schema = ?");
            std.setString(1, createInfo.getDatabasepool());
            ResultSet rsd = std.executeQuery();


            List<TableInfo> tableInfos = new ArrayList<>();
            List<TableInfoDetail> tableInfoDetails = new ArrayList<>();

            while (rs.next()) {
                TableInfo tableInfo = new TableInfo();
                tableInfo.setTableName(rs.getString("table_name"));
                tableInfo.setTableComment(rs.getString("table_comment"));
                tableInfo.setTableCollation(rs.getString("table_collation"));
                tableInfo.setEngine(rs.getString("engine"));
                tableInfos.add(tableInfo);

            }

            while (rsd.next()) {
                TableInfoDetail tableInfoDetail = new TableInfoDetail();
                tableInfoDetail.setTableName(rsd.getString("table_name"));
                tableInfoDetail.setColumnName(rsd.getString("column_name"));
                // The ordinal position is kept as a string, as the result set returns it.
                tableInfoDetail.setOrdinalPosition(rsd.getString("ordinal_position"));
                // is_nullable is compared against the two enum names. A value that matches neither
                // leaves isNullAble unset.
                if(rsd.getString("is_nullable").equals(TableInfoDetailEnum.isNullAble_1.getName())){
                    tableInfoDetail.setIsNullAble(TableInfoDetailEnum.isNullAble_1.getIndex());
                }else if(rsd.getString("is_nullable").equals(TableInfoDetailEnum.isNullAble_0.getName())){
                    tableInfoDetail.setIsNullAble(TableInfoDetailEnum.isNullAble_0.getIndex());
                }
                tableInfoDetail.setColumnType(rsd.getString("column_type"));
                tableInfoDetail.setColumnComment(rsd.getString("column_comment"));
                tableInfoDetails.add(tableInfoDetail);
            }

            List<TableInfoDTO> tableInfoDTOList = formatting(tableInfoDetails,tableInfos);
            return tableInfoDTOList;
        }
    }

    /**
     * Each table scans the whole column list, so with 3 tables and 20 columns there are 60
     * comparisons. A table with no matching columns gets an empty list, and columns whose table
     * name matches no listed table are dropped. Output order follows the first query's row order,
     * and the name match is exact and case-sensitive.
     */
    private static List<TableInfoDTO> formatting(List<TableInfoDetail> tableInfoDetails,List<TableInfo> tableInfos){
        List<TableInfoDTO> tableInfoDTOList = new ArrayList<>();
        for(TableInfo info : tableInfos){
            TableInfoDTO tableInfoDTO = new TableInfoDTO();
            List<TableInfoDetail> tableInfoDetailList = new ArrayList<>();
            for(TableInfoDetail infoDetail : tableInfoDetails){
                if(infoDetail.getTableName().equals(info.getTableName())){
                    tableInfoDetailList.add(infoDetail);
                }
            }

            tableInfoDTO.setTableInfo(info);
            tableInfoDTO.setTableInfoDetails(tableInfoDetailList);
            tableInfoDTOList.add(tableInfoDTO);
        }
        return tableInfoDTOList;
    }
}
