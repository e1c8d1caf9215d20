package com.galnotec.boot.util.createcode;

import com.galnotec.boot.util.createcode.entity.CreateInfo;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * FlyCCUtil.code
 */
class FlyCCUtilTest {

    @Test
    void emptySchemaNameIsRefusedBeforeAnyConnection() {
        CreateInfo ci = new CreateInfo();
        // 主机不可达：若先连接则会抛出 SQLException 而非 NullPointerException
        ci.setDatabaseUrl("host.invalid");
        ci.setDatabasepool("");
        NullPointerException e = assertThrows(NullPointerException.class, () -> FlyCCUtil.code(ci));
        assertEquals("数据库连接信息有误！", e.getMessage());
    }
}
