/*
 * Supplies the Hungarian texts for the profile converter's messages as a list resource bundle,
 * which is a table of string keys and values that ResourceBundle searches by key. Each message
 * number mN has a main text. Most numbers also have companion rows under the same number with the
 * suffixes @args, @cause and @action, which name the placeholder arguments and give the cause and
 * the remedy. The only behaviour is handing that table to ListResourceBundle through getContents.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * The _hu suffix on the class name is what lets ResourceBundle.getBundle pick this bundle when the
 * requested locale's language is Hungarian.
 */
public class SerProfileToClassErrorsText_hu extends ListResourceBundle
{
  static final Object contents[][] = {
  
  {"m1", "ismeretlen kapcsoló: {0}"},
  {"m1@args", new String [] {"beállítás"}},
  {"m1@cause", "A profilátalakító segédprogram ismeretlen kapcsolót érzékelt."},
  {"m1@action", "Ellenőrizze, hogy helyesen gépelte-e be a kapcsoló nevét."},

  {"m2", "A java-fájl nem távolítható a fordítás előtt."},
  {"m2@cause", "A profilátalakító segédprogram számára mind az \"nc\", mind az \"rj\" kapcsoló meg lett adva. A segédprogram nem tudja eltávolítani a Java-fájlt, ha még nem készült belőle class-fájl."},
  {"m2@action", "Csak az egyiket használja az \"nc\" és \"rj\" kapcsolók közül."},

  {"m3", "Nem lehet megadni egyszerre a(z) {0} és a(z) {1} kapcsolót."},
  {"m3@args", new String [] {"beállítás neve", "beállítás neve"}},
  {"m3@cause", "A profilátalakító segédprogram számára egymással nem kompatibilis két lehetőség lett megadva."},
  {"m3@action", "A megadott lehetőségek közül csak az egyiket használja."},

  {"m4", "{0} profil átalakítása folyamatban"},
  {"m4@args", new String [] {"fájlnév"}},
  {"m4@cause", "A profilátalakító segédprogram a(z) {0} fájlban található profilt sorbarendezett formátumúról Java-forrásfájl formátumúra alakította."},
  {"m4@action", "Nincs szükség további műveletekre."},

  {"m5", "{0} fordítása folyamatban"},
  {"m5@args", new String [] {"fájlnév"}},
  {"m5@cause", "A profilátalakító segédprogram a(z) {0} fájlban található profilt class-fájllá fordította."},
  {"m5@action", "Nincs szükség további műveletekre."},

  {"m6", "{0} törlése"},
  {"m6@args", new String [] {"fájlnév"}},
  {"m6@cause", "A profilátalakító segédprogram eltávolította a(z) {0} átmeneti fájlt."},
  {"m6@action", "Nincs szükség további műveletekre."},

  {"m7", "{0} átnevezése ere: {1}"},
  {"m7@args", new String [] {"eredeti fájlnév", "új fájlnév"}},
  {"m7@cause", "A profilátalakító segédprogram biztonsági másolatot hozott létre. A biztonsági másolat neve {1}."},
  {"m7@action", "Nincs szükség további műveletekre."},

  {"m8", "hiba a profil átalakításakor: {0}"},
  {"m8@args", new String [] {"fájlnév"}},
  {"m8@cause", "Hiba történt a(z) {0} fájlban található profil soros formátumúról class-fájl formátumúra alakítása közben. A hiba részletei megtalálhatók az üzenet után."},
  {"m8@action", "Tekintse át a hiba részleteit, és hárítsa el a hibát."},

  {"m9", "használat"},
  {"m10", "létrejövő java-fájl fordításának kihagyása"},
  {"m11", "java-fájl letávolítása a fordítás után"},
  {"m12", "ser-fájl letávolítása a fordítás után"},
  {"m13", "ser-fájl átnevezése (áthelyezése) az átalakítás után (\"{0}\" elemet fűz hozzá)"},

  {"m14", "{0} nem törölhető"},
  {"m14@args", new String [] {"fájlnév"}},
  {"m14@cause", "A profilátalakító segédprogramnak nem sikerült eltávolítania a(z) {0} profilfájlt."},
  {"m14@action", "Ellenőrizze, hogy a(z) {0} által adott fájl megfelelő jogosultsági beállításokkal rendelkezik-e."},

  {"m15", "{0} nem nevezhető át erre: {1}"},
  {"m15@args", new String [] {"eredeti fájlnév", "új fájlnév"}},
  {"m15@cause", "A profilátalakító segédprogram nem tudta átnevezni  a(z) {0} profilfájlt a(z) {1} névre."},
  {"m15@action", "Ellenőrizze, hogy a fájlok és a kimeneti könyvtár megfelelő jogosultsági beállítással rendelkeznek-e."}

  
  };
  
  /**
   * ListResourceBundle calls this when it builds its lookup table, and the method returns the
   * shared static array itself rather than a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
