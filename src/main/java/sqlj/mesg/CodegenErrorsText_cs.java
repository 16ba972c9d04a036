/*
 * Supplies the Czech text for the code-generation error messages m1 to m10 as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle can pick this class for a Czech locale
 * through the _cs suffix on its name. All entries sit in one static table, and getContents hands
 * that table to the ListResourceBundle machinery, which builds its key lookup from it. Each
 * message number n has four keys. The key mn holds the short message with numbered placeholders
 * such as {0}, and mn@args names each placeholder in index order. The keys mn@cause and mn@action
 * hold the explanation and the remedy.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

// <p>Error messages for the SQLJ translator, in Czech.</p>

public class CodegenErrorsText_cs extends ListResourceBundle
{

static final Object[][] contents = {

// Error 1 (codegen)
{"m1",
"t\u0159\u00EDdu nelze konstruovat jako iter\u00E1tor: {0}"},
{"m1@args", new String[] {
"n\u00E1zev t\u0159\u00EDdy"}},
{"m1@cause",
"T\u0159\u00EDda iter\u00E1toru {0} pou\u017E\u00EDt\u00E1 v operaci SQL nem\u011Bla o\u010Dek\u00E1van\u00FD konstruktor.  To "+
"znamen\u00E1, \u017Ee iter\u00E1tor byl generov\u00E1n nestandardn\u00EDm p\u0159eklada\u010Dem."},
{"m1@action",
"P\u0159elo\u017Ete znovu deklaraci iter\u00E1toru pomoc\u00ED standardn\u00EDho p\u0159eklada\u010De."},


// Error 2 (codegen)
{"m2",
"t\u0159\u00EDda implementuje sqlj.runtime.NamedIterator i sqlj.runtime.PositionedIterator: {0}"},
{"m2@args", new String[] {
"n\u00E1zev t\u0159\u00EDdy"}},
{"m2@cause",
"Nelze ur\u010Dit, byla-li t\u0159\u00EDda iter\u00E1toru {0} pou\u017E\u00EDt\u00E1 v operaci SQL pojmenovan\u00FDm nebo "+
"pozi\u010Dn\u00EDm iter\u00E1torem.  To znamen\u00E1, \u017Ee iter\u00E1tor byl generov\u00E1n nestandardn\u00EDm "+
"p\u0159eklada\u010Dem nebo \u017Ee jeho klauzule <-code>implements</code> "+
"obsahovala chybn\u00E9 rozhran\u00ED."},
{"m2@action",
"Ov\u011B\u0159te, zdali klauzule <-code>implements</code> deklarace iter\u00E1toru neobsahuje "+
"n\u011Bkter\u00E9 z problematick\u00FDch rozhran\u00ED.  P\u0159elo\u017Ete znovu deklaraci iter\u00E1toru "+
"pomoc\u00ED standardn\u00EDho p\u0159eklada\u010De."},


// Error 3 (codegen)
{"m3",
"iter\u00E1tor {0} mus\u00ED implementovat bu\u010F sqlj.runtime.NamedIterator nebo "+
"sqlj.runtime.PositionedIterator"},
{"m3@args", new String[] {
"n\u00E1zev t\u0159\u00EDdy"}},
{"m3@cause",
"T\u0159\u00EDda iter\u00E1toru {0} pou\u017E\u00EDt\u00E1 v operaci SQL nebyla ani "+
"pojmenovan\u00FDm ani pozi\u010Dn\u00EDm iter\u00E1torem.  To znamen\u00E1, \u017Ee iter\u00E1tor byl "+
"generov\u00E1n nestandardn\u00EDm p\u0159eklada\u010Dem."},
{"m3@action",
"P\u0159elo\u017Ete znovu deklaraci iter\u00E1toru pomoc\u00ED standardn\u00EDho p\u0159eklada\u010De."},


// Error 4 (codegen)
{"m4",
"n\u00E1zev souboru mus\u00ED b\u00FDt platn\u00FDm identifik\u00E1torem java: {0}"},
{"m4@args", new String[] {
"n\u00E1zev souboru"}},
{"m4@cause",
"N\u00E1zev souboru nen\u00ED platn\u00FDm identifik\u00E1torem Java.  SQLJ vytv\u00E1\u0159\u00ED "+
"dal\u0161\u00ED definice t\u0159\u00EDdy a zdroje "+
"zalo\u017Een\u00E9 na n\u00E1zvu vstupn\u00EDho souboru. Tento n\u00E1zev tedy mus\u00ED b\u00FDt "+
"pou\u017Eiteln\u00FD jako identifik\u00E1tor Java."},
{"m4@action",
"P\u0159ejmenujte soubor tak, aby jeho n\u00E1zev mohl b\u00FDt "+
"pou\u017Eit jako identifik\u00E1tor Java."},


// Error 5 (codegen)
{"m5",
"Nelze ur\u010Dit typ atributu klauzule WITH {0}: cyklick\u00FD "+
"odkaz."},
{"m5@args", new String[] {
"n\u00E1zev"}},
{"m5@cause",
"Hodnota atributu klauzule WITH {0} p\u0159\u00EDmo nebo "+
"nep\u0159\u00EDmo odkazuje sama na sebe.  Typ atributu v takov\u00E9m p\u0159\u00EDpad\u011B nelze ur\u010Dit."},
{"m5@action",
"Upravte hodnotu klauzule WITH tak, aby neodkazovala sama na sebe."},


// error 6 (CodegenErrors)
{"m6",
"T\u0159\u00EDda nebyla nalezena: {0}. Probl\u00E9m nastal z\u0159ejm\u011B "+
"proto, \u017Ee program nebo k\u00F3d runtime SQLJ odkazuje na "+
"javax.sql.DataSource."},
{"m6@args", new String[] {
"zpr\u00E1va"}},
{"m6@cause",
"Z\u0159ejm\u011B pou\u017E\u00EDv\u00E1te atribut WITH \"dataSource\" v kontextu p\u0159ipojen\u00ED a/nebo verzi k\u00F3du "+
"runtime SQLJ, nap\u0159\u00EDklad runtime12ee.zip, kter\u00E1 je staticky "+
"spojena s javax.sql.DataSource."},
{"m6@action",
"Ujist\u011Bte se, \u017Ee jsou bal\u00EDky javax.sql.* a javax.naming.* uvedeny v CLASSPATH. "+
"Nebo z deklarace kontextu p\u0159ipojen\u00ED odstra\u0148te "+
"atribut \"dataSource\" a nepou\u017E\u00EDvejte runtime12ee.zip."},


// error 7 (CodegenErrors)
{"m7",
"typ iter\u00E1toru {0} nen\u00ED povolen v p\u0159\u00EDkazu FETCH"},
{"m7@args", new String[] {
"zpr\u00E1va"}},
{"m7@cause",
"V p\u0159\u00EDkazu FETCH pou\u017E\u00EDv\u00E1te iter\u00E1tor mno\u017Einy v\u00FDsledk\u016F."},
{"m7@action",
"V p\u0159\u00EDkazu FETCH pou\u017E\u00EDvejte pouze pojmenovan\u00E9 nebo pozi\u010Dn\u00ED iter\u00E1tory"},


// error 8 (CodegenErrors)
{"m8",
"Gener\u00E1tor k\u00F3du \"{0}\" nen\u00ED k dispozici."},
{"m8@args", new String[] {
"zpr\u00E1va"}},
{"m8@cause",
"Nelze nal\u00E9zt v\u00FDchoz\u00ED gener\u00E1tor k\u00F3du "+
"nebo gener\u00E1tor k\u00F3du zadan\u00FD pomoc\u00ED volby -codegen."},
{"m8@action",
"Ujist\u011Bte se, \u017Ee volba -codegen m\u00E1 n\u00E1zev t\u0159\u00EDdy iso, oracle nebo Java. "+
"T\u0159\u00EDda Java mus\u00ED implementovat sqlj.framework.codegen.CodeGenerator. "},


// error 9 (CodegenErrors)
{"m9",
"Nelze vytvo\u0159it instanci gener\u00E1toru k\u00F3du \"{0}\" ze "+
"t\u0159\u00EDdy {1}: {2}."},
{"m9@args", new String[] {
"n\u00E1zev gener\u00E1toru k\u00F3du", "T\u0159\u00EDda Java", "zpr\u00E1va"}},
{"m9@cause",
"Nelze vytvo\u0159it instanci v\u00FDchoz\u00EDho gener\u00E1toru k\u00F3du nebo "+
"gener\u00E1toru k\u00F3du zadan\u00E9ho pomoc\u00ED volby -codegen."},
{"m9@action",
"Ujist\u011Bte se, \u017Ee volba -codegen m\u00E1 n\u00E1zev t\u0159\u00EDdy iso, oracle nebo Java. "+
"T\u0159\u00EDda Java je u\u017Eivatelem specifikovan\u00FD gener\u00E1tor k\u00F3du, kter\u00FD "+
"implementuje sqlj.framework.codegen.CodeGenerator. "},


// error 10 (CodegenErrors)
{"m10",
" Kritick\u00E1 chyba p\u0159i na\u010D\u00EDt\u00E1n\u00ED CodeGeneratorFactory {0}: {1}"},
{"m10@args", new String[] {
"T\u0159\u00EDda Java", "zpr\u00E1va"}},
{"m10@cause",
"Nelze na\u010D\u00EDst v\u00FDchoz\u00ED gener\u00E1tor k\u00F3du nebo "+
"gener\u00E1tor k\u00F3du zadan\u00FD pomoc\u00ED volby -codegen."},
{"m10@action",
"Ujist\u011Bte se, \u017Ee volba -codegen m\u00E1 n\u00E1zev t\u0159\u00EDdy iso, oracle nebo Java. "+
"T\u0159\u00EDda Java je u\u017Eivatelem specifikovan\u00FD gener\u00E1tor k\u00F3du, kter\u00FD "+
"implementuje sqlj.framework.codegen.CodeGenerator. "},


};
  /**
   * Returns the shared static table itself rather than a copy, so every call yields the same array
   * object. ListResourceBundle reads the rows to fill its lookup, matching keys by exact string. A
   * key that is not found here is searched for next in the parent bundle chain that
   * ResourceBundle.getBundle sets up.
   */
  public Object[][] getContents() { return contents; }

} // CodegenErrorsText_cs
