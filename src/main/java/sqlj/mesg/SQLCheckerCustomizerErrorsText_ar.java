/*
 * Arabic texts for the same SQL-checker customizer keys, served by ListResourceBundle via
 * getContents.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SQLCheckerCustomizerErrorsText_ar extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Keys must match the base table exactly to be found; the spaces at the end of m4 and the start
   * of m9 are kept as in English.
   */
  static final Object[][] contents = {
    // LOCALIZE THIS

    { "m1", "لعرض هذه الرسالة" },
    { "m2", "تعيين مُختبر SQL المحدد بواسطة المستخدم" },
    { "m3", "تنبيه تخصيص مُختبر SQL إلى opCode يختلف عن الأصلي"},
    { "m4", "سلسلة SQL من النوع VALUES في المرجع لا تحتوي "},
    { "m5", "تنفيذ اختبار SQL على المرجع (يحل محل -المُفصل)" },
    { "m7", "خيار التنبيه لمُختبر SQL" },
    { "m9", " خطأ" },

  };
}
