/*
 * Supplies Brazilian Portuguese text for the auditor installer's option help and its install and
 * remove notices, keyed m1 to m8. The _pt_BR suffix lets ResourceBundle.getBundle pick this class
 * for that locale. Lookup goes through the inherited getObject and getString, which load the pairs
 * from getContents once and fall back to a parent bundle for any key missing here.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Brazil translation of text for nls errors
 */
public class AuditorInstallerErrorsText_pt_BR extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this to build its key map, reading each row as a key and its value;
	 * a null key or value there raises NullPointerException.
	 */
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents =
	{
		{ "m1" , "o prefixo para cada linha de auditoria registrada" },

		{ "m2" , "camada de perfil para depura\u00E7\u00E3o, -1 para profundidade m\u00E1xima" },
		{ "m3" , "o nome do arquivo de log a que as auditorias ser\u00E3o acrescentadas" },
		{ "m4" , "remove auditores em vez de instal\u00E1-los" },
		{ "m5" , "camada de auditoria adicionada" },
		{ "m5@cause" , "Uma personaliza\u00E7\u00E3o de auditoria foi instalada no perfil que est\u00E1 sendo personalizado." },
		{ "m5@action" , "O perfil incluir\u00E1 chamadas de auditoria quando utilizado. Nenhuma outra a\u00E7\u00E3o \u00E9 necess\u00E1ria.    Utilize a op\u00E7\u00E3o \"desinstalar\" para remover o auditor." },
		{ "m6" , "camada de auditoria removida" },
		{ "m6@cause" , "A \u00FAltima personaliza\u00E7\u00E3o de auditora instalada anteriormente no perfil foi removida. Caso v\u00E1rios auditores tenham sido instalados, apenas o \u00FAltimo a ser instalado ser\u00E1 removido." },
		{ "m6@action" , "Talvez sejam necess\u00E1rias outras chamadas de \"desinstala\u00E7\u00E3o\" caso voc\u00EA queira remover outros auditores." },

		{ "m7" , "defina se ser\u00E3o mostrados ou n\u00E3o valores de retorno das chamadas de runtime" },
		{ "m8" , "defina se as entradas de log ser\u00E3o prefixadas ou n\u00E3o com nomes de threads" },
	};
}
