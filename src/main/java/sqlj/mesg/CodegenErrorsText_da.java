/*
 * Supplies the Danish text for the code-generation error messages m1 to m10 as a
 * ListResourceBundle that ResourceBundle.getBundle selects through the _da suffix of the class
 * name. One static table holds every entry, and getContents passes it to the bundle base class.
 * Each message number n has a message key mn with numbered placeholders and an mn@args list naming
 * those placeholders in order. The keys mn@cause and mn@action hold the explanation and the
 * remedy.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

// <p>Error messages for the SQLJ translator, in Danish.</p>

public class CodegenErrorsText_da extends ListResourceBundle
{

static final Object[][] contents = {

// Error 1 (codegen)
{"m1",
"klasse kan ikke konstrueres som en iterator: {0}"},
{"m1@args", new String[] {
"klassenavn"}},
{"m1@cause",
"Iteratorklassen {0}, der er brugt i denne SQL-operation, havde ikke den forventede constructor."+
" Dette angiver en iterator, der blev genereret af en ikke-standardoversætter."},
{"m1@action",
"Genoversæt iteratorerklæringen ved brug af en standardoversætter."},


// Error 2 (codegen)
{"m2",
"klasse implementerer b\u00E5de sqlj.runtime.NamedIterator og sqlj.runtime.PositionedIterator: {0}"},
{"m2@args", new String[] {
"klassenavn"}},
{"m2@cause",
"Det kunne ikke bestemmes, om iteratorklassen {0}, der er brugt i denne SQL-operation, var en navngivet iterator "+
"eller en positionel iterator. Dette angiver en iterator, der var genereret af "+
"en ikke-standardoversætter, eller en iterator, der inkluderede en fejlagtig grænseflade i sin <-code>implements</code>-klausul."},
{"m2@action",
"Verificér, at <-code>implements</code>-klausulen i iteratorerklæringen ikke indeholder "+
"en af de problematiske grænseflader. Genoversæt iteratorerklæringen ved brug af "+
"en standardoversætter."},


// Error 3 (codegen)
{"m3",
"iterator {0} skal enten implementere sqlj.runtime.NamedIterator eller "+
"sqlj.runtime.PositionedIterator"},
{"m3@args", new String[] {
"klassenavn"}},
{"m3@cause",
"Iteratorklassen {0}, der er brugt i denne SQL-operation, var hverken en navngivet iterator eller en positionel iterator."+
" Det angiver en iterator, der var genereret af en ikke-standard oversætter."},
{"m3@action",
"Genoversæt iteratorerklæringen ved brug af en standardoversætter."},


// Error 4 (codegen)
{"m4",
"filnavn skal være en gyldig java-identifikator: {0}"},
{"m4@args", new String[] {
"filnavn"}},
{"m4@cause",
"Filnavnet er en ulovlig Java-identifikator. SQLJ opretter yderligere klasse- og ressourcedefinitioner"+
" på basis af inputfilens navn, så navnet skal kunne bruges som en Java-identifikator."},
{"m4@action",
"Omdøb filen, så den kan bruges som en Java-identifikator."},


// Error 5 (codegen)
{"m5",
"Kan ikke bestemme typen af WITH-klausulattributten {0}: cirkulær reference."},
{"m5@args", new String[] {
"navn"}},
{"m5@cause",
"Værdien af WITH-klausulattributten {0} refererede direkte eller indirekte til sig"+
" selv. I sådanne tilfælde kan attributtypen ikke bestemmes."},
{"m5@action",
"Opdatér WITH-klausulværdien, så den ikke refererer til sig selv."},


// error 6 (CodegenErrors)
{"m6",
"Klasse ikke fundet: {0}. Problemet skyldes sikkert det faktum, at enten programmet eller SQLJ-runtime refererer til javax.sql.DataSource."},
{"m6@args", new String[] {
"mesg"}},
{"m6@cause",
"Du bruger sikkert WITH-attributten \"dataSource\" i en forbindelseskontekst og/eller en SQLJ-runtime-version, f.eks. runtime12ee.zip, der er statisk sammenkædet med javax.sql.DataSource."},
{"m6@action",
"Sørg for, at javax.sql.*- og javax.naming.*-pakkerne er i din CLASSPATH. Eller fjern attributten \"dataSource\" fra forbindelseskonteksterklæringen, eller undlad at bruge runtime12ee.zip."},


// error 7 (CodegenErrors)
{"m7",
"iteratortypen {0} ikke tilladt i FETCH"},
{"m7@args", new String[] {
"mesg"}},
{"m7@cause",
"Du bruger en resultatsætiterator i en FETCH-sætning."},
{"m7@action",
"Brug kun navngivne eller positionelle iteratorer i FETCH"},


// error 8 (CodegenErrors)
{"m8",
"Kodegenerator \"{0}\" ikke tilgængelig."},
{"m8@args", new String[] {
"mesg"}},
{"m8@cause",
"Kan ikke finde standardkodegeneratoren eller den kodegenerator, der er angivet af valget for -codegen."},
{"m8@action",
"Sørg for, at valget for -codegen er iso, oracle eller et Java-klassenavn. Java-klassen skal implementere "+
"sqlj.framework.codegen.CodeGenerator. "},


// error 9 (CodegenErrors)
{"m9",
"Kodegeneratoren \"{0}\" kan ikke instantieres fra klasse {1}: {2}."},
{"m9@args", new String[] {
"kodegeneratornavn", "Java-klasse", "meddelelse"}},
{"m9@cause",
"Kan ikke instantiere standardkodegeneratoren eller den kodegenerator, der er angivet af valget for -codegen."},
{"m9@action",
"Sørg for, at valget for -codegen er iso, oracle eller et Java-klassenavn. Java-klassen er en brugerdefineret kodegenerator, der "+
"implementerer sqlj.framework.codegen.CodeGenerator. "},


// error 10 (CodegenErrors)
{"m10",
" Fatal fejl ved indlæsning af CodeGeneratorFactory {0}: {1}"},
{"m10@args", new String[] {
"Java-klasse", "meddelelse"}},
{"m10@cause",
"Kan ikke indlæse standardkodegeneratoren eller den kodegenerator, der er angivet af valget for -codegen."},
{"m10@action",
"Sørg for, at valget for -codegen er iso, oracle eller et Java-klassenavn. Java-klassen er en brugerdefineret kodegenerator, der "+
"implementerer sqlj.framework.codegen.CodeGenerator. "},


};
  /**
   * Returns the static table directly, so every call gives the same array. The rows are matched by
   * exact key string when ListResourceBundle builds its lookup, so a key such as m9@args must
   * match the caller's request character for character.
   */
  public Object[][] getContents() { return contents; }

} // CodegenErrorsText_da
