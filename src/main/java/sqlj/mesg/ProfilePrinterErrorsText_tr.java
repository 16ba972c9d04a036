/*
 * Turkish table of profile-printer texts for keys m4 to m22, written as MessageFormat patterns
 * that ListResourceBundle serves by key via getContents.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class ProfilePrinterErrorsText_tr extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Turkish word order puts the verb last, so the choice pattern comes first: a count of 3 in m11
   * gives "3 entries içerir"; in m22 the double quotes pass through MessageFormat unchanged.
   */
  static final Object[][] contents = {
    // LOCALIZE THIS
    { "m4", "===================================================" },
    { "m5", "{0} profilinin içeriği yazdırılıyor" },
    { "m6", "yaratılan {0,number,#} ({1})" },
    { "m7", "ilişkilendirilmiş içerik: {0}" },
    { "m8", "profil yükleyicisi: {0}" },
    { "m9", "{0,choice,0#no customizations|1#one customization|2#{0} customizations} içerir" },
    { "m10", "esas kaynak dosya: {0}" },
    { "m11", "{0,choice,0#no entries|1#one entry|2#{0} entries} içerir" },
    { "m12", "profil: {0} giriş: {1}" },
    { "m13", "satır numarası: {0}" },
    { "m14", "{0} {1} aracılığıyla yürütüldü" },
    { "m15", "rol: {0}" },
    { "m16", "{0,choice,0#no parameters|1#one parameter|2#{0} parameters} içerir" },
    { "m17", "sonuç kümesi türü: {0}" },
    { "m18", "sonuç kümesi adı: {0}" },
    { "m19", "{0,choice,0#no result columns|1#one result column|2#{0} result columns} içerir" },
    { "m20", "açıklayıcı: {0}" },
    { "m21", "{0}. mod: {1}, java türü: {2} ({3})," },
    { "m22", "\"   \"sql türü: {0}, adı: {1}, işaretleyici dizini: {2}" },

  };
}
