/*
 * Provides the Thai texts for SQLJ option help and option errors, read through ResourceBundle key
 * lookup.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class OptionDescText_th extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * m13 is built from two literals joined at compile time, and the first ends in a space so the
   * two sentences stay apart. The placeholder indexes let MessageFormat fill arguments in Thai
   * word order rather than in call order.
   */
  static final Object [][] contents = {
        { "m1", "บรรทัดคำสั่ง" },
        { "m2", "ดีฟอลต์" },
        { "m3", "แสดงสรุปวิธีใช้" },
        { "m4", "แสดงเวอร์ชันที่สร้าง" },
        { "m5", "ชื่อของไฟล์คุณสมบัติซึ่งจะใช้โหลดตัวเลือก" },
        { "m6", "ตัวเลือก \"{0}\" ที่กำหนดจาก {1} ไม่ถูกต้อง" },
        { "m7", "ตัวเลือก \"{0}\" ที่กำหนดจาก {1}: {2} ไม่ถูกต้อง" },
        { "m7@args",  new String[]{"ชื่อตัวเลือก","ที่มาตัวเลือก","คำอธิบายปัญหา"} },
        { "m7@cause", "ตัวเลือก {0} มีค่าที่ไม่ถูกต้อง" },
        { "m7@action","แก้ไขค่าตัวเลือกสำหรับ {2} ตามที่จำเป็น" },
        { "m8", "ไดเรคทอรีฐานสำหรับไฟล์จาวาที่สร้างขึ้น" },
        { "m9", "ชื่อพาธของไดเรคทอรี" },
        { "m10", "ไดเรคทอรีของไฟล์อินพุต" },
        { "m11", "การเข้ารหัสไฟล์" },
        { "m12", "การเข้ารหัสของไฟล์ที่มาจาวาและ SQLJ ที่อ่านหรือสร้างจาก SQLJ" },
        { "m13", "ไดเรคทอรีฐานสำหรับโปรไฟล์ SQLJ ที่สร้างขึ้น "+
		 "ซึ่งมักจะตรงกับไดเรคทอรีที่กำหนดในตัวเลือก -d ในจาวาคอมไพเลอร์"}

    };


}
