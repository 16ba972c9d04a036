/*
 * Maps message keys m1 to m9 to texts for the _tr locale, and ResourceBundle loads this class by
 * its name suffix.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class    SQLCheckerCustomizerErrorsText_tr    extends ListResourceBundle {
  static final Object[][] contents  = {
    {"m1", "bu mesajı görüntüler"},
    {"m2", "Kullanıcının belirlediği SQLChecker'i ayarla"},
    {"m3", "Uyarı: SQLChecker esas değerden farklı bir opCode değeri atıyor"},
    {"m4", "Profildeki VALUES türündeki SQlString içinde bulunmuyor: "},
    {"m5", "profilde SQL denetimi yap (-customizer seçeneğini geçersiz kılar)"},
    {"m7", "SQLChecker warn seçeneği"},
    {"m9", " hata"},
  };

  /**
   * Returns the static table itself, and ListResourceBundle reads it once into its lookup map on
   * first use.
   */
  public Object[][] getContents()  { return contents; }
}
