/*
 * Supplies the Thai display texts for the SQL semantic-checking options, stored as key/value rows
 * that java.util.ResourceBundle looks up by key. Each option named here has a ".range" key for its
 * accepted values and a ".description" key for its help text. The connection options (user,
 * password, url) have only a description, and "default" and "nodefault" are standalone labels.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * The _th suffix is how ResourceBundle.getBundle picks this class for a Thai locale under the
 * shared base name, so renaming it breaks that lookup.
 */
public class SemanticOptionsText_th extends ListResourceBundle
{
  /**
   * Returns the shared static array itself rather than a copy; ListResourceBundle reads it when it
   * builds its lookup table.
   */
  public Object[][] getContents() { return contents; }

  /**
   * Each row is a {key, value} pair, and a null key or value makes that table build throw
   * NullPointerException. The Thai text is written as literal characters, so the compiler must
   * read this source in a matching encoding. The two parts of the warn description are constants
   * joined with +, so they form one string at compile time.
   */
  static final Object[][] contents =
  {
    { "default", "ดีฟอลต์"
    },
    { "nodefault", "ไม่เป็นค่าดีฟอลต์"
    },

    /////////////////////////////////////////////////////////////////////////
    // Explanations of options
    /////////////////////////////////////////////////////////////////////////

    { "warn.range", "all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict,cast,nocast" },
    { "warn.description", "แฟลกหรือรายชื่อแฟลกที่ใช้ปิดหรือเปิดตัวเลือก"
                          + "  ระบบจะประมวลผลแฟลกเหล่านั้นตามลำดับ" },

    { "online.range", "ชื่อคลาสของ java หรือรายชื่อคลาสทั้งหมด" },
    { "online.description", "การใช้ SQLChecker ที่จะรีจิสเตอร์เพื่อการตรวจสอบแบบออนไลน์ อาจมีคอนเท็กซ์การเชื่อมต่ออยู่ด้วย" },

    { "offline.range", "ชื่อคลาสของ java" },
    { "offline.description", "การใช้ SQLChecker ที่จะรีจิสเตอร์เพื่อการตรวจสอบแบบออฟไลน์ อาจมีคอนเท็กซ์การเชื่อมต่ออยู่ด้วย" },

    { "driver.range", "ชื่อคลาสของ java หรือรายชื่อคลาสทั้งหมด" },
    { "driver.description", "ไดรเวอร์ JDBC ที่จะรีจิสเตอร์" },

    { "cache.range", "ค่าบูลีน (yes,no, true,false, on,off, 1,0)" },
    { "cache.description", "ใช้การแคชของผลการตรวจสอบ SQL เพื่อไม่ให้มีการเชื่อมต่อฐานข้อมูล" },

    { "default-url-prefix.range", "คำนำหน้า URL ของ JDBC" },
    { "default-url-prefix.description", "สตริงที่คำนำหน้า URL ไม่ได้ขึ้นต้นด้วย \"jdbc:\"  หากเป็นที่ว่างจะไม่มีคำนำหน้า" },

    { "parse.range", "online-only, offline-only, both, none หรือชื่อคลาสของ java" },
    { "parse.description", "การตั้งค่าสำหรับการพาร์ซรูปแบบคำสั่ง SQL: ซึ่งอาจใช้เฉพาะการเชื่อมต่อฐานข้อมูล (online-only) หรือใช้เฉพาะพาร์เซอร์รูปแบบคำสั่ง (offline-only) หรือทั้งสองอย่าง หรือไม่ใช้กลไกเหล่านี้เลย นอกจากนี้ คุณยังสามารถระบุชื่อคลาสของจาวาสำหรับพาร์เซอร์ SQL อีกด้วย" },
    { "bind-by-identifier.range", "ค่าบูลีน (yes,no, true,false, on,off, 1,0)" },
    { "bind-by-identifier.description", "เมื่อตัวเลือกนี้เป็น True ระบบจะสามารถรับรู้ตัวแปรของโฮสต์ตัวเดียวกันในหลายๆ จุดในคำสั่ง SQL และถือเป็นพารามิเตอร์เดียว  มิฉะนั้นตัวแปรของโฮสต์ตัวเดียวกันในหลายๆ จุดจะถือเป็นพารามิเตอร์คนละตัว" },


    /////////////////////////////////////////////////////////////////////////
    // The following are the descriptions of the connection options.
    /////////////////////////////////////////////////////////////////////////

    { "user.description", "ชื่อผู้ใช้ฐานข้อมูลซึ่งอาจมีคอนเท็กซ์การเชื่อมต่ออยู่ด้วย  การระบุค่าที่ไม่ใช่ค่าว่างให้กับตัวเลือกนี้จะเป็นการเปิดใช้การตรวจสอบแบบออนไลน์" },
    { "password.description", "รหัสผ่านของผู้ใช้ฐานข้อมูลซึ่งจะต้องระบุในทันที อาจมีคอนเท็กซ์การเชื่อมต่ออยู่ด้วย" },
    { "url.description", "URL ของ JDBC ที่ใช้เชื่อมต่อฐานข้อมูล อาจมีคอนเท็กซ์การเชื่อมต่ออยู่ด้วย" },

  };
}
