/*
 * Provides Slovak text for the auditor installer's option descriptions and its audit-layer added
 * and removed messages, keyed m1 to m8. The _sk suffix matches this class to the Slovak locale
 * during ResourceBundle.getBundle. ListResourceBundle reads the table below through getContents to
 * build its map, and any key missing here is sought in the parent bundle.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Slovak translation of text for nls errors
 */
public class AuditorInstallerErrorsText_sk extends ListResourceBundle {
	/**
	 * Each row gives its key first and its text second; ListResourceBundle needs that order to map
	 * keys to text.
	 */
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents =
	{
		{ "m1" , "predpona pre ka\u017Ed\u00FD zaprotokolovan\u00FD riadok auditu" },

		{ "m2" , "vrstva profilu na ladenie, -1 pre maxim\u00E1lnu h\u013Abku" },
		{ "m3" , "n\u00E1zov protokolov\u00E9ho s\u00FAboru, ku ktor\u00E9mu sa audity prip\u00E1jaj\u00FA" },
		{ "m4" , "odstra\u0148uje aud\u00EDtorov namiesto ich in\u0161tal\u00E1cie" },
		{ "m5" , "auditn\u00E1 vrstva pridan\u00E1" },
		{ "m5@cause" , "Auditn\u00E9 prisp\u00F4sobenie bolo nain\u0161talovan\u00E9 do prisp\u00F4sobovan\u00E9ho profilu." },
		{ "m5@action" , "Profil pri pou\u017Eit\u00ED zahrnie auditn\u00E9 volania. Nie je potrebn\u00E1 \u017Eiadna \u010Fal\u0161ia akcia. Na odstr\u00E1nenie aud\u00EDtora pou\u017Eite vo\u013Ebu \"uninstall\"." },
		{ "m6" , "auditn\u00E1 vrstva odstr\u00E1nen\u00E1" },
		{ "m6@cause" , "Posledn\u00E9 auditn\u00E9 prisp\u00F4sobenie predt\u00FDm nain\u0161talovan\u00E9 do profilu bolo odstr\u00E1nen\u00E9. Ak bolo nain\u0161talovan\u00FDch viacero aud\u00EDtorov, odstr\u00E1nil sa len naposledy nain\u0161talovan\u00FD." },
		{ "m6@action" , "Ak chcete odstr\u00E1ni\u0165 \u010Fal\u0161\u00EDch aud\u00EDtorov, m\u00F4\u017Eu by\u0165 potrebn\u00E9 \u010Fal\u0161ie volania \"uninstall\"." },

		{ "m7" , "nastavte, \u010Di sa n\u00E1vratov\u00E9 hodnoty z runtime volan\u00ED zobrazuj\u00FA alebo nie" },
		{ "m8" , "nastavte, \u010Di sa k polo\u017Ek\u00E1m protokolu prid\u00E1vaj\u00FA predpony n\u00E1zvov vl\u00E1kien alebo nie" },
	};
}
