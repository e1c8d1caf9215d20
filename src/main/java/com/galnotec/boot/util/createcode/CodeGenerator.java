package com.galnotec.boot.util.createcode;

import com.alibaba.fastjson.JSONObject;
import com.galnotec.boot.util.createcode.dto.TableInfoDTO;
import com.galnotec.boot.util.createcode.entity.CreateInfo;
import com.galnotec.boot.util.createcode.entity.CreateInfoEnum;
import com.galnotec.boot.util.createcode.entity.TableInfo;
import com.galnotec.boot.util.createcode.entity.TableInfoDetail;
import com.galnotec.boot.util.file.CreateFileUtil;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders one FreeMarker template for one table per gen call and writes the result as a file under
 * CreateInfo's filePath.
 */
public class CodeGenerator {
    public void gen(CreateInfo ci, TableInfoDTO tableInfoDTO) throws IOException, TemplateException {
        //判断模板文件是否在jar包中，返回对象
        File file = null;
        // The createcode folder must be on the classpath. Its URL form decides whether templates
        // are read from disk or first copied out of a jar.
        String ftlUrl = getClass().getClassLoader().getResource("createcode").toString();
        if (ftlUrl.indexOf("jar:") == -1) {
            // The file: URL becomes a path on any system, e.g. "file:/E:/app/classes/createcode"
            // gives E:\app\classes\createcode and "file:/home/app/classes/createcode" gives
            // /home/app/classes/createcode.
            file = new File(URI.create(ftlUrl));
        } else {
            //在jar包中
            ftlUrl = ftlUrl.substring(10, ftlUrl.length());
            // The temp folder goes beside the part of the path before "galnotec-boot"; if the path
            // lacks that text, substring throws.
            String fileDir = ftlUrl.substring(0, ftlUrl.indexOf("galnotec-boot")) + "temp";
            //创建temp 文件夹，填入几个模板
            createFile(ftlUrl, fileDir, CreateInfoEnum.ENTITY_DO.getName());
            createFile(ftlUrl, fileDir, CreateInfoEnum.MAPPER_DAO.getName());
            createFile(ftlUrl, fileDir, CreateInfoEnum.MAPPER_XML.getName());
            createFile(ftlUrl, fileDir, CreateInfoEnum.ENTITY_DTO.getName());
            createFile(ftlUrl, fileDir, CreateInfoEnum.MAPPER_DAO_BASE.getName());
            file = new File(fileDir);
        }

        //创建配置实例
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_22);
        //设置模板路径
        cfg.setDirectoryForTemplateLoading(file);
        //设置编码
        cfg.setDefaultEncoding("UTF-8");
        //设置异常处理方式
        cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
        //获取模板
        Template temp = cfg.getTemplate(CreateInfoEnum.getName(ci.getCreateCategory()));

        //设置表 tableName 大驼峰  tableNameSmall 原表名   tableNameSmallU 小驼峰
        TableInfo tableInfo = tableInfoDTO.getTableInfo();
        // The raw name is saved and the lower-camel form built before tableName is overwritten.
        // For example, user_info gives user_info, userInfo and UserInfo.
        tableInfo.setTableNameSmall(tableInfo.getTableName());
        tableInfo.setTableNameSmallU(convertColumnName(tableInfo.getTableName()));
        tableInfo.setTableName(convertClassName(tableInfo.getTableName()));
        tableInfo.setColumnCount(tableInfoDTO.getTableInfoDetails().size());

        //字段类型提取 Long Integer String, 字段属性修改
        // user_id 转 userId

        List<TableInfoDetail> tableInfoDetails = tableInfoDTO.getTableInfoDetails();
        //导入的包
        List<String> javaPackage = new ArrayList<>();
        // Same order per column: the length is read from the raw type such as varchar(32) before
        // columnType becomes String, and the raw name is kept before camel-casing. These objects
        // are changed in place.
        for (TableInfoDetail tid : tableInfoDetails) {
            tid.setColumnLength(extractColumnLength(tid.getColumnType()));
            tid.setTableName(convertClassName(tid.getTableName()));
            tid.setColumnNameSmall(tid.getColumnName());
            tid.setColumnName(convertColumnName(tid.getColumnName()));
            tid.setColumnType(extractColumnType(tid.getColumnType()));
        }

        Map<String, Object> root = new HashMap<String, Object>();//创建数据模型

        root.put("createInfo", ci);
        root.put("tableInfoDTO", tableInfoDTO);

        // These two imports are added for every table, whatever its column types.
        javaPackage.add("import java.io.Serializable;");
        javaPackage.add("import lombok.Data;");
        root.put("javaPackage", javaPackage);

        //创建文件夹
        File dir = new File(ci.getFilePath());
        // Missing output folders, parents included, are created. A file of the same name is
        // overwritten.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name follows the category. For example, table user_info with MAPPER_DAO gives
        // UserInfoMapper.java.
        String fileName = "";
        if (CreateInfoEnum.ENTITY_DO.getIndex() == ci.getCreateCategory()) {
            fileName = tableInfoDTO.getTableInfo().getTableName() + ".java";
        } else if (CreateInfoEnum.MAPPER_DAO.getIndex() == ci.getCreateCategory()) {
            fileName = tableInfoDTO.getTableInfo().getTableName() + "Mapper.java";
        } else if (CreateInfoEnum.MAPPER_XML.getIndex() == ci.getCreateCategory()) {
            fileName = tableInfoDTO.getTableInfo().getTableName() + "Mapper.xml";
        } else if (CreateInfoEnum.ENTITY_DTO.getIndex() == ci.getCreateCategory()) {
            fileName = tableInfoDTO.getTableInfo().getTableName() + "DTO.java";
        } else if (CreateInfoEnum.MAPPER_DAO_BASE.getIndex() == ci.getCreateCategory()) {
            fileName = tableInfoDTO.getTableInfo().getTableName() + "MapperBase.java";
        }
        //创建输出流
        OutputStream fos = new FileOutputStream(new File(dir, fileName));
        Writer out = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
        System.out.println("=====================");
        System.out.println(JSONObject.toJSONString(root));
        System.out.println("=====================");
        // Template errors arrive here as TemplateException because of the rethrow handler set
        // above.
        //出错时也关闭文件流
        try (fos) {
            temp.process(root, out);
            fos.flush();
        }
        System.out.println("代码生成成功！");
    }

    /**
     * 表名 下划线 转换为大驼峰  table_name -》 TableName
     *
     * @param tableName
     * @return
     */
    private String convertClassName(String tableName) {
        // Each underscore-separated part gets its first letter upper-cased, e.g. order_item_id
        // gives OrderItemId. An empty part, from an empty name or a leading or doubled underscore,
        // makes substring(0, 1) throw.
        String[] names = tableName.split("_");
        StringBuilder stringBuilder = new StringBuilder();
        for (String name : names) {
            String firstChar = name.substring(0, 1);
            String upperFirst = firstChar.toUpperCase();
            name = upperFirst + name.substring(1, name.length());
            stringBuilder.append(name);
        }
        return stringBuilder.toString();
    }

    /**
     * 表字段 下划线 转换为小驼峰  table_name -》 tableName
     *
     * @param columnName
     * @return
     */
    private String convertColumnName(String columnName) {
        // Upper-camel first, then the first letter lowered, e.g. user_id gives UserId, then
        // userId; an already camel userId stays userId.
        String name = convertClassName(columnName);
        String firstChar = name.substring(0, 1);
        String lowerFirst = firstChar.toLowerCase();
        name = lowerFirst + name.substring(1, name.length());
        return name;
    }

    /**
     * 提取字段类型  bigint -》 Long  int tinyint 长度小于10 -》 Integer 长度不小于10 -》 Long varchar char text -》 String
     *
     * @param columnType
     * @return
     */
    private String extractColumnType(String columnType) {
        String result = "";
        // The "int" check alone already covers bigint and tinyint. bigint, or a length of 10 or
        // more, gives Long, anything else Integer. So int(11) gives Long, tinyint(4) gives Integer,
        // and a bare bigint, as newer servers report it without a width, gives Long. Types in
        // neither branch, e.g. datetime or decimal, yield an empty string.
        if (columnType.indexOf("int") != -1 || columnType.indexOf("bigint") != -1 || columnType.indexOf("tinyint") != -1) {
            if (columnType.indexOf("bigint") != -1 || extractColumnLength(columnType) >= 10) {
                result = "Long";
            } else if (columnType.indexOf("int") != -1 || columnType.indexOf("bigint") != -1 || columnType.indexOf("tinyint") != -1) {
                if (extractColumnLength(columnType) < 10) {
                    result = "Integer";
                }
            }
        } else if (columnType.indexOf("varchar") != -1 || columnType.indexOf("char") != -1 || columnType.indexOf("text") != -1) {
            result = "String";
        }

        return result;
    }

    /**
     * 提取字段的数字长度
     *
     * @param columnType
     * @return
     */
    private Integer extractColumnLength(String columnType) {
        // Every non-digit is removed and the rest parsed. So varchar(255) gives 255, decimal(10,2)
        // gives 102, and a type with no digits gives 0.
        String regEx = "[^0-9]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(columnType);

        if (matcher.replaceAll("").trim().equals("")) {
            return 0;
        }
        return Integer.parseInt(matcher.replaceAll("").trim());
    }

    /**
     * 根据java类型返回需要导入的基本包
     *
     * @param categoryName
     * @return
     */
    private String getJavaPackage(String categoryName) {
        if (categoryName.equals("Long")) {
            return "";
        }
        return "";
    }

    /**
     * 在jar包状态情况下，需要把模板复制到文件夹里
     *
     * @param ftlUrl
     * @param fileDir
     * @param model
     * @throws IOException
     */
    private void createFile(String ftlUrl, String fileDir, String model) throws IOException {
        // ftlUrl is the jar path without "jar:file:/" but still holding the "!/" entry part, so
        // the rebuilt URL names one template inside the jar.
        System.out.println(ftlUrl);
        System.out.println(fileDir);
        //读 jar 包
        URL url = new URL("jar:file:/" + ftlUrl + "/" + model);
        //打开输入流
        InputStream ins = url.openStream();
        CreateFileUtil.createFile(fileDir + "/" + model);

        //打开输出流
        File file = new File(fileDir + "/" + model);
        OutputStream os = new FileOutputStream(file);
        //读取文件
        int bytesRead = 0;
        // Copies in 8 KB chunks; only bytesRead bytes are written, so a short last chunk is copied
        // exactly.
        byte[] buffer = new byte[8192];
        //读写出错时也关闭两个流
        try (ins; os) {
            while ((bytesRead = ins.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        }
    }
}
