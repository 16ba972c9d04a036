/*
 * Supplies the Portuguese help text for the semantic-check options, and getBundle selects it for a
 * Portuguese locale by its _pt suffix. The library calls getContents once per bundle instance,
 * fills a key map from the rows and answers later lookups from that map. Keys follow the pattern
 * of option name plus ".range" or ".description", and "default" and "nodefault" are standalone
 * labels. A missing key is passed on to the parent bundle.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Must be public and instantiable without arguments, since ResourceBundle creates it reflectively
 * from the base name plus the locale suffix.
 */
public class SemanticOptionsText_pt extends ListResourceBundle {

  /**
   * ListResourceBundle reads this result to build its lookup map, so the rows must be complete
   * before the first lookup.
   */
  public Object[][] getContents() {
    // Hands back the shared table itself and creates nothing new.
    return contents;
  }

  /**
   * Each inner array holds exactly two elements: a String key and its text. The default-url-prefix
   * description escapes quotation marks with a backslash so that the text shows "jdbc:" in quotes.
   * user, password and url have descriptions only.
   */
  static final Object contents[][] = {
    { "default", "valor por omissão" },
    { "nodefault", "valor não assumido por omissão" },
    { "warn.range", "all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict,cast,nocast" },
    { "warn.description", "Indicador ou lista de indicadores de activação e desactivação de opções. Os indicadores são processados em sequência." },
    { "online.range", "nome da classe java ou lista de nomes de classes" },
    { "online.description", "Implementações do SQLChecker que serão registadas para verificação interactiva. É possível identificá-las com um contexto de ligação." },
    { "offline.range", "nome da classe java" },
    { "offline.description", "Implementação do SQLChecker que será registada para verificação não interactiva. É possível identificá-la com um contexto de ligação." },
    { "driver.range", "nome da classe java ou lista de nomes de classes" },
    { "driver.description", "Drivers JDBC que serão registados." },
    { "cache.range", "valor booleano (yes,no, true,false, on,off, 1,0)" },
    { "cache.description", "Indica se serão colocados na cache os resultados da verificação de SQL para evitar ligações à base de dados." },
    { "default-url-prefix.range", "prefixo do URL de JDBC" },
    { "default-url-prefix.description", "Cadeia de caracteres utilizada como prefixo dos URLs que não comecem por \"jdbc:\". Se estiver vazia, não será colocado nenhum prefixo." },
    { "parse.range", "online-only, offline-only, ambos, nenhum ou nome da classe Java" },
    { "parse.description", "Definição da análise da sintaxe de SQL: apenas através da ligação à base de dados (online-only), apenas através do analisador de sintaxe (offline-only), através de ambos ou nenhum dos mecanismos. Em alternativa, é possível especificar o nome da classe Java do analisador de SQL." },
    { "bind-by-identifier.range", "valor booleano (yes,no, true,false, on,off, 1,0)" },
    { "bind-by-identifier.description", "Quando esta opção é definida como true, várias ocorrências da mesma variável host na instrução de SQL são reconhecidas e tratadas como um único parâmetro. Caso contrário, várias ocorrências da mesma variável host são tratadas como parâmetros diferentes." },
    { "user.description", "Nome de utilizador da base de dados. É possível identificá-lo com um contexto de ligação. A especificação de valores não vazios para esta opção activa a verificação interactiva." },
    { "password.description", "Senha do utilizador da base de dados. Será solicitada interactivamente, se não for fornecida. É possível identificá-la com um contexto de ligação." },
    { "url.description", "URL de JDBC para estabelecimento de ligações à base de dados. É possível identificá-lo com um contexto de ligação." },
  };

}
