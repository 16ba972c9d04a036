package sqlj.mesg;

import java.io.File;
import java.util.ResourceBundle;

/**
 * Static accessors that each return one localized harness message, looked up by key in the
 * CustomizerHarnessErrorsText bundle. The methods only build strings; none of them throws on a
 * missing bundle.
 */
public class CustomizerHarnessErrors
{
  /**
   * Loaded lazily on the first message request and then shared by every accessor. It stays null if
   * loading fails, so each later call tries the load again.
   */
  static private ResourceBundle bundle;
  /**
   * Base name of the bundle class, given as a fully qualified name; it must match the package and
   * class name of CustomizerHarnessErrorsText or every lookup falls through to the "missing" text.
   */
  static private final String fileName = "sqlj.mesg.CustomizerHarnessErrorsText";
  /**
   * A single shared empty argument array for messages without placeholders, so those calls do not
   * allocate a fresh array each time.
   */
  static private final Object[] noargs = new Object[0];

  /**
   * The parameter fileName shadows the static field of the same name. The failure text below names
   * the field explicitly, while the load and the format use the parameter.
   */
  static private String msg(String fileName, String key, Object[] args) {
    // There is no synchronization, so two threads may both see null and load the bundle twice; the
    // last assignment wins, and both loads come from the same base name.
    if (bundle == null) {
      try {
        // Any exception from the load is caught, so a missing bundle yields an English error
        // string in place of the message instead of failing the caller.
        bundle = MessageStyle.getBundle(fileName);
      } catch (Exception e) {
        // This text is built in code rather than from the bundle, because the bundle is what
        // failed to load.
        return "Error: file '" + CustomizerHarnessErrors.fileName + "' is missing.";
      }
    }
    // Key lookup and argument substitution are left to MessageStyle, which is given both the base
    // name and the loaded bundle.
    return MessageStyle.format(fileName, bundle, key, args);
  }

  /**
   * All public accessors go through this overload, so they all share the one bundle name.
   */
  static private String msg(String key, Object[] args) {
    return msg(CustomizerHarnessErrors.fileName, key, args);
  }

  /** displays this message
   *
   */

   static public String help() {
    return msg("m1", noargs);
  }

  /** class name of customizer to use on profiles
   *
   */

   static public String customizer() {
    return msg("m2", noargs);
  }

  /** comma-separated list of allowed context class names of profiles to customize
   *
   */

   static public String context() {
    return msg("m3", noargs);
  }

  /** backup profile before customizing
   *
   */

   static public String backup() {
    return msg("m4", noargs);
  }

  /** the username for customization connection
   *
   */

   static public String user() {
    return msg("m5", noargs);
  }

  /** the password for customization connection
   *
   */

   static public String password() {
    return msg("m6", noargs);
  }

  /** the JDBC URL for customization connection
   *
   */

   static public String url() {
    return msg("m7", noargs);
  }

  /** comma-separated list of JDBC driver names
   *
   */

   static public String driver() {
    return msg("m8", noargs);
  }

   /**
    * The count is boxed for MessageFormat. The m9 pattern is a choice format: 0 gives an empty
    * string, 1 gives "1 error", and 2 or more gives "N errors", so 5 prints "5 errors".
    */
   static public String error_count(int count) {
    return msg("m9", new Object[] {new Integer(count)});
  }

   /**
    * This uses the same choice rule as error_count: 0 prints nothing, 1 prints "1 warning", and 3
    * prints "3 warnings".
    */
   static public String warning_count(int count) {
    return msg("m10", new Object[] {new Integer(count)});
  }

  /** <b>message detail:</b> The file {0} could not be used as input to the customizer harness utility.  Only filenames with ".ser" or ".jar" extensions are supported.
   * <b>message action:</b> Rename the file to have an accepted extension.
   */

   static public String bad_filename(String filename) {
    return msg("m11", new Object[] {filename});
  }

  /** <b>message detail:</b> The profile was successfully customized.
   * <b>message action:</b> No further action required.
   */

   static public String customized() {
    return msg("m12", noargs);
  }

  /** <b>message detail:</b> The profile was not modified by the customization process.
   * <b>message action:</b> Correct errors that prevented customization, if any.  Note that some customizers (such as the profile printer) intentionally leave the profile unchanged; in such cases, this is the expected message.
   */

   static public String unchanged() {
    return msg("m13", noargs);
  }

  /** <b>message detail:</b> A profile was found with an associated connection context named {0}.  Since this context was not included in the customizer harness "context" option list, this profile was not customized.
   * <b>message action:</b> Rerun the customizer harness with a "context" setting that includes the named context, if desired.
   */

   static public String ignoring_context(String contextName) {
    // Key m14 is never used. Keys are not contiguous, so new messages must pick an unused key
    // rather than the next index.
    return msg("m15", new Object[] {contextName});
  }

  /** <b>message detail:</b> A backup file for the current profile could not be created. This indicates that a new file could not be created in the directory containing the profile.  The original profile remains unchanged.
   * <b>message action:</b> Verify that the directory containing the profile has the proper permissions and rerun the customizer harness.  Omit the "backup" option to customize the profile without creating a backup file.
   */

   static public String cannot_create_backup() {
    return msg("m16", noargs);
  }

  /** <b>message detail:</b> A backup file for the profile was created with the name {0}.  The backup file contains the original profile before customization.
   * <b>message action:</b> No further action required.  The original profile can be restored by copying the backup file over the new profile.
   */

   static public String backup_created(String filename) {
    return msg("m17", new Object[] {filename});
  }

  /** <b>message detail:</b> A list-valued option such as "driver" or "context" included an empty list item.
   * <b>message action:</b> Remove the empty item from the list.
   */

   static public String empty_list_item() {
    // Keys m18, m19 and m21 are skipped as well, and m27 is skipped later.
    return msg("m20", noargs);
  }

  /** <b>message detail:</b> Profile customization was requested but no customizer was specified.
   * <b>message action:</b> Set the profile customizer using the "customizer" or "default-customizer" option.
   */

   static public String no_customizer() {
    return msg("m22", noargs);
  }

  /** <b>message detail:</b> The connection specified by {0} was established, but was either not needed or not recognized by the current customizer.
   * <b>message action:</b> Verify that the current customizer requires a connection.  If not, omit the "user" option from the customizer harness.  If so, verify that the database and schema connected to are compatible with the customizer.
   */

   static public String connection_not_accepted(String connectionUrl) {
    return msg("m23", new Object[] {connectionUrl});
  }

  /** <b>message detail:</b> The option given by {0} was not recognized by the customizer harness.
   * <b>message action:</b> Correct or remove the unknown option.
   */

   static public String invalid_option(String optionSetting) {
    return msg("m24", new Object[] {optionSetting});
  }

  /** <b>message detail:</b> The customizer harness utility could not be properly initialized.  This indicates an incompatible Java runtime environment.
   * <b>message action:</b> Verify that the Java runtime environment is compatible with JRE 1.1 or later.
   */

   static public String cannot_load_harness() {
    return msg("m25", noargs);
  }

   static public String general_options() {
    return msg("m26", noargs);
  }

   static public String usage() {
    return msg("m28", noargs);
  }

   static public String help_desc(String option) {
    return msg("m29", new Object[] {option});
  }

   static public String summary_format() {
    return msg("m30", noargs);
  }

  /** <b>message detail:</b> The option named {0} could not be handled by the customizer harness.  This often indicates a non-standard, customizer-specific option for which an appropriate JavaBeans property editor could not be found.
   * <b>message action:</b> Verify that property editors associated with the current customizer are accessible on the CLASSPATH.  As a workaround, discontinue use of the option or use a different customizer.
   */

   static public String unknown_option_type(String optionName) {
    return msg("m31", new Object[] {optionName});
  }

  /** <b>message detail:</b> An option value was specified for the read-only option named {0}.
   * <b>message action:</b> Verify the intended use of the option.
   */

   static public String option_read_only(String optionName) {
    return msg("m32", new Object[] {optionName});
  }

  /** <b>message detail:</b> An option was set to a value that was out of range or invalid.
   * <b>message action:</b> Consult the message detail and correct the option value accordingly.
   */

   static public String invalid_option_value(String optionSetting) {
    return msg("m33", new Object[] {optionSetting});
  }

  /** <b>message detail:</b> The option named {0} was not accessible to the customizer harness.  This often indicates a non-standard customizer-specific option.
   * <b>message action:</b> Verify the intended use of the option.  As a workaround, discontinue use of the option or use a different customizer.
   */

   static public String cannot_access_option(String optionName) {
    return msg("m34", new Object[] {optionName});
  }

  /** display status messages
   *
   */

   static public String verbose() {
    return msg("m35", noargs);
  }

  /** <b>message detail:</b> During profile customization, a temporary file named {0} was created that was unable to be removed.
   * <b>message action:</b> Verify the default permissions for newly created files.  Manually remove the temporary file.
   */

   static public String cannot_delete(File file) {
    // Calls getPath on file, so a null argument throws NullPointerException before any message is
    // built.
    return msg("m36", new Object[] {file.getPath()});
  }

  /** <b>message detail:</b> During profile customization, a temporary file named {0} could not be renamed {1}.  This indicates that the customizer harness was unable to replace the original profile or <-code>.jar</code> file with the customized version.
   * <b>message action:</b> Verify that the original profile or jar file is writable.
   */

   static public String cannot_rename(File file, String newFilename) {
    // Placeholder {0} receives the temporary file's path and {1} receives the target name, in this
    // order.
    return msg("m37", new Object[] {file.getPath(), newFilename});
  }

  /** <b>message detail:</b> A profile file contained in a JAR file was too large to be customized.
   * <b>message action:</b> Extract and customize the profile as a single file rather than as part of a JAR file.
   */

   static public String file_too_big() {
    return msg("m38", noargs);
  }

  /** <b>message detail:</b> A JAR file could not be customized because the JAR MANIFEST file was written using an unknown format.
   * <b>message action:</b> Recreate the JAR file with a MANIFEST file formatted according the JDK manifest file format specification.  MANIFEST files created using the <-code>jar</code> utility conform to this format.
   */

   static public String invalid_manifest_syntax() {
    return msg("m39", noargs);
  }

  /** <b>message detail:</b> The JAR file MANIFEST file contained a SQLJ profile entry that was not contained in the JAR file.
   * <b>message action:</b> Add the named profile to the JAR file, or remove its entry from the MANIFEST file.
   */

   static public String invalid_profile_name(String profileName) {
    return msg("m40", new Object[] {profileName});
  }

  /** <b>message detail:</b> A JAR file did not contain a MANIFEST file.  The MANIFEST file is required to determine the profiles contained in the JAR file.
   * <b>message action:</b> Add a MANIFEST to the JAR file.  The MANIFEST should include the line "SQLJProfile=TRUE" for each profile contained in the JAR file.
   */

   static public String no_manifest() {
    return msg("m41", noargs);
  }

  /** <b>message detail:</b> An unknown <-code>jar</code> message digest algorithm was specified in the customizer harness "digests" option.
   * <b>message action:</b> Verify that {0} is a valid message digest algorithm and that the corresponding <-code>MessageDigest</code> implementation class exists in the CLASSPATH.
   */

   static public String unknown_digest(String algorithmName) {
    return msg("m42", new Object[] {algorithmName});
  }

   static public String options() {
    return msg("m43", noargs);
  }

   static public String file() {
    return msg("m44", noargs);
  }

   static public String digests() {
    return msg("m45", noargs);
  }

   static public String print() {
    return msg("m46", noargs);
  }

   static public String debug() {
    return msg("m47", noargs);
  }

   static public String customizer_options(String customizerName) {
    return msg("m48", new Object[] {customizerName});
  }

   static public String optimizer() {
    return msg("m49", noargs);
  }

  /** <b>message detail:</b> The SQLJ customizer is unable to instantiate the connection context type {0}.
   * <b>message action:</b> Ensure that the context class {0} is declared as public and is available on the CLASSPATH. This is particularly important if this context has declared a typeMap.
   */

   static public String cannotInstantiateConnectionContext(String contextName, String message) {
    // The pattern uses both placeholders: {0} is the context type and {1} is the cause message.
    return msg("m50", new Object[] {contextName, message});
  }


}

/**
 * A stray empty declaration after the class body, which Java accepts at top level.
 */
;// end class CustomizerHarnessErrors
