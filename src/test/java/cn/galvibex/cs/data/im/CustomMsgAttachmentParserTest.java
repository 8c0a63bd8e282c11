/*
 * Checks that CustomMsgAttachmentParser picks the payload class from the JSON "type" field, that
 * an attachment turned back into JSON by toJson(true) parses the same way, and that unknown,
 * missing, empty or null input gives no attachment at all.
 */
package cn.galvibex.cs.data.im;

import cn.galvibex.cs.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CustomMsgAttachmentParserTest extends AppTestBase {

    private static CustomMsgData parse(String json) {
        // parse returns the attachment type, so the cast reaches the parsed customMsgData; on the
        // null results tested below it would throw, so that test calls the parser directly.
        return ((CustomMsgAttachment) new CustomMsgAttachmentParser().parse(json)).customMsgData;
    }

    @Test
    public void knownTypesGetTheirPayloadClassAndReadBackTheirOwnJson() {
        CustomMsgData system = parse("{\"type\":100,\"data\":{\"title\":\"来访提醒\",\"content\":\"请填写反馈\",\"type\":\"2\"}}");
        assertEquals(100, system.getType());
        assertEquals("来访提醒", ((SystemMessage) system.getData()).title);

        CustomMsgData talk = parse("{\"type\":101,\"data\":{\"content\":\"您好\"}}");
        assertEquals("您好", ((WXTalk) talk.getData()).content);

        // Parsing what toJson(true) wrote must give back the same content.
        CustomMsgData again = parse(new CustomMsgAttachment(system).toJson(true));
        assertEquals("请填写反馈", ((SystemMessage) again.getData()).content);
    }

    @Test
    public void unknownTypeOrEmptyInputGivesNoAttachment() {
        CustomMsgAttachmentParser parser = new CustomMsgAttachmentParser();
        assertNull(parser.parse("{\"type\":999,\"data\":{}}"));
        // A missing "type" is refused just as the unknown 999 is.
        assertNull(parser.parse("{\"data\":{}}"));
        assertNull(parser.parse(""));
        assertNull(parser.parse(null));
    }
}
