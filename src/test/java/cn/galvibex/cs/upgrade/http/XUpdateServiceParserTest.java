/*
 * Tests how XUpdateServiceParser turns the server's code/message/data JSON into an UpdateEntity.
 * Null data means no update, and a data object maps field by field, with the string versionCode
 * and forceUpdate converted to an int and a boolean.
 */
package cn.galvibex.cs.upgrade.http;

import cn.galvibex.cs.AppTestBase;

import com.xuexiang.xupdate.entity.UpdateEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class XUpdateServiceParserTest extends AppTestBase {

    @Test
    public void nullDataMeansNoUpdate() throws Exception {
        UpdateEntity entity = new XUpdateServiceParser().parseJson("{\"code\":1,\"message\":\"\",\"data\":null}");
        assertFalse(entity.isHasUpdate());
    }

    @Test
    public void fullDataMapsEveryField() throws Exception {
        // The \\n in the Java source reaches the parser as a JSON escape and decodes to a real
        // newline, so the content matches "1.修复\n2.优化". versionCode "3" becomes int 3, and uuid is
        // read as the MD5.
        UpdateEntity entity = new XUpdateServiceParser().parseJson("{\"code\":1,\"message\":\"\",\"data\":{"
                + "\"version\":\"1.2.0\",\"versionCode\":\"3\",\"forceUpdate\":\"1\",\"versionInfo\":\"1.修复\\n2.优化\","
                + "\"versionUrl\":\"http://127.0.0.1/files/a.apk\",\"uuid\":\"0cc175b9c0f1b6a831c399e269772661\"}}");
        assertTrue(entity.isHasUpdate());
        assertTrue(entity.isForce());
        assertEquals("1.修复\n2.优化", entity.getUpdateContent());
        assertEquals(3, entity.getVersionCode());
        assertEquals("1.2.0", entity.getVersionName());
        assertEquals("http://127.0.0.1/files/a.apk", entity.getDownloadUrl());
        assertEquals("0cc175b9c0f1b6a831c399e269772661", entity.getMd5());

        // forceUpdate other than "1" is optional
        assertFalse(new XUpdateServiceParser().parseJson("{\"data\":{\"forceUpdate\":\"0\",\"versionCode\":\"3\"}}").isForce());
    }
}
