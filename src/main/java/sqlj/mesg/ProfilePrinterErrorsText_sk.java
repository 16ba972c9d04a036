/*
 * Slovak table of profile-printer texts for keys m4 to m22, written as MessageFormat patterns;
 * ListResourceBundle reads the array from getContents and answers lookups by key.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class ProfilePrinterErrorsText_sk extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * In the choice patterns, 0 and 1 get their own wording and any count of 2 or more takes the
   * last branch, so 5 reads as "5 customizations"; in m22 the double quotes are not special to
   * MessageFormat and print as written.
   */
  static final Object[][] contents = {
    // LOCALIZE THIS
    { "m4", "===================================================" },
    { "m5", "tlačí sa obsah profilu {0}" },
    { "m6", "vytvorené {0,number,#} ({1})" },
    { "m7", "pričlenený kontext je {0}" },
    { "m8", "zavádzací program profilu je {0}" },
    { "m9", "obsahuje {0,choice,0#no customizations|1#one customization|2#{0} customizations}" },
    { "m10", "pôvodný zdrojový súbor: {0}" },
    { "m11", "obsahuje {0,choice,0#no entries|1#one entry|2#{0} entries}" },
    { "m12", "profil {0}, položka {1}" },
    { "m13", "číslo riadka: {0}" },
    { "m14", "{0} vykonané prostredníctvom {1}" },
    { "m15", "rola je {0}" },
    { "m16", "obsahuje {0,choice,0#no parameters|1#one parameter|2#{0} parameters}" },
    { "m17", "typ množiny výsledkov je {0}" },
    { "m18", "názov množiny výsledkov je {0}" },
    { "m19", "obsahuje {0,choice,0#no result columns|1#one result column|2#{0} result columns}" },
    { "m20", "deskriptor je {0}" },
    { "m21", "{0}. režim: {1}, typ java: {2} ({3})," },
    { "m22", "\"   \"sql typ: {0}, názov: {1}, index markera: {2}" },

  };
}
