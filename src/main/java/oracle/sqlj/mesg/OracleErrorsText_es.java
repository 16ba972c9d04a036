/*
 * Supplies Spanish translations of error and warning messages, keyed by short strings such as
 * "o3", as a Java ResourceBundle. Because the class name ends in _es, ResourceBundle.getBundle
 * picks it for Spanish locales under the base name oracle.sqlj.mesg.OracleErrorsText, and looks up
 * any key missing here in a parent bundle if one exists. The whole bundle is one static table of
 * key/value rows. ListResourceBundle reads that table through getContents and builds its lookup
 * map from it. Callers then fetch entries by key. A message key may have companion keys with the
 * suffixes "@args", "@cause" and "@action", and each one is its own row.
 */
package oracle.sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * <p>
 * This message bundle holds the Spanish messages of Oracle-specific
 * translator components, like the Oracle SQL checker.
 */

public class OracleErrorsText_es extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to get the key/value pairs it loads into its lookup table. This
   * class adds no lookup logic of its own. Lookups such as getString or getObject then run against
   * that table, and keys not found fall through to the parent bundle. Each row must be a
   * two-element array with a String key first. ListResourceBundle throws NullPointerException if a
   * key or value is null, so any new row needs both parts filled.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy, so every call and every instance of this
    // bundle sees the same rows. The per-instance lookup map is built from whatever the array
    // holds at the moment it is first read.
    return contents;
  }
  final static Object contents[][] =
  {
    {"o1","[variable de host #{0}]"},

    {"o2",
     "No se pueden determinar los argumentos por defecto para los procedimientos y funciones almacenados. Puede que necesite instalar SYS.SQLJUTL."},
     {"o2@cause","SQLJ no ha encontrado las funciones declaradas en el paquete <-code>SYS.SQLJUTL</code>."},
    {"o2@action","Busque el archivo SQL <-var>[Oracle Home]</var><-code>/sqlj/lib/sqljutl.sql</code> y ejec\u00fatelo. Como alternativa, si las funciones o procedimientos almacenados no utilizan argumentos por defecto, puede ignorar este mensaje."},
    {"o3",
     "Error de base de datos durante la consulta de firma para el procedimiento o funci\u00f3n almacenado {0}: {1}"},
    {"o3@args", new String[] {"name","message"} },
    {"o3@cause","Se ha producido un error cuando SQLJ ha intentado determinar la existencia y la firma de la funci\u00f3n o del procedimiento {0}."},
    {"o3@action", "Como soluci\u00f3n alternativa, puede traducir el programa SQLJ fuera de l\u00ednea."},
    {"o4",
     "No est\u00e1 soportado el tipo de retorno {0} en Oracle SQL."},
    {"o4@args", new String[] {"type"}},
    {"o4@cause", "La sentencia SQL no puede devolver el tipo Java {0}."},
    {"o5",
     "No se puede analizar la sentencia SQL en l\u00ednea. No se han podido determinar los tipos SQL para los elementos del host {0}:"},
    {"o5@args", new String[] {"count"} },
    {"o5@cause","SQLJ determina el tipo SQL correspondiente para cada una de las expresiones Java del host. Estos tipos SQL son necesarios para comprobar la sentencia en l\u00ednea."},
    {"o5@action","Utilice tipos Java soportados por Oracle SQL. Este mensaje tambi\u00e9n se emitir\u00e1 al utilizar tablas por \u00edndice escalar PL/SQL."},
    {"o9",
     "No se ha podido realizar la comprobaci\u00f3n de tipos en l\u00ednea en el elemento del host {0} introducido incorrectamente"},
    {"o9@args", new String[] {" untypables"} },
    {"o9@cause","Para cada una de las expresiones Java del host, SQLJ determina un tipo SQL correspondiente. Estos tipos SQL son necesarios para comprobar la sentencia en l\u00ednea. Si utiliza \"tipos incorrectos\", SQLJ no podr\u00e1 comprobar la sentencia SQL en l\u00ednea en la mayor parte de los casos."},
    {"o9@action", "Sustituya los tipos incorrectos por los tipos definidos por el usuario."},
    {"o10",
     "Implantaci\u00f3n de {0} no v\u00e1lida en {1}: {2}"},
    {"o10@args", new String[] {"CustomDatum or SQLData","type","mesg"}},
    {"o10@cause",
     "Est\u00e1 utilizando el tipo Java definido por el usuario {1} que implementa la interfaz <-code>oracle.sql.CustomDatum</code> o la interfaz <-code>java.sql.SQLData</code>. Sin embargo, el tipo no cumple todos los requisitos del tipo definido por el usuario como se indica en los detalles del mensaje."},
    {"o10@action",
     "Solucione el problema en el tipo definido por el usuario. Como alternativa, puede que desee usar la utilidad <-code>jpub</code> para generar el tipo definido por el usuario."},
    {"o11","no es una class a la que se pueda acceder de forma p\u00fablica"},
    {"o12","falta el m\u00e9todo factory {0}"},
    {"o13","No se ha podido determinar el valor de {0}"},
    {"o14","falta el c\u00f3digo de tipo SQL {0}"},
    {"o15","falta el nombre de SQL {0}"},
    {"o16" , "nombre de tipo base SQL {0} falso" },
    {"o17" , "falta el nombre de tipo base SQL {0}" },
    {"o18" , "nombre de SQL {0} falso" },
    {"o19" , "c\u00f3digo de tipo SQL {0} falso" },
    {"o20",
     "La columna de flujo {0} #{1} no est\u00e1 permitida en la sentencia SELECT INTO."},
    {"o20@args", new String[] {"name", "pos"}},
    {"o20@cause",
     "No puede utilizar tipos de flujo, como, por ejemplo, <-code>sqlj.runtime.AsciiStream</code>, en una sentencia SELECT INTO."},
    {"o20@action",
     "Para una \u00fanica columna de flujo, puede utilizar un iterador posicional y situar la columna de flujo al final. Como alternativa, puede utilizar un iterador de nombre asegur\u00e1ndose as\u00ed de que se puede acceder en orden a las columnas de flujo (y al resto de columnas)."},
    {"o21",
     "La columna {0} #{1} har\u00e1 que se pierda la columna {2} #{3}. Utilice una \u00fanica columna de flujo al final de la lista select."},
    {"o21@args", new String[] {"name1","pos1","name2","pos2"}},
    {"o21@cause",
     "Puede tener como m\u00e1ximo una columna de flujo en un iterador posicional y dicha columna debe ser la \u00faltima del iterador."},
    {"o21@action",
     "Mueva la columna de flujo a la \u00faltima posici\u00f3n del iterador. Si tiene m\u00e1s de una columna de flujo, puede utilizar el iterador con nombre asegur\u00e1ndose as\u00ed de que se puede acceder en orden a las columnas de flujo (y al resto de columnas)."},
    {"o22",
     "Est\u00e1 utilizando un controlador JDBC de Oracle, pero est\u00e1 conectado a una base de datos que no es Oracle. SQLJ realizar\u00e1 la comprobaci\u00f3n SQL gen\u00e9rica de JDBC."},
    {"o22@cause", "Esta versi\u00f3n de SQLJ no reconoce la base de datos a la que est\u00e1 conectado."},
    {"o22@action", "Con\u00e9ctese a una base de datos Oracle7 u Oracle8"},
    {"o23",
     "Est\u00e1 utilizando un controlador JDBC de Oracle 8.1, pero est\u00e1 conectado a una base de datos Oracle7. SQLJ utilizar\u00e1 comprobaci\u00f3n SQL espec\u00edfica de Oracle7."},
    {"o23@cause",
     "La traducci\u00f3n con una conexi\u00f3n en l\u00ednea se ver\u00e1 limitada autom\u00e1ticamente a las funciones de la base de datos a la que est\u00e9 conectado."},
    {"o23@action","Si utiliza el controlador JDBC de Oracle 8.1 pero tambi\u00e9n desea conectarse a bases de datos Oracle7, deber\u00e1 especificar de forma expl\u00edcita <-code>oracle.sqlj.checker.Oracle8To7OfflineChecker</code> y <-code>oracle.sqlj.checker.Oracle8To7JdbcChecker</code> para la comprobaci\u00f3n fuera de l\u00ednea y en l\u00ednea respectivamente."},
    {"o24",
     "Est\u00e1 utilizando un controlador JDBC de Oracle 8.1, pero no est\u00e1 conectado a una base de datos Oracle8 u Oracle7. SQLJ realizar\u00e1 la comprobaci\u00f3n SQL gen\u00e9rica de JDBC."},
    {"o24@cause",
     "Esta versi\u00f3n de SQLJ no reconoce la base de datos a la que est\u00e1 conectado."},
    {"o24@action",
     "Con\u00E9ctese a una base de datos Oracle7 u Oracle8."},
    {"o25",
     "Est\u00e1 utilizando un controlador JDBC de Oracle 8.0, pero est\u00e1 conectado a una base de datos Oracle7. SQLJ utilizar\u00e1 la comprobaci\u00f3n SQL espec\u00edfica de Oracle7."},
    {"o25@cause",
     "La traducci\u00f3n con una conexi\u00f3n en l\u00ednea se ver\u00e1 limitada autom\u00e1ticamente a las funciones de la base de datos a la que est\u00e9 conectado."},
    {"o25@action",
     "Si utiliza el controlador JDBC de Oracle 8.0 pero tambi\u00e9n desea conectarse a bases de datos Oracle7, deber\u00e1 especificar de forma expl\u00edcita <-code>oracle.sqlj.checker.Oracle7OfflineChecker</code> y <-code>oracle.sqlj.checker.Oracle7JdbcChecker</code> para las comprobaciones fuera de l\u00ednea y en l\u00ednea respectivamente."},
    {"o26",
     "Est\u00e1 utilizando un controlador JDBC que no es de Oracle para conectarse a una base de datos Oracle. S\u00f3lo se realizar\u00e1 la comprobaci\u00f3n gen\u00e9rica de JDBC."},
    {"o26@cause",
      "Para realizar la comprobaci\u00f3n espec\u00edfica de Oracle, se necesita un controlador JDBC de Oracle."},
    {"o27" , "[Utilizando SQLChecker: {0} ]" },
    { "o28" , "La Java class {0} de la entrada \"{1}\" debe implantar {2}" },
    { "o28@args" , new String [] {"classname","entry","interface" }},
    { "o28@cause"
    , "Las instancias de los objetos Java que se leen o se escriben en la base de datos deben implantar una interfaz Java concreta."},
    { "o29" , "Debe especificar STRUCT o JAVA_OBJECT en la entrada \"{0}\"" },
    { "o29@args" , new String [] {"entry"} },
    { "o29@cause"
    , "El tipo SQL al que se asigna la clase Java debe ser un tipo estructurado (STRUCT xxx) o un tipo SQL capaz de incluir instancias de objetos Java (JAVA_OBJECT xxx)."},

    { "o30" , "Tipo Java no v\u00e1lido para el elemento de host #{0}: {1}. Oracle SQL no soporta este tipo." },
    { "o30@args" , new String [] {"position","classname"}},
    { "o30@cause"
    , "El tiempo de ejecuci\u00f3n de Oracle SQLJ no soporta la escritura de instancias de este tipo en la base de datos."},
    { "o30@action"
    , "Si el tipo de problema es oracle.sql.STRUCT, oracle.sql.REF u oracle.sql.ARRAY, puede utilizar una clase envoltorio generada por JPublisher en lugar del tipo oracle.XXX."},
    { "o31" , "Tipo Java no v\u00e1lido {0} en la entrada \"{1}\"." },
    { "o31@args", new String[] {"classname","typemap entry"} },
    { "o31@cause", "El nombre de clase Java debe ser un nombre v\u00e1lido que est\u00e9 presente en el entorno Java."},
    { "o32", "la class tiene errores: No se ha podido resolver el m\u00e9todo {0}()."},
    { "o32@args", new String[] {"method"}},
    { "o32@cause", "La traducci\u00f3n de SQLJ no puede determinar si la clase Java implementa correctamente la interfaz oracle.sql.CustomDatum o java.sql.SQLData. Esto se debe a un error de la clase Java."},
    { "o32@action", "Corrija el problema en la clase Java. Puede que desee compilarlo por separado para obtener los errores de la clase."},
    { "o33", "Sintaxis SQL no v\u00e1lida en: \n {0}"},
    { "o34", "Sintaxis PL/SQL no v\u00e1lida en: \n {0}"},
    { "o35", "La opci\u00f3n -codegen=oracle necesita Oracle JDBC 9.0 o superior y SQLJ 9.0 o superior runtime11.zip o runtime12.zip. Se utilizar\u00e1 la opci\u00f3n -codegen=oraclejdbc en su lugar. Se ha producido el siguiente problema de configuraci\u00f3n: \n {0}"},
    { "o36", "En tiempo de ejecuci\u00f3n, se necesita el subtipo SQL {0} en lugar de {1}."},
    { "o37", "Este valor de generaci\u00f3n de c\u00f3digo necesita que el contexto de conexi\u00f3n de esta sentencia declare la misma asignaci\u00f3n de tipo CON (typeMap=\"{0}\") especificada en el iterador {1} en la posici\u00f3n {2}."},
    { "o38", "Este valor de generaci\u00f3n de c\u00f3digo necesita que el iterador {0} en la posici\u00f3n {1} declare la misma asignaci\u00f3n de tipo CON (typeMap=\"{2}\") especificada en el contexto de conexi\u00f3n {3}."},
    { "o39", "Este valor de generaci\u00f3n de c\u00f3digo necesita que la asignaci\u00f3n de tipo {0} especificada en el contexto de conexi\u00f3n {1} y la asignaci\u00f3n de tipo {2} especificada en el iterador {3} en la posici\u00f3n {4} sean id\u00E9nticas."},
    { "o40", "ERROR: El analizador \"{0}\" no est\u00E1 disponible.{1}"},
    { "o41", "ERROR: No se puede instanciar la clase. {0}"},
    { "o44", "La opci\u00f3n -codegen=oraclejdbc necesita Oracle JDBC 8.1.5 o superior y una biblioteca en tipo de ejecuci\u00f3n Oracle SQLJ 9.0.0 o superior. Se utilizar\u00E1 la opci\u00F3n -codegen=jdbc en su lugar. Se ha producido el siguiente problema de configuraci\u00F3n: {0}"},
    { "o45", "La opci\u00F3n -codegen=jdbc necesita una biblioteca en tipo de ejecuci\u00F3n de SQLJ 9.0 o superior. Se ha producido el siguiente problema de configuraci\u00F3n: {0}"},
    { "o46", "Excepci\u00F3n al generar parselet: {0}"},
    { "o48", "Excepci\u00F3n al determinar el tipo de expresi\u00F3n: {0}"},
    { "o49", "El tipo serializable {0} se debe mencionar en una asignaci\u00F3n de tipo o debe contener un campo _SQL_TYPECODE con el valor OracleTypes.RAW u OracleTypes.BLOB."},
    { "o50", "No se han podido determinar los valores de dato personalizado para {0}"},
    { "o51", "El tipo SQLData {0} se debe mencionar en una asignaci\u00F3n de tipo o debe contener un campo _SQL_NAME."},
    { "o53", "Se necesita la indicaci\u00F3n /*[nn]*/ para la longitud de tabla m\u00E1xima despu\u00E9s del elemento de host #{0}. La longitud m\u00E1xima se debe especificar para tablas de \u00EDndice PL/SQL con modo OUT o INOUT."},
    { "o54", "El tipo {0} no est\u00E1 soportado."},
    { "o55", "No se conoce el procedimiento para definir "},
    { "o56", "No se conoce el procedimiento para obtener "},
    { "o57", "ERROR DE SINTAXIS SQL INESPERADA en ''{0}'': {1}" },
    { "o58", "Se ha ignorado la indicaci\u00F3n de tama\u00F1o de elemento /*({0})*/ para el elemento de host #{1} {2}[]. Los tama\u00F1os de elemento s\u00F3lo se pueden especificar para tablas de \u00EDndice PL/SQL con tipos de car\u00E1cter."},
    { "o59", "El tipo de ejecuci\u00F3n de SQLJ, runtime-nonoracle.jar, no soporta el valor ''-codegen=oracle''. Utilice ''-codegen=iso'' en su lugar. Se ha producido el siguiente error:\n{0}"},
    { "o60", "Este valor -codegen (o el valor -codegen por defecto) necesita un controlador JDBC de Oracle 9.0.1 o posterior. Incluya dicho controlador en classpath o utilice ''-codegen=iso'' en su lugar. Se ha producido el siguiente error:\n{0}"},
  };
}
