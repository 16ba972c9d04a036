/*
 * Holds Romanian text for the same message keys, m1 to m8 plus their @cause and @action variants,
 * so ResourceBundle.getBundle resolves it for the ro locale. ListResourceBundle turns the static
 * table into a lookup map the first time a key is requested. Keys absent here are looked up in the
 * parent bundle.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Romanian translation of text for nls errors
 */
public class AuditorInstallerErrorsText_ro extends ListResourceBundle {
	/**
	 * Returns the shared static table rather than a new one, so each lookup map is built from the
	 * same rows.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Rows are key, value pairs, and the trailing comma after the last row is legal in a Java
	 * array initializer.
	 */
	static final Object[][] contents =
	{
		{ "m1" , "prefixul pentru fiecare linie de audit jurnalizat\u0103" },

		{ "m2" , "stratul profilului de depanat, -1 pentru profunzime maxim\u0103" },
		{ "m3" , "numele fi\u015Fierului jurnal la care se ad\u0103ug\u0103 audit\u0103rile" },
		{ "m4" , "elimin\u0103 auditorii \u00EEn loc s\u0103-i instaleze" },
		{ "m5" , "stratul de auditare a fost ad\u0103ugat" },
		{ "m5@cause" , "O personalizare pentru auditare a fost instalat\u0103 \u00EEn profilul care se personalizeaz\u0103." },
		{ "m5@action" , "Profilul va include apeluri de audit la utilizare. Nu sunt necesare alte ac\u0163iuni. Utiliza\u0163i op\u0163iunea \"uninstall\" pentru a elimina auditorul." },
		{ "m6" , "stratul de auditare a fost eliminat" },
		{ "m6@cause" , "Ultima personalizare de auditare instalat\u0103 anterior \u00EEn profil a fost eliminat\u0103. Dac\u0103 au fost instala\u0163i auditori multipli, se elimin\u0103 numai ultimul de instalat." },
		{ "m6@action" , "Pot fi necesare mai multe apeluri \"uninstall\" dac\u0103 dori\u0163i eliminarea mai multor auditori." },

		{ "m7" , "stabili\u0163i dac\u0103 se afi\u015Feaz\u0103 sau nu valorile returnate de la apelurile runtime" },
		{ "m8" , "stabili\u0163i dac\u0103 intr\u0103rile de jurnal se prefixeaz\u0103 sau nu cu nume de fire" },
	};
}
