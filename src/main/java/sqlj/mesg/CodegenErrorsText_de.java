/*
 * Supplies the German text for the code-generation error messages m1 to m10 as a
 * ListResourceBundle, chosen by ResourceBundle.getBundle through the _de suffix on the class name.
 * The texts live in one static table of key/value rows, which getContents returns to the bundle
 * base class. Each message number n uses four keys: mn holds the message with numbered
 * placeholders, mn@args names them in index order, and mn@cause and mn@action give the reason and
 * the remedy.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

// <p>Error messages for the SQLJ translator, in German.</p>

public class CodegenErrorsText_de extends ListResourceBundle
{

static final Object[][] contents = {

// Error 1 (codegen)
{"m1",
"Klasse kann nicht als iterator erstellt werden: {0}"},
{"m1@args", new String[] {
"Klassenname"}},
{"m1@cause",
"Die in diesem SQL-Vorgang angeforderte iterator-Klasse {0} enthielt"+
" den erwarteten Konstruktor nicht. Dies weist auf einen iterator hin,"+
" der von einem nicht-standardmäßigen Übersetzungsprogramm erstellt wurde."},
{"m1@action",
"Übersetzen Sie die Iterator-Deklaration erneut mit einem Standard-Übersetzungsprogramm."},


// Error 2 (codegen)
{"m2",
"Klasse implementiert sowohl sqlj.runtime.NamedIterator als auch sqlj.runtime.PositionedIterator: {0}"},
{"m2@args", new String[] {
"Klassenname"}},
{"m2@cause",
"Es konnte nicht festgestellt werden, ob es sich bei der Iteratorklasse {0}, "+
"die in diesem SQL-Vorgang benutzt wird, um einen benannten Iterator oder "+
"Positions-Iterator handelt.  Dies weist darauf hin, dass der Iterator von "+
"einem nicht standardmäßigen Übersetzungsprogramm erstellt wurde oder eine "+
"fehlerhafte Schnittstelle in der Klausel <-code>implements</code> enthielt."},
{"m2@action",
"Prüfen Sie, ob die Klausel <-code>implements</code> der Iterator-Deklaration "+
"eine der problematischen Schnittstellen enthält. Übersetzen Sie die Iterator-Deklaration "+
"mit einem Standard-Übersetzungsprogramm neu."},


// Error 3 (codegen)
{"m3",
"Iterator {0} muss sqlj.runtime.NamedIterator oder sqlj.runtime.PositionedIterator implementieren"},
{"m3@args", new String[] {
"Klassenname"}},
{"m3@cause",
"Die Iterator-Klasse {0}, die in diesem SQL-Vorgang benutzt wurde, war "+
"weder ein benannter Iterator noch ein Positions-Iterator."},
{"m3@action",
"Übersetzen Sie die Iterator-Deklaration erneut mit einem Standard-Übersetzungsprogramm."},


// Error 4 (codegen)
{"m4",
"Dateiname muss ein gültiger Java-Bezeichner sein: {0}"},
{"m4@args", new String[] {
"Dateiname"}},
{"m4@cause",
"Der Dateiname ist ein unzulässiger Java-Bezeichner. SQLJ erstellt zusätzliche "+
"Klassen- und Ressourcen-Definitionen basierend auf dem Namen der Eingabedatei, "+
"sodass der Name als Java-Bezeichner geeignet sein muss. "},
{"m4@action",
"Benennen Sie die Datei um, damit sie als Java-Bezeichner benutzt werden kann."},


// Error 5 (codegen)
{"m5",
"Typ von WITH-Klause-Attribut {0} kann nicht bestimmt werden: zyklischer Verweis."},
{"m5@args", new String[] {
"Name"}},
{"m5@cause",
"Der Wert des WITH-Klausel-Attributs {0} hat sich direkt oder indirekt selbst "+
"referenziert. Der Typ des Attributs kann in diesen Fällen nicht bestimmt "+
"werden."},
{"m5@action",
"Aktualisieren Sie den Wert der WITH-Klausel, damit er sich nicht selbst "+
"referenziert."},


// error 6 (CodegenErrors)
{"m6",
"Klasse nicht gefunden: {0}. Das Problem ist wahrscheinlich darauf "+
"zurückzuführen, dass Ihr Programm oder die SQLJ-Laufzeit javax.sql.DataSource referenziert."},
{"m6@args", new String[] {
"mesg"}},
{"m6@cause",
"Sie verwenden das WITH-Attribut \"dataSource\" wahrscheinlich in einem "+
"Verbindungs-Kontext und/oder einer SQLJ-Laufzeitversion, wie z.B. "+
"runtime12ee.zip, die statisch mit javax.sql.DataSource verknüpft ist."},
{"m6@action",
"Stellen Sie sicher, dass die Packages javax.sql.* und javax.naming.* "+
"in Ihrem CLASSPATH enthalten sind. Sie können auch das Attribut \"dataSource\" "+
"aus der Deklaration des Verbindungs-Kontextes entfernen und  runtime12ee.zip "+
"nicht verwenden."},


// error 7 (CodegenErrors)
{"m7",
"Iterator-Typ {0} in FETCH nicht zulässig"},
{"m7@args", new String[] {
"mesg"}},
{"m7@cause",
"Sie verwenden einen Ergebnismengen-Iterator in einer FETCH-Anweisung."},
{"m7@action",
"Verwenden Sie in einer FETCH-Anweisung nur benannte oder positionale Iteratoren"},


// error 8 (CodegenErrors)
{"m8",
"Code-Generator \"{0}\" nicht verfügbar."},
{"m8@args", new String[] {
"mesg"}},
{"m8@cause",
"Der Standard-Code-Generator oder der über die Option \"-codegen\" angegebene "+
"Code-Generator wurde nicht gefunden."},
{"m8@action",
"Vergewissern Sie sich, dass die Option -codegen auf \"iso\", \"oracle\" oder einen "+
"Java-Klassennamen gesetzt ist. Die Java-Klasse muss sqlj.framework.codegen.CodeGenerator "+
"implementieren."},


// error 9 (CodegenErrors)
{"m9",
"Code-Generator \"{0}\" kann nicht aus Klasse {1} instanziiert werden: {2}."},
{"m9@args", new String[] {
"Name des Code-Generators", "Java-Klasse", "Nachricht"}},
{"m9@cause",
"Der Standard-Code-Generator oder der über die Option \"-codegen\" angegebene "+
"Code-Generator kann nicht instanziiert werden."},
{"m9@action",
"Vergewissern Sie sich, dass die Option -codegen auf \"iso\", \"oracle\" oder einen "+
"Java-Klassennamen gesetzt ist. Die Java-Klasse ist ein vom Benutzer angegebener "+
"Code-Generator, der sqlj.framework.codegen.CodeGenerator implementiert."},


// error 10 (CodegenErrors)
{"m10",
" Abbruchfehler beim Laden von CodeGeneratorFactory {0}: {1}"},
{"m10@args", new String[] {
"Java-Klasse", "Nachricht"}},
{"m10@cause",
"Der Standard-Code-Generator oder der über die Option \"-codegen\" angegebene "+
"Code-Generator kann nicht geladen werden."},
{"m10@action",
"Vergewissern Sie sich, dass die Option -codegen auf \"iso\", \"oracle\" oder einen "+
"Java-Klassennamen gesetzt ist. Die Java-Klasse ist ein vom Benutzer angegebener "+
"Code-Generator, der sqlj.framework.codegen.CodeGenerator implementiert."},


};
  /**
   * Returns the static table itself rather than a copy. ListResourceBundle reads its rows to build
   * the key lookup. The public no-argument constructor that Java supplies for this class is what
   * lets getBundle create it by name.
   */
  public Object[][] getContents() { return contents; }

} // CodegenErrorsText_de
