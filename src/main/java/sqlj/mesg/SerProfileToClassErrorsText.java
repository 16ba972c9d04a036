/*
 * Holds the English texts of the profile converter messages as key/value rows read through
 * ListResourceBundle. Each message key m1 to m15 maps to a text whose {0} and {1} placeholders
 * SerProfileToClassErrors fills. Keys with the suffixes @args, @cause and @action carry argument
 * labels and explanations for the same message. The usage lines m9 to m13 have only their main
 * text.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * English base bundle of the profile converter messages. The locale bundles beside it carry the
 * same keys.
 */
public class SerProfileToClassErrorsText extends ListResourceBundle
{
  /**
   * Returns the shared static array itself; ListResourceBundle reads its key/value pairs from it,
   * so a row added to contents needs no other change here.
   */
  public Object[][] getContents() { return contents; }

  static final Object[][] contents =
  {
    {"m1", "unknown option: {0}"},
    {"m1@args", new String[] {"option"}},
    {"m1@cause", "An unknown option was given to the profile conversion utility."},
    {"m1@action", "Verify that the option is spelled correctly."},

    {"m2", "cannot remove java file without compiling it"},
    {"m2@cause", "The options \"nc\" and \"rj\" were both given to the profile conversion utility. The utility cannot remove the Java file unless it has been compiled into a class file."},
    {"m2@action", "Use only one of the options \"nc\" and \"rj\"."},

    {"m3", "cannot specify both {0} and {1} options"},
    {"m3@args", new String[] {"option name", "option name"}},
    {"m3@cause", "Two incompatible options were given to the profile conversion utility at the same time."},
    {"m3@action", "Use only one of the given options."},

    {"m4", "converting profile {0}"},
    {"m4@args", new String[] {"filename"}},
    {"m4@cause", "The profile in file {0} was converted from serialized form into a Java source file by the profile conversion utility."},
    {"m4@action", "No further action required."},

    {"m5", "compiling {0}"},
    {"m5@args", new String[] {"filename"}},
    {"m5@cause", "The profile in file {0} was compiled into class file format by the profile conversion utility."},
    {"m5@action", "No further action required."},

    {"m6", "deleting {0}"},
    {"m6@args", new String[] {"filename"}},
    {"m6@cause", "The intermediate file {0} was removed by the profile conversion utility."},
    {"m6@action", "No further action required."},

    {"m7", "moving {0} to {1}"},
    {"m7@args", new String[] {"original filename", "new filename"}},
    {"m7@cause", "A backup of the profile was created by the profile conversion utility. The backup file is named {1}."},
    {"m7@action", "No further action required."},

    {"m8", "error converting profile: {0}"},
    {"m8@args", new String[] {"filename"}},
    {"m8@cause", "An error occurred while converting the profile in file {0} from serialized into class file format. The details of the error are listed after this message."},
    {"m8@action", "Read the details of the error and correct them as needed."},

    {"m9", "usage"},

    {"m10", "do not compile the resulting java file"},

    {"m11", "remove the java file after compiling"},

    {"m12", "remove the ser file after converting"},

    {"m13", "rename (move) the ser file after converting (appends \"{0}\")"},

    {"m14", "unable to delete {0}"},
    {"m14@args", new String[] {"filename"}},
    {"m14@cause", "The profile conversion utility could not remove the profile file {0}."},
    {"m14@action", "Verify that the file given by {0} has the correct permissions."},

    {"m15", "unable to move {0} to {1}"},
    {"m15@args", new String[] {"original filename", "new filename"}},
    {"m15@cause", "The profile conversion utility could not rename the profile file {0} to {1}."},
    {"m15@action", "Verify that the files and the output directory have the correct permissions."},
  };
}
