/*
 * Holds one locale's message texts under keys m1 to m9, and ResourceBundle finds this class by its
 * _th name suffix.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class    SQLCheckerCustomizerErrorsText_th    extends ListResourceBundle {
  /**
   * There is no m6 or m8 here, so those keys fall through to the parent bundle, if there is one.
   */
  static final Object[][] contents  = {
    {"m1", "แสดงข้อความนี้"},
    {"m2", "กำหนด SQLChecker ที่ผู้ใช้ระบุ"},
    {"m3", "คำเตือน SQLChecker ระบุ opCode แตกต่างจากตอนเริ่มต้น"},
    {"m4", "ไม่มี SQlString ที่มีประเภท VALUES ในโปรไฟล์ "},
    {"m5", "ตรวจสอบ SQL ในโปรไฟล์ (แก้ไข -ตัวปรับแต่ง)"},
    {"m7", "ตัวเลือกการเตือนของ SQLChecker"},
    {"m9", " ข้อผิดพลาด"},
  };

  public Object[][] getContents()    {  return contents;  }
}
