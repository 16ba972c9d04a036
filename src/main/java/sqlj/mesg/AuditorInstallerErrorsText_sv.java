/*
 * Gives Swedish text for the auditor installer's message keys m1 to m8, matched to the sv locale
 * by the class-name suffix. ListResourceBundle turns the table into a key map on first use and
 * sends unresolved keys to the parent bundle.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Swedish translation of text for nls errors
 */
public class AuditorInstallerErrorsText_sv extends ListResourceBundle {
	/**
	 * Called by the inherited lookup code, which maps each row's first element as the key to its
	 * second as the text.
	 */
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents =
	{
		{ "m1" , "prefixet f\u00F6r varje loggad granskningsrad" },

		{ "m2" , "profillager att fels\u00F6ka, -1 f\u00F6r maximalt djup" },
		{ "m3" , "namnet p\u00E5 den loggfil d\u00E4r kontrollerna l\u00E4ggs till" },
		{ "m4" , "tar bort granskare i st\u00E4llet f\u00F6r att installera dem" },
		{ "m5" , "granskningslager har lagts till" },
		{ "m5@cause" , "En granskningsanpassning har installerats i den profil som anpassas." },
		{ "m5@action" , "Profilen inkluderar granskningsanrop n\u00E4r den anv\u00E4nds. Det kr\u00E4vs ingen mer \u00E5tg\u00E4rd. Anv\u00E4nd alternativet \"avinstallera\" f\u00F6r att ta bort granskaren." },
		{ "m6" , "granskningslager har tagits bort" },
		{ "m6@cause" , "Den senast installerade granskningsanpassningen i profilen har tagits bort. Har flera granskare installerats kommer bara den senast installerade att tas bort." },
		{ "m6@action" , "Fler anrop med \"avinstallera\" kan beh\u00F6vas om du vill ta bort fler granskare." },

		{ "m7" , "avg\u00F6r om returv\u00E4rden fr\u00E5n k\u00F6rningsanrop ska visas eller inte" },
		{ "m8" , "avg\u00F6r om loggposter ska ha tr\u00E5dnamn som prefix eller inte" },
	};
}
