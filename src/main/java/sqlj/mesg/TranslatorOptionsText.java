/*
 * Supplies the English help text of the translator options as key/value rows for
 * ListResourceBundle. TranslatorOptions.getOptionInfo looks up "<option>.range" and
 * "<option>.description" for an option name and gets null for any key absent here. Its cause() and
 * action() read the "cause" and "action" rows and fall back to the same English words when the
 * lookup fails. No row holds a default value; defaults come from SemanticOptions or from the
 * translatorDefaults table in TranslatorOptions. Each option in translatorDefaults has both a
 * range row and a description row here.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * English base bundle of the help text for the translator options, used when no locale-specific
 * bundle matches. Keys follow "<option>.range" and "<option>.description", as read by
 * TranslatorOptions.getOptionInfo; "cause" and "action" label the explanations MessageStyle adds.
 */
public class TranslatorOptionsText extends ListResourceBundle
{
    /**
     * Hands ListResourceBundle the shared static array; each row must be a key and a non-null
     * value, since ListResourceBundle rejects a null key or value when it builds its lookup.
     */
    public Object[][] getContents()
    {
        // Worked example through TranslatorOptions.getOptionInfo("compile"): the range slot gets
        // the boolean wording and the description slot gets "Turn compilation of the generated
        // Java files on or off". The default slot holds SemanticOptions' value or, when that is
        // null, "true" from translatorDefaults, and only then is the localized word for default
        // fetched. For "checkfilename", which has no translatorDefaults entry, a null default from
        // SemanticOptions leaves both the default and that word null.
        return contents;
    }

    /**
     * Rows such as {"cause", "Cause:", } end in a comma yet still hold two elements, since Java
     * allows a trailing comma in an array initializer. The help and version options have a
     * description row but no range row, so their range slot comes back null. Range texts such as
     * the boolean list only describe accepted values to the user; nothing in this class checks
     * them. Dependent options, such as outlineprefix and runoutline requiring outline, are stated
     * only in their descriptions. Option names must match the keys TranslatorOptions queries
     * exactly, including hyphens as in compiler-pipe-output-flag.
     */
    static final Object[][] contents = {
        { "cause",                     "Cause:", },
        { "action",                    "Action:" },

        { "help.description",          "show help synopsis", },
        { "version.description",       "show the build version", },

        { "props.range",               "file name", },
        { "props.description",         "the name of a property file from which to load options", },

        { "compile.range",             "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "compile.description",       "Turn compilation of the generated Java files on or off" },

        { "profile.range",             "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "profile.description",       "Turn profile customization on or off" },

        { "status.range",              "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "status.description",        "Turn immediate display of the status of SQLJ processing on or off" },

        { "log.range",                 "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "log.description",           "Flag that lets the user pass in the log of the Java compiler for mapping line numbers" },

        { "v.range",                   "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "v.description",             "Request verbose line mapping information" },

        { "linemap.range",             "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "linemap.description",       "Turn instrumentation of class files with line numbers from the SQLJ source files on or off." },

        { "jdblinemap.range",          "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "jdblinemap.description",    "Works like -linemap, except that the Java file name is used and the .sqlj file is copied over the .java file. This lets JDB be used on the instrumented classes." },

        { "checksource.range",         "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "checksource.description",   "Turn checking of source files (.sqlj and .java) when resolving types on or off." },

        { "checkfilename.range",       "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "checkfilename.description", "Turn on or off the check that the source file name of a public class matches the Java class name." },

        { "codegen.range",             "iso, oracle, or name of a Java class" },
        { "codegen.description",       "Designation of a code generator. The name ansi is a synonym for iso. May also be the name of a Java class that implements sqlj.framework.codegen.CodeGeneratorFactory. Used to generate .java and .ser files from .sqlj code." },

        { "parse.range",               "online-only, offline-only, both, none, or name of a Java class" },
        { "parse.description",         "Designation of the SQL parsing mechanism. The Java class name may be the name of a Java class that implements sqlj.framework.checker.SimpleChecker and has a no-argument constructor. Used to analyze the SQL statements embedded in SQLJ programs." },

        { "bind-by-identifier.range",        "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "bind-by-identifier.description",  "When this option is set true, multiple occurrences of the same host variable in the SQL statement are recognized and treated as one parameter. Otherwise, multiple occurrences of the same host variable are treated as different parameters." },

        { "explain.range",             "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "explain.description",       "Turn cause/action explanations of error messages on or off." },

        { "ser2class.range",           "boolean value (yes,no, true,false, on,off, 1,0)" },
        { "ser2class.description",     "Turn conversion of serialized profiles into class files on or off. This may be necessary to run SQLJ executables in some browsers." },

        { "encoding.range",            "Java encodings" },
        { "encoding.description",      "Specifies the input and output encoding of source files. If this option is not given, the file encoding is taken from the system property \"file.encoding\"." },

        { "d.range",                   "directory", },
        { "d.description",             "Root directory where the generated *.ser files are placed. This option is also passed to the Java compiler." },

        { "compiler-executable.range", "file name" },
        { "compiler-executable.description",
                                       "Name of the Java compiler executable" },

        { "compiler-encoding-flag.range",
                                       "boolean value (yes,no, true,false, on,off, 1,0)" },

        { "compiler-encoding-flag.description",
                                       "Specifies whether the Java compiler understands the -encoding flag" },

        { "compiler-pipe-output-flag.range",
                                       "boolean value (yes,no, true,false, on,off, 1,0)" },

        { "compiler-pipe-output-flag.description",
                                       "Specifies whether the Java compiler recognizes the system property javac.pipe.output" },

        { "compiler-output-file.range", "file name" },
        { "compiler-output-file.description",
                                       "Name of the file that captures the output of the Java compiler. If not given, the output is expected on stdout." },

        { "default-customizer.range",  "name of a Java class" },
        { "default-customizer.description",
                                       "Name of the profile customizer to use by default" },

        { "outline.range",              "true, false, category-name" },
        { "outline.description",
                                       "Specifies that outline SQL must be generated as part of the translation when this option is set to true or to a category-name. If the option is set to true, the default category is assumed." },

        { "outlineprefix.range",        "none, prefix-name" },
        { "outlineprefix.description",
                                       "Specifies the prefix to set for the outline name. If this option is set to \"none\", the outline name generated by the server is used. If several SQLJ files are translated with the -outlineprefix option, a comma-separated outline prefix must be given for each SQLJ file. This option can only be set if the -outline option is set to true or to a category-name." },

        { "runoutline.range",           "true, false" },
        { "runoutline.description",
                                       "Specifies whether the generated CREATE OUTLINE statements must be executed as part of the translation. This option can only be set if the -outline option is set to true or to a category-name." },
    };
}
