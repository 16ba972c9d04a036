/*
 * Holds the English texts of the translator driver messages as key/value rows read through
 * ListResourceBundle. Each key m1 to m16 maps to a text whose placeholders TranslatorErrors fills.
 * Rows with the suffixes @args, @cause and @action add argument labels and explanations for the
 * same key. The messages m9, m15 and m16 have only a text and labels. The messages m4 and m13 have
 * no labels, because their texts take no arguments.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * English base bundle of the translator driver messages.
 */
public class TranslatorErrorsText extends ListResourceBundle
{
    /**
     * Returns the shared static array, from which ListResourceBundle builds its key lookup.
     */
    public Object[][] getContents() { return contents; }

    static final Object[][] contents =
    {
        {"m1", "Input file {0} must have the extension .sqlj or .java."},
        {"m1@args", new String[] {"file"}},
        {"m1@cause", "The translator only reads SQLJ source files (.sqlj) and Java source files (.java)."},
        {"m1@action", "Rename the file or give the correct file name."},

        {"m2", "Input file {0} not found."},
        {"m2@args", new String[] {"file"}},
        {"m2@cause", "The file {0} does not exist or could not be opened."},
        {"m2@action", "Check the name and the path of the input file."},

        {"m3", "Input file {0} cannot be read."},
        {"m3@args", new String[] {"file"}},
        {"m3@cause", "The file {0} exists but the translator is not allowed to read it."},
        {"m3@action", "Check the permissions of the file."},

        {"m4", "Unsupported file encoding."},
        {"m4@cause", "The Java virtual machine does not support the encoding given for the input file."},
        {"m4@action", "Give a Java encoding that the virtual machine supports with the <-code>-encoding</code> option."},

        {"m5", "Unsupported file encoding: {0}"},
        {"m5@args", new String[] {"encoding"}},
        {"m5@cause", "The Java virtual machine does not support the encoding {0}."},
        {"m5@action", "Give a Java encoding that the virtual machine supports with the <-code>-encoding</code> option."},

        {"m6", "Cannot create the package directory {0}."},
        {"m6@args", new String[] {"directory"}},
        {"m6@cause", "The directory {0} for the generated files of the package could not be created."},
        {"m6@action", "Check the <-code>-dir</code> and <-code>-d</code> options and the permissions of the output directory."},

        {"m7", "Cannot create the output file {0}."},
        {"m7@args", new String[] {"file"}},
        {"m7@cause", "The file {0} for the generated Java code could not be created."},
        {"m7@action", "Check the permissions of the output directory and of any existing file with that name."},

        {"m8", "Error writing output: {0}"},
        {"m8@args", new String[] {"error"}},
        {"m8@cause", "An I/O error occurred while the generated files were written."},
        {"m8@action", "Check the free space and the permissions of the output directories."},

        {"m9", "{0} is not a directory"},
        {"m9@args", new String[] {"directory"}},

        {"m10", "Class {0} is already defined."},
        {"m10@args", new String[] {"class"}},
        {"m10@cause", "Two different definitions were found for the class {0}."},
        {"m10@action", "Make sure that each class is defined only once in the translated files and on the class path."},

        {"m11", "Class {0} could not be loaded from the file {1}."},
        {"m11@args", new String[] {"class", "file"}},
        {"m11@cause", "The class {0} was looked for in the source file {1}, but that file does not define it or could not be translated."},
        {"m11@action", "Check that the file {1} declares the class {0} and translates without errors."},

        {"m12", "The SQLJ runtime library is missing. Add the runtime library {0} to the CLASSPATH."},
        {"m12@args", new String[] {"runtime library"}},
        {"m12@cause", "The class sqlj.runtime.ExecutionContext could not be loaded, so the SQLJ runtime is not on the class path."},
        {"m12@action", "Add {0} to the CLASSPATH."},

        {"m13", "This version of SQLJ requires JDK 1.2 or later."},
        {"m13@cause", "The translator was started on a Java virtual machine older than JDK 1.2."},
        {"m13@action", "Run the translator with JDK 1.2 or later."},

        {"m14", "Version mismatch between the SQLJ translator and the SQLJ runtime or the JDK: {0}"},
        {"m14@args", new String[] {"error"}},
        {"m14@cause", "The system classes could not be loaded. The SQLJ runtime on the CLASSPATH does not match this translator or the Java version."},
        {"m14@action", "Use the SQLJ runtime library that belongs to this translator and a supported JDK."},

        {"m15", "[Reading file {0}]"},
        {"m15@args", new String[] {"file"}},

        {"m16", "[Translating file {0}]"},
        {"m16@args", new String[] {"file"}},
    };
}
