/*
 * Supplies the Spanish texts for ten code generator error messages as a
 * java.util.ListResourceBundle. Each message number N owns four keys: mN holds the short text with
 * numbered placeholders, mN@args names those placeholders in order, mN@cause explains the
 * condition and mN@action tells the user what to do. The JDK's ResourceBundle machinery calls
 * getContents, which hands back the static table, and then serves lookups by key from it.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Spanish locale by adding the _es suffix to the
 * base name sqlj.mesg.CodegenErrorsText. Renaming the class or moving it out of its package breaks
 * that lookup.
 */
public class CodegenErrorsText_es extends ListResourceBundle
{
  static final Object[][] contents =
  {
    { "m1",
      "no se puede construir la clase con un iterator: {0}" },
    { "m1@args",
      new String[] {
        "class name"
      }
    },
    { "m1@cause",
      "La clase de iterador {0} utilizada en esta operación SQL no tiene el constructor esperado. Indica un iterador generado por un traductor no estándar." },
    {"m1@action",
     "Vuelva a traducir la declaración del iterador utilizando un traductor estándar."},

    { "m2",
      "la clase implementa sqlj.runtime.NamedIterator y sqlj.runtime.PositionedIterator: {0}" },
    { "m2@args",
      new String[] {
        "class name"
      }
    },
    { "m2@cause",
      "No se ha podido determinar si la clase de iterador {0} utilizada en esta operación SQL es un iterador de nombre o un iterador posicional. Esto indica que un traductor no estándar ha generado el iterador o que se ha incluido una interfaz errónea en su cláusula <-code>implements</code>." },
    {"m2@action",
     "Verifique que la cláusula <-code>implements</code> de la declaración del iterador no contiene una de las interfaces problemáticas. Vuelva a traducir la declaración del iterador utilizando un traductor estándar."},

    { "m3",
      "el iterador {0} debe implantar sqlj.runtime.NamedIterator o sqlj.runtime.PositionedIterator"},
    { "m3@args",
      new String[] {
        "class name"
      }
    },
    { "m3@cause",
      "La clase de iterador {0} utilizada en esta operación SQL no es un iterador de nombre ni un iterador posicional. Esto indica que el iterador lo ha generado un traductor no estándar." },
    {"m3@action",
     "Vuelva a traducir la declaración del iterador utilizando un traductor estándar."},

    { "m4",
      "el nombre de archivo debe ser un identificador Java válido: {0}" },
    { "m4@args",
      new String[] {
        "filename"
      }
    },
    { "m4@cause",
      "El nombre de archivo es un identificador Java no válido. SQLJ crea clases adicionales y definiciones de recursos basadas en el nombre del archivo de entrada, de forma que el nombre se pueda utilizar como identificador Java" },
    {"m4@action",
     "Cambie el nombre del archivo para que se pueda utilizar como identificador Java."},

    { "m5",
      "No se ha podido determinar el tipo de atributo de la cláusula WITH {0}: Referencia circular."},
    { "m5@args",
      new String[] {
        "name"
      }
    },
    { "m5@cause",
      "El valor del atributo de la cláusula WITH {0} hace referencia directa o indirectamente a sí mismo. No se puede determinar el tipo de atributo en esos casos." },
    {"m5@action",
     "Actualice el valor de la cláusula WITH para que no haga referencia a sí mismo."},

    { "m6",
      "No se ha encontrado la clase: {0}. Probablemente se debe a que el programa o el tiempo de ejecución de SQLJ hace referencia a javax.sql.DataSource." },
    { "m6@args",
      new String[] {
        "mesg"
      }
    },
    { "m6@cause",
      "Es probable que esté utilizando el atributo de la cláusula WITH \"dataSource\" en un contexto de conexión y/o en una versión en tiempo de ejecución de SQLJ como, por ejemplo, runtime12ee.zip, que está enlazada de forma estática a javax.sql.DataSource." },
    {"m6@action",
     "Asegúrese de que los paquetes javax.sql.* y javax.naming.* están en CLASSPATH o bien elimine el atributo \"dataSource\" de la declaración del contexto de conexión y no utilice runtime12ee.zip."},

    { "m7",
      "tipo de iterador {0} no permitido en FETCH" },
    { "m7@args",
      new String[] {
        "mesg"
      }
    },
    { "m7@cause",
      "Está utilizando un iterador de juego de resultados en una sentencia FETCH." },
    {"m7@action",
     "Utilice sólo iteradores de nombre o posicional en FETCH" },

    { "m8",
      "El generador de código \"{0}\" no está disponible." },
    { "m8@args",
      new String[] {
        "mesg"
      }
    },
    { "m8@cause",
      "No se ha encontrado el generador de código por defecto o el generador de código especificado por la opción -codegen." },
    {"m8@action",
     "Asegúrese de que la opción -codegen es ISO, Oracle o un nombre de clase Java. La clase Java debe implantar sqlj.framework.codegen.CodeGenerator. "},

    { "m9",
      "El generador de código \"{0}\" no se puede instanciar a partir de la clase {1}: {2}." },
    { "m9@args",
      new String[] {
        "code generator name",
        "Java class",
        "message"
      }
    },
    { "m9@cause",
      "No se puede instanciar el generador de código por defecto o el generador de código especificado por la opción -codegen." },
    {"m9@action",
     "Asegúrese de que la opción -codegen es ISO, Oracle o un nombre de clase Java. La clase Java es un generador de código específico del usuario, que implementa sqlj.framework.codegen.CodeGenerator. "},

    { "m10",
      " Error fatal al cargar CodeGeneratorFactory {0}: {1}" },
    { "m10@args",
      new String[] {
        "Java class",
        "message"
      }
    },
    { "m10@cause",
      "No se puede cargar el generador de código por defecto o el generador de código especificado por la opción -codegen." },
    {"m10@action",
     "Asegúrese de que la opción -codegen es ISO, Oracle o un nombre de clase Java. La clase Java es un generador de código específico del usuario, que implementa sqlj.framework.codegen.CodeGenerator. "},
    
  };

  /**
   * ListResourceBundle calls this when the bundle is first queried and copies the pairs into its
   * own map, so later lookups never reach the array again. If a key appears twice, the later row
   * overwrites the earlier one.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands out the shared static array itself, not a copy, so any code that changes its rows
    // alters what this class returns on every later call.
    return contents;
  }
}
