/*
 * Holds the Spanish text the SQLJ translator uses to describe its command-line options, packaged
 * as a ListResourceBundle. Most entries pair an option name with a ".range" suffix, which
 * describes what argument it takes, and with a ".description" suffix, which says what it does. The
 * separate keys "cause" and "action" carry label strings. ResourceBundle.getBundle picks this
 * class for a Spanish locale, and ListResourceBundle loads its lookup from getContents on first
 * use. The key set matches the Danish and German classes in this package, so only the returned
 * text changes with the locale.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * The _es suffix is what ties this class to Spanish locales under the ResourceBundle naming
 * convention for base name sqlj.mesg.TranslatorOptionsText. Any key not present falls back to the
 * parent bundle that getBundle attaches. If no bundle in the chain has the key, getObject throws
 * MissingResourceException, so a key added to one locale class and not to a common parent only
 * works for that locale.
 */
public class TranslatorOptionsText_es extends ListResourceBundle
{
    /**
     * Supplies the pairs ListResourceBundle turns into its key lookup. It returns the static field
     * itself, so each call gives the same object and no table is rebuilt.
     */
    public Object[][] getContents()
    {
        // The reference returned is the contents field, not a fresh array.
        return contents;
    }

    static final Object[][] contents = {
        { "cause",                     "Causa:", },
        { "action",                    "Acci\u00F3n:" },

        { "help.description",          "mostrar la sinopsis de ayuda", },
        { "version.description",       "mostrar la versi\u00F3n interna", },

        { "props.range",               "nombre de archivo", },
        { "props.description",         "nombre de un archivo de propiedades del que cargar opciones", },

        { "compile.range",             "valor booleano (yes,no, true,false, on,off, 1,0)" },
        { "compile.description",       "Activar o desactivar la compilaci\u00F3n de los archivos Java generados" },
    
        { "profile.range",             "valor booleano (yes,no, true,false, on,off, 1,0)" },
        { "profile.description",       "Activar o desactivar personalizaci\u00F3n de perfil" },
    
        { "status.range",              "valor booleano (yes,no, true,false, on,off, 1,0)" },
        { "status.description",        "Activar o desactivar el estado mostrado inmediato de procesamiento SQLJ" },

        { "log.range",                 "valor booleano (yes,no, true,false, on,off, 1,0)" },
        { "log.description",           "Indicador que permite al usuario transferir el logs del compilador java para la asignaci\u00F3n de n\u00FAmeros de l\u00EDnea" },
    
        { "v.range",                   "valor booleano (yes,no, true,false, on,off, 1,0)" },
        { "v.description",             "Informaci\u00F3n de asignaci\u00F3n de l\u00EDnea verbose de solicitud" },
    
        { "linemap.range",             "valor booleano (yes,no, true,false, on,off, 1,0)" },
        { "linemap.description",       "Activar o desactivar la instrumentaci\u00F3n de los archivos de clase con n\u00FAmeros de l\u00EDnea de los archivos de origen sqlj." },

	{ "jdblinemap.range",          "valor booleano (yes,no, true,false, on,off, 1,0)" },
	{ "jdblinemap.description",    "Funcionalidad similar a -linemap, excepto en que se utiliza un nombre de archivo Java y que el archivo .sqlj se copia en el archivo .java. Esto permite utilizar JDB en las clases instrumentadas." },

        { "checksource.range",         "valor booleano (yes,no, true,false, on,off, 1,0)" },
        { "checksource.description",   "Activar o desactivar la comprobaci\u00F3n de archivos de origen (.sqlj y .java) al resolver tipos." },
    
        { "checkfilename.range",       "valor booleano (yes,no, true,false, on,off, 1,0)" },
        { "checkfilename.description", "Activar o desactivar la verificaci\u00F3n de que el nombre de archivo de origen de una clase p\u00FAblica corresponde al nombre de la clase Java." },
    
        { "codegen.range",             "ISO, Oracle o un nombre de clase Java" },
        { "codegen.description",       "Designaci\u00F3n de un generador de c\u00F3digo. El nombre ansi es sin\u00F3nimo de ISO. Tambi\u00E9n puede ser el nombre de una clase Java que implementa sqlj.framework.codegen.CodeGeneratorFactory. Se utiliza para generar archivos .java y .ser a partir del c\u00F3digo .sqlj." },
    
        { "parse.range",               "s\u00F3lo en l\u00EDnea, s\u00F3lo fuera de l\u00EDnea, ambos, ninguno o nombre de clase Java" },
        { "parse.description",         "Designaci\u00F3n del mecanismo de an\u00E1lisis SQL. El nombre de clase Java puede ser el nombre de una clase Java que implemente sqlj.framework.checker.SimpleChecker y que tenga un constructor sin argumentos. Se utiliza para analizar sentencias SQL embebidas en programas SQLJ." },

	{ "bind-by-identifier.range",        "valor booleano (yes,no, true,false, on,off, 1,0)" },
	{ "bind-by-identifier.description",  "Cuando esta opci\u00F3n est\u00E1 definida en true, aparecen varias incidencias de la misma variable de host en la sentencia SQL y se consideran como un solo par\u00E1metro. De lo contrario, varias incidencias de la misma variable de host se consideran como par\u00E1metros distintos." },
    
        { "explain.range",             "valor booleano (yes,no, true,false, on,off, 1,0)" },
        { "explain.description",       "Activar o desactivar explicaciones de causa/acci\u00F3n en los mensajes de error." },
    
        { "ser2class.range",           "valor booleano (yes,no, true,false, on,off, 1,0)" },
        { "ser2class.description",     "Activar o desactivar la conversi\u00F3n de perfiles serializados en archivos de clase. Esto puede ser necesario para ejecutar los ejecutables SQLJ en algunos exploradores." },

        { "encoding.range",            "codificaciones Java" },
        { "encoding.description",      "Especifica la codificaci\u00F3n de entrada y salida de los archivos de origen. Si no se especifica esta opci\u00F3n, se utiliza la codificaci\u00F3n de archivos de la propiedad del sistema \"file.encoding\"." },

        { "d.range",                   "directorio", },
        { "d.description",             "Ra\u00EDz de directorio en que se ubican los archivos *.ser generados. Esta opci\u00F3n tambi\u00E9n se transfiere al compilador Java." },

        { "compiler-executable.range", "nombre de archivo" },
        { "compiler-executable.description",
                                       "Nombre del ejecutable del compilador Java" },

        { "compiler-encoding-flag.range",
                                       "valor booleano (yes,no, true,false, on,off, 1,0)" },

        { "compiler-encoding-flag.description",
                                       "Especifica si el compilador Java entiende el indicador -encoding" },

        { "compiler-pipe-output-flag.range",
                                       "valor booleano (yes,no, true,false, on,off, 1,0)" },

        { "compiler-pipe-output-flag.description",
                                       "Especifica si el compilador Java reconoce la propiedad del sistema javac.pipe.output" },

        { "compiler-output-file.range", "nombre de archivo" },
        { "compiler-output-file.description",
                                       "Nombre del archivo que captura la salida del compilador Java. Si no se especifica, se espera la salida stdout." },

        { "default-customizer.range",  "nombre de clase Java" },
        { "default-customizer.description",
                                       "Nombre del personalizador de perfil que se va a utilizar por defecto." },

	{ "outline.range",              "verdadero, falso, nombre de categor\u00EDa" },
        { "outline.description",
                                       "Especifica que el sql de outline debe generarse como parte de la traducci\u00F3n cuando esta opci\u00F3n est\u00E1 definida en verdadero o nombre de categor\u00EDa. Si la opci\u00F3n est\u00E1 definida en verdadero, se asume que la categor\u00EDa ser\u00E1 el valor por defecto." },

	{ "outlineprefix.range",        "ninguno, nombre de prefijo" },
        { "outlineprefix.description",
                                       "Especifica el prefijo que se va a definir para el nombre de outline. Si esta opci\u00F3n est\u00E1 definida en \"ninguno\", se utilizar\u00E1 el nombre de outline generado por el servidor. Si se traducen varios archivos sqlj con la opci\u00F3n -outlineprefix, ser\u00E1 necesario definir una opci\u00F3n outlineprefix separada por comas para cada archivo sqlj. Esta opci\u00F3n s\u00F3lo se puede definir si la opci\u00F3n -outline est\u00E1 definida en verdadero o nombre de categor\u00EDa." },

	{ "runoutline.range",           "verdadero, falso" },
        { "runoutline.description",
                                       "Especifica si las sentencias CREATE OUTLINE generadas se deben ejecutar como parte de la traducci\u00F3n. Esta opci\u00F3n s\u00F3lo se puede definir si la opci\u00F3n -outline est\u00E1 definida en verdadero o nombre de categor\u00EDa." },

    };
}
