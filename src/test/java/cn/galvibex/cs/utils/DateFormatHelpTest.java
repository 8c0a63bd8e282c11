/*
 * Tests DateFormatHelp's conversions between strings and dates with the seconds and minutes
 * patterns. Text that does not match the pattern parses to null instead of throwing.
 */
package cn.galvibex.cs.utils;

import cn.galvibex.cs.AppTestBase;

import org.junit.Test;

import java.util.Date;

import static cn.galvibex.cs.utils.DateFormatHelp.DateTimeToStr;
import static cn.galvibex.cs.utils.DateFormatHelp.StrToDateTime;
import static cn.galvibex.cs.utils.DateFormatHelp._YYYYMMDDHHMM;
import static cn.galvibex.cs.utils.DateFormatHelp._YYYYMMDDHHMMSS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DateFormatHelpTest extends AppTestBase {

    @Test
    public void patternsRoundTripAndBadTextGivesNull() {
        Date date = StrToDateTime("2024-05-21 10:30:45", _YYYYMMDDHHMMSS);
        assertEquals("2024-05-21 10:30:45", DateTimeToStr(date, _YYYYMMDDHHMMSS));
        // the feedback screen shows minutes only and sends ":00" back
        assertEquals("2024-05-21 10:30", DateTimeToStr(date, _YYYYMMDDHHMM));
        // The minute pattern parses to 10:30:00, which is 45 s, or 45000 ms, before the parsed
        // 10:30:45.
        assertEquals(date.getTime() - 45000, StrToDateTime("2024-05-21 10:30", _YYYYMMDDHHMM).getTime());
        assertNull(StrToDateTime("2024/05/21 10:30:45", _YYYYMMDDHHMMSS));
        assertNull(StrToDateTime("2024-05-21 10:30", _YYYYMMDDHHMMSS));
    }
}
