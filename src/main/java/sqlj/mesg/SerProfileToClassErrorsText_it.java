/*
 * Supplies the Italian texts for the profile converter's messages as a list resource bundle, using
 * the same keys as the Hungarian bundle: m1 to m15, with @args, @cause and @action companion rows
 * on the same numbers. ResourceBundle finds each text by its string key, and the companion rows
 * explain the placeholders, the cause and the remedy of the matching message. Unlike the Hungarian
 * bundle, the @args descriptions here are written in English. The class's only behaviour is
 * returning this table through getContents.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * The _it suffix on the class name lets ResourceBundle.getBundle select this class for locales
 * whose language is Italian.
 */
public class SerProfileToClassErrorsText_it extends ListResourceBundle
{
  static final Object contents[][] = {
  
  {"m1", "opzione non riconosciuta: {0}"},
  {"m1@args", new String [] {"option"}},
  {"m1@cause", "È stata assegnata un'opzione sconosciuta alla utility di conversione del profilo."},
  {"m1@action", "Verificare che la grafia dell'opzione sia corretta."},

  {"m2", "impossibile rimuovere il file java senza eseguirne prima la compilazione"},
  {"m2@cause", "Le opzioni \"nc\" e \"rj\" sono state specificate contemporaneamente nella utility di conversione del profilo. La utility non può rimuovere il file Java se non è stato compilato in un file di classe."},
  {"m2@action", "Utilizzare solo una delle due opzioni \"nc\" e \"rj\"."},

  {"m3", "impossibile specificare entrambe le opzioni {0} e {1}"},
  {"m3@args", new String [] {"option name", "option name"}},
  {"m3@cause", "Sono state specificate contemporaneamente due opzioni non compatibili nella utility di conversione del profilo."},
  {"m3@action", "Utilizzare solo una delle opzioni specificate."},

  {"m4", "conversione del profilo {0}"},
  {"m4@args", new String [] {"filename"}},
  {"m4@cause", "Il profilo nel file {0} è stato convertito dal formato serializzato al formato del file di origine Java dalla utility di conversione del profilo."},
  {"m4@action", "Non sono richieste altre azioni."},

  {"m5", "compilazione {0}"},
  {"m5@args", new String [] {"filename"}},
  {"m5@cause", "Il profilo nel file {0} è stato compilato nel formato del file di classe dalla utility di conversione del profilo."},
  {"m5@action", "Non sono richieste altre azioni."},

  {"m6", "eliminazione di {0}"},
  {"m6@args", new String [] {"filename"}},
  {"m6@cause", "Il file intermedio {0} è stato rimosso dalla utility di conversione del profilo."},
  {"m6@action", "Non sono richieste altre azioni."},

  {"m7", "spostamento di {0} in {1}"},
  {"m7@args", new String [] {"original filename", "new filename"}},
  {"m7@cause", "È stato creato un backup del profilo dalla utility di conversione del profilo. Il file di backup è stato denominato {1}."},
  {"m7@action", "Non sono richieste altre azioni."},

  {"m8", "errore durante la conversione del profilo: {0}"},
  {"m8@args", new String [] {"filename"}},
  {"m8@cause", "Si è verificato un errore durante la conversione del profilo nel file {0} dal formato serializzato al formato file di classe. I dettagli dell''errore sono elencati dopo questo messaggio."},
  {"m8@action", "Consultare i dettagli dell'errore e correggerli in modo appropriato."},

  {"m9", "uso"},
  {"m10", "non compilare il file Java risultante"},
  {"m11", "rimuovere il file Java al termine della compilazione"},
  {"m12", "rimuovere il file ser al termine della conversione"},
  {"m13", "rinominare (spostare) il file ser al termine della conversione (aggiunta di \"{0}\")"},

  {"m14", "impossibile eliminare {0}"},
  {"m14@args", new String [] {"filename"}},
  {"m14@cause", "La utility di conversione del profilo non ha rimosso il file del profilo {0}."},
  {"m14@action", "Verificare che il file specificato da {0} disponga delle autorizzazioni corrette."},

  {"m15", "impossibile spostare {0} in {1}"},
  {"m15@args", new String [] {"original filename", "new filename"}},
  {"m15@cause", "La utility di conversione del profilo non ha rinominato il file del profilo {0} in {1}."},
  {"m15@action", "Verificare che i file e la directory di output dispongano delle autorizzazioni corrette."}

  
  };
  
  /**
   * Called by ListResourceBundle to fill its key lookup, it hands back the shared static array
   * directly rather than a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
